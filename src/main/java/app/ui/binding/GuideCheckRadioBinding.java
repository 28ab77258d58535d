/*
 * Holds three views of one inflated layout: a QuateTorGuideCheckRadioGroup, a
 * QuateTorPrinterEditText input and a Lottie animation view. Each is stored unchanged by the
 * constructor in a public final field, so the binding is fixed once built.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

public final class GuideCheckRadioBinding implements LayoutBinding {

  public final QuateTorGuideCheckRadioGroup radioGroup;

  public final QuateTorPrinterEditText inputView;

  public final LottieAnimationView animationView;

  public GuideCheckRadioBinding(
      ConstraintLayout rootView,
      QuateTorGuideCheckRadioGroup radioGroup,
      QuateTorPrinterEditText inputView,
      LottieAnimationView animationView) {
    this.radioGroup = radioGroup;
    this.inputView = inputView;
    this.animationView = animationView;
  }

}
