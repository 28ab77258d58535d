/*
 * Holds the picture picker's close button, picture list, confirm text and bottom background view,
 * plus an int stored as given.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_select_picture; layoutType tells which layout it was built from. */
public final class SelectPictureBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeImage;
    /**
     * Shows nothing until the caller sets a layout manager and an adapter.
     */
    public final RecyclerView pictureRecyclerView;
    public final TextView correctSelectText;
    public final View bottomBgView;
    /**
     * Unlike the fixed value in PicStyleConfigBinding, this comes from the constructor argument,
     * so instances can differ; nothing in this class reads it.
     */
    public final int layoutType;

    public SelectPictureBinding(ConstraintLayout rootView, ImageView closeImage, RecyclerView pictureRecyclerView,
            TextView correctSelectText, View bottomBgView, int layoutType) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.pictureRecyclerView = pictureRecyclerView;
        this.correctSelectText = correctSelectText;
        this.bottomBgView = bottomBgView;
        this.layoutType = layoutType;
    }
}
