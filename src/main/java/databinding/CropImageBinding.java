/*
 * Holds fixed references to the crop screen's views, which the constructor stores unchanged.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

/** View binding of activity_crop_image. */
public final class CropImageBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout cCropManage;
    /**
     * A CropImageView from the com.theartofdev.edmodo cropper library; the binding only holds it,
     * so callers set the image source and crop settings on this reference.
     */
    public final CropImageView cropImageView;
    public final ImageView imgClose;
    public final RecyclerView rvCropList;
    public final TextView tvSureBtn;

    public CropImageBinding(ConstraintLayout rootView, ConstraintLayout cCropManage, CropImageView cropImageView,
            ImageView imgClose, RecyclerView rvCropList, TextView tvSureBtn) {
        this.rootView = rootView;
        this.cCropManage = cCropManage;
        this.cropImageView = cropImageView;
        this.imgClose = imgClose;
        this.rvCropList = rvCropList;
        this.tvSureBtn = tvSureBtn;
    }
}
