/*
 * Holds a QuateTorConvertProgressBar, a button and an image view from one inflated layout, each
 * stored once by the constructor and never replaced.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

public final class ConvertProgressBinding implements LayoutBinding {

  public final QuateTorConvertProgressBar progressBar;

  public final Button button;

  public final ImageView imageView;

  public ConvertProgressBinding(
      ConstraintLayout rootView,
      QuateTorConvertProgressBar progressBar,
      Button button,
      ImageView imageView) {
    this.progressBar = progressBar;
    this.button = button;
    this.imageView = imageView;
  }

}
