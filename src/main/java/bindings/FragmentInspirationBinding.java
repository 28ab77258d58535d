package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the base tool bar (widget_layout_inter_base_tool_bar). */
public final class FragmentInspirationBinding {

    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView titleView;
    public final View topBgView;

    /** variant is the layout variant of this merged binding class; the tool bar passes 0. */
    public FragmentInspirationBinding(ConstraintLayout root, ImageView backButton, TextView titleView, View topBgView, int variant) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.topBgView = topBgView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
