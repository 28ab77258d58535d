/*
 * Keeps the ZoomImageView of one layout, set once by the constructor as the binding's only field.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.fentedex.yijianchengpian.widgets.ZoomImageView;

public final class ZoomImageBinding implements LayoutBinding {

  public final ZoomImageView zoomImage;

  public ZoomImageBinding(
      ConstraintLayout root,
      ZoomImageView zoomImage) {
    this.zoomImage = zoomImage;
  }

}
