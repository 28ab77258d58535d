/*
 * Serves two layouts through one class, and each constructor sets bindingType itself instead of
 * taking it from the caller. The selector constructor sets 0 and the result constructor sets 1.
 * Each constructor nulls the four view fields of the other shape, so bindingType tells a reader
 * which fields may be dereferenced.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import binding.LayoutBinding;

/**
 * Binding shared by two layouts: bindingType 0 is the pay-type selector (ali / wechat rows), 1 the
 * renewal result screen (loading and result layouts).
 */
public final class QuateTorPayTypeContainerV2Binding implements LayoutBinding {

  public final int bindingType;

  public final ConstraintLayout root;

  public final CheckBox aliCheckBox;

  public final CheckBox wechatCheckBox;

  public final LinearLayout aliLayout;

  public final LinearLayout wechatLayout;

  public final View loadingLayout;

  public final View resultLayout;

  public final LottieAnimationView animationView;

  public final View doneText;

  public QuateTorPayTypeContainerV2Binding(
      ConstraintLayout root,
      CheckBox aliCheckBox,
      CheckBox wechatCheckBox,
      LinearLayout aliLayout,
      LinearLayout wechatLayout) {
    // Because the value is fixed here, bindingType 0 always comes with non-null selector fields,
    // as long as the caller passed non-null views.
    this.bindingType = 0;
    this.root = root;
    this.aliCheckBox = aliCheckBox;
    this.wechatCheckBox = wechatCheckBox;
    this.aliLayout = aliLayout;
    this.wechatLayout = wechatLayout;
    this.loadingLayout = null;
    this.resultLayout = null;
    this.animationView = null;
    this.doneText = null;
  }

  /**
   * The loading and result layouts arrive as ConstraintLayout and doneText as TextView, but they
   * are stored in fields typed View. Readers must cast them back to use the narrower types.
   */
  public QuateTorPayTypeContainerV2Binding(
      ConstraintLayout root,
      ConstraintLayout loadingLayout,
      ConstraintLayout resultLayout,
      LottieAnimationView animationView,
      TextView doneText) {
    this.bindingType = 1;
    this.root = root;
    this.aliCheckBox = null;
    this.wechatCheckBox = null;
    this.aliLayout = null;
    this.wechatLayout = null;
    this.loadingLayout = loadingLayout;
    this.resultLayout = resultLayout;
    this.animationView = animationView;
    this.doneText = doneText;
  }

}
