/*
 * Holds the three QuateTorPrinterEditText inputs, a LinearLayout container, a Lottie animation,
 * two text views and a video view of one inflated layout. The constructor stores each view
 * reference unchanged in a public final field, so the set of views is fixed for the binding's
 * life.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

public final class PrinterEditBinding implements LayoutBinding {

  public final QuateTorPrinterEditText nameInput;

  public final QuateTorPrinterEditText phoneInput;

  public final QuateTorPrinterEditText addressInput;

  public final LinearLayout container;

  public final LottieAnimationView animation;

  public final TextView titleText;

  public final TextView subtitleText;

  public final VideoView videoView;

  public PrinterEditBinding(
      ConstraintLayout rootView,
      QuateTorPrinterEditText nameInput,
      QuateTorPrinterEditText phoneInput,
      QuateTorPrinterEditText addressInput,
      LinearLayout container,
      LottieAnimationView animation,
      TextView titleText,
      TextView subtitleText,
      VideoView videoView,
      int variant) {
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.container = container;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.videoView = videoView;
  }

}
