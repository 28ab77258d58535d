/*
 * Immutable holder of views for two layouts: each constructor sets rootView, variant and its own
 * three views, and leaves the other layout's three views null.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

/**
 * Two layout shapes: the guide's select page (radio group, printer, Lottie) and the inspiration
 * list (list, pull-to-refresh, hint). variant tells which constructor built it.
 */
public final class FragmentInspirationBinding {
    /**
     * Stored as passed and never checked against the constructor used, so it identifies the layout
     * only if callers pass matching values.
     */
    public final int variant;
    public final View rootView;
    /**
     * radioGroup, inputView and animationView are null when the list constructor built the
     * binding.
     */
    public final QuateTorGuideCheckRadioGroup radioGroup;
    public final QuateTorPrinterEditText inputView;
    public final LottieAnimationView animationView;
    /**
     * listView, refreshView and hintText are null when the guide constructor built the binding.
     */
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshView;
    public final TextView hintText;

    public FragmentInspirationBinding(View rootView, QuateTorGuideCheckRadioGroup radioGroup, QuateTorPrinterEditText inputView,
                                      LottieAnimationView animationView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.inputView = inputView;
        this.animationView = animationView;
        // Final fields must be assigned on every constructor path, hence the explicit nulls.
        this.listView = null;
        this.refreshView = null;
        this.hintText = null;
    }

    public FragmentInspirationBinding(View rootView, RecyclerView listView, SwipeRefreshLayout refreshView,
                                      TextView hintText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.listView = listView;
        this.refreshView = refreshView;
        this.hintText = hintText;
        this.radioGroup = null;
        this.inputView = null;
        this.animationView = null;
    }

    /**
     * Both constructors set the root, so it is never left unassigned.
     */
    public View getRoot() {
        return rootView;
    }
}
