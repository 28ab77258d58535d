/*
 * When an earlier animation ends, configures and starts the roll of the original price: 1500 ms
 * long, digits scrolling downward, with an accelerate-decelerate curve. VipPayFadeListener then
 * reveals the price tip once the roll ends. Separately, a UiCaseRunnable is posted after 400 ms,
 * without waiting for the roll to end.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import direction.Direction;

import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * 类描述：动画结束后启动原价数字的滚动动画
 */
 public final class VipPriceRollListener extends AnimatorEndAdapter {
  public final TTVipPayActivity activity;
  // 构造器，接收Activity引用
  public VipPriceRollListener(TTVipPayActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAnimationEnd(Animator animation) {
    TTVipPayActivity activity = this.activity;
    RollingTextView pay_card_new_member_original_price = activity.binding.originalPriceText;
    pay_card_new_member_original_price.setAnimationDuration(1500L);
    pay_card_new_member_original_price.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
    pay_card_new_member_original_price.addCharOrder(CharOrder.Number);
    pay_card_new_member_original_price.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
    // The listener is attached before setText, so it is in place when the new text starts rolling.
    pay_card_new_member_original_price.addAnimatorListener(new VipPayFadeListener(activity));
    // The integer addition happens before string concatenation: a price of 29.9 truncates to 29,
    // plus 20 gives "49".
    pay_card_new_member_original_price.setText((int)activity.goods.price + 20 + "");
    // 延迟执行后续任务
    activity.mainHandler.postDelayed(new androidx.activity.UiCaseRunnable(22, activity), 400L);
  }
}
