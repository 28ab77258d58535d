/*
 * Holds the exchange-video fragment's views. The constructor takes nine views but fills eleven
 * fields: hintText and normalButton have no parameters of their own and are set to the same
 * TextView as selectButton. All three names therefore refer to one view, and a change made through
 * any of them shows through the other two.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of fragment_exchange_video (ExchangeVideoFragment). */
public final class ExchangeVideoBinding {
    public final ConstraintLayout rootView;
    /** The edit bar (cancel / delete) shown in multi-select mode. */
    public final LinearLayoutCompat editButton;
    public final FrameLayout progressContainer;
    public final LottieAnimationView progressAnimation;
    public final RecyclerView recyclerView;
    public final TextView cancelButton;
    public final TextView deleteButton;
    public final TextView selectButton;
    public final TextView statusText;
    /** The pick-a-video button, which carries the hint; shown in normal mode. */
    public final TextView hintText;
    public final TextView normalButton;

    /**
     * Four parameters are TextViews, so passing them in the wrong order compiles but wires cancel,
     * delete, select and status to the wrong views.
     */
    public ExchangeVideoBinding(ConstraintLayout rootView, LinearLayoutCompat editButton, FrameLayout progressContainer,
            LottieAnimationView progressAnimation, RecyclerView recyclerView, TextView cancelButton,
            TextView deleteButton, TextView selectButton, TextView statusText) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.progressContainer = progressContainer;
        this.progressAnimation = progressAnimation;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.selectButton = selectButton;
        this.statusText = statusText;
        // hintText and normalButton are aliases of selectButton; a text, visibility or listener
        // set through either one replaces what was set through the others.
        this.hintText = selectButton;
        this.normalButton = selectButton;
    }
}
