/*
 * Starts the price highlight when the previous animation ends. It hides the tip row and rolls
 * rtvPrice to the selected price plus 20, with VipPayPriceAnimEndListener waiting for the end. It
 * also scales llPrice up and back down. A delayed ScreenCaseRunnable with case 26 is queued on the
 * handler to run before the scaling finishes.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.ScreenCaseRunnable;

import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import direction.Direction;

public final class VipPayScaleAnimListener extends AnimatorEndAdapter {
    public final VipPayActivity activity;

    public VipPayScaleAnimListener(VipPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayActivity activity = this.activity;
        activity.binding.llTip.setVisibility(View.GONE);
        RollingTextView rollingTextView = activity.binding.rtvPrice;
        rollingTextView.setAnimationDuration(1500L);
        rollingTextView.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
        rollingTextView.addCharOrder(CharOrder.Number);
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTextView.addAnimatorListener(new VipPayPriceAnimEndListener(activity));
        rollingTextView.setText(String.valueOf((int) activity.selectedGoods.price + 20));
        // Both axes follow 1.0, 1.4, 1.4, 1.0, so the row grows by 40 percent, holds, then returns
        // to normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.llPrice, "scaleX", new float[]{1.0f, 1.4f, 1.4f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.llPrice, "scaleY", new float[]{1.0f, 1.4f, 1.4f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX);
        animatorSet.playTogether(scaleY);
        animatorSet.setDuration(1500L);
        // The delay is the set's duration minus 200, so 1500 - 200 gives 1300 ms. It is queued
        // before start is called.
        activity.handler.postDelayed(new ScreenCaseRunnable(26, activity), animatorSet.getDuration() - 200L);
        animatorSet.start();
    }
}
