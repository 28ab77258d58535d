/*
 * Holds fixed references to the history pager's container, its edit, delete, cancel and select-all
 * controls, its back button and a status bar view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_aiboxhistory (the image-to-video history pager). */
public final class HistoryPagerBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout container;
    public final ImageView editButton;
    public final ImageView backButton;
    /**
     * deleteButton, cancelButton and selectAllButton are TextViews, while editButton and
     * backButton are ImageViews. The three TextView parameters sit together in the constructor, so
     * the order of their arguments must match.
     */
    public final TextView deleteButton;
    public final TextView cancelButton;
    public final TextView selectAllButton;
    /**
     * Typed only as View, so only plain View methods such as setting its visibility or layout
     * params apply.
     */
    public final View statusBar;

    public HistoryPagerBinding(ConstraintLayout rootView, FrameLayout container, ImageView editButton,
            ImageView backButton, TextView deleteButton, TextView cancelButton, TextView selectAllButton,
            View statusBar) {
        this.rootView = rootView;
        this.container = container;
        this.editButton = editButton;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.selectAllButton = selectAllButton;
        this.statusBar = statusBar;
    }
}
