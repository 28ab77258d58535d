/*
 * Binds either of two editor layouts to a single set of fields. Each constructor matches one
 * layout's view types and records which one ran in variant: 0 for the layout built from
 * QuateTorPrinterEditText inputs, a ScrollView and two Lottie views, 1 for the layout built from
 * RelativeLayout rows, a RecyclerView and text views. Fields whose concrete type differs between
 * the two layouts are declared as View, so code reading them must check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

public final class EditorBinding implements LayoutBinding {

  /**
   * Either 0 or 1, set by whichever constructor ran.
   */
  public final int variant;

  public final ConstraintLayout root;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final View imageView10;

  public final View centerInput;

  public final View rightInput;

  public final View bottomInput;

  /**
   * A LottieAnimationView in variant 0, a RecyclerView in variant 1.
   */
  public final View animationView;

  public final LottieAnimationView lottieView;

  public final TextView titleText;

  /**
   * Holds a ScrollView in variant 0 but a TextView in variant 1.
   */
  public final View scrollView;

  public EditorBinding(
      ConstraintLayout root,
      QuateTorPrinterEditText imageView10,
      QuateTorPrinterEditText centerInput,
      QuateTorPrinterEditText rightInput,
      QuateTorPrinterEditText bottomInput,
      ConstraintLayout contentLayout,
      ImageView imageView,
      LottieAnimationView lottieView,
      LottieAnimationView animationView,
      ScrollView scrollView,
      TextView titleText) {
    this.variant = 0;
    this.root = root;
    this.imageView10 = imageView10;
    this.centerInput = centerInput;
    this.rightInput = rightInput;
    this.bottomInput = bottomInput;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.lottieView = lottieView;
    this.animationView = animationView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  public EditorBinding(
      ConstraintLayout root,
      ImageView imageView,
      RelativeLayout imageView10,
      LottieAnimationView lottieView,
      RelativeLayout centerInput,
      RelativeLayout rightInput,
      RelativeLayout bottomInput,
      ConstraintLayout contentLayout,
      RecyclerView animationView,
      TextView titleText,
      TextView scrollView) {
    this.variant = 1;
    this.root = root;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.lottieView = lottieView;
    this.centerInput = centerInput;
    this.rightInput = rightInput;
    this.bottomInput = bottomInput;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

}
