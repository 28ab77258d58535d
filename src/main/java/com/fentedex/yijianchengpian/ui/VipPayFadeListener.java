/*
 * After the original-price roll animation ends, shows the price tip layout and posts
 * DispatchRunnable2 with argument 17 on the main handler 100 ms later.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 类描述：原价滚动动画结束后显示布局，并延迟执行后续任务
 */
 public final class VipPayFadeListener extends AnimatorListenerAdapter {
  public final TTVipPayActivity activity;
  // 构造器，接收Activity引用
   public VipPayFadeListener(TTVipPayActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAnimationEnd(Animator animation) {
    TTVipPayActivity activity = this.activity;
    activity.binding.priceTipLayout.setVisibility(android.view.View.VISIBLE);
    activity.mainHandler.postDelayed(new androidx.activity.DispatchRunnable2(17, activity), 100L);
  }
}
