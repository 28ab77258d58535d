package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the points view (layout_ai_box_points_view). */
public final class GuideLoadBinding {

    public final ConstraintLayout root;
    public final FrameLayout pointsFrame;
    public final ImageView loadingImage;
    public final ImageView pointsTag;
    public final TextView pointsCount;

    /** variant is the layout variant of this merged binding class; the points view passes 0. */
    public GuideLoadBinding(ConstraintLayout root, FrameLayout pointsFrame, ImageView loadingImage, ImageView pointsTag,
                            TextView pointsCount, int variant) {
        this.root = root;
        this.pointsFrame = pointsFrame;
        this.loadingImage = loadingImage;
        this.pointsTag = pointsTag;
        this.pointsCount = pointsCount;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
