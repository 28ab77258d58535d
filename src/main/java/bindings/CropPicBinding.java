/*
 * Holds the crop-picture screen's views exactly as the constructor receives them: a size list, a
 * crop area with a PhotoView and a frame, and the close and confirm controls.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

/** View binding of activity_crop_pic. */
public final class CropPicBinding {
    public final ConstraintLayout rootView;
    /**
     * Three of the parameters are ConstraintLayouts, so they must be passed in field order; a swap
     * compiles but binds the wrong layout.
     */
    public final ConstraintLayout chooseSizeLayout;
    public final ConstraintLayout cropViewLayout;
    public final FrameLayout cropFrame;
    public final ImageView closeImage;
    /**
     * PhotoView is an ImageView that supports pinch zoom and panning, so the picture can be scaled
     * and moved by touch.
     */
    public final PhotoView photoView;
    /**
     * Shows no sizes until the caller gives it a layout manager and an adapter.
     */
    public final RecyclerView sizeRecyclerView;
    public final TextView sureButton;

    public CropPicBinding(ConstraintLayout rootView, ConstraintLayout chooseSizeLayout, ConstraintLayout cropViewLayout,
            FrameLayout cropFrame, ImageView closeImage, PhotoView photoView, RecyclerView sizeRecyclerView,
            TextView sureButton) {
        this.rootView = rootView;
        this.chooseSizeLayout = chooseSizeLayout;
        this.cropViewLayout = cropViewLayout;
        this.cropFrame = cropFrame;
        this.closeImage = closeImage;
        this.photoView = photoView;
        this.sizeRecyclerView = sizeRecyclerView;
        this.sureButton = sureButton;
    }
}
