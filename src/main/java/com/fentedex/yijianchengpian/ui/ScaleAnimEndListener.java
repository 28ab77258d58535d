/*
 * Runs when the earlier TTVipPayActivity animation ends: it hides binding.e, rolls binding.v down
 * to an inflated price and pulses binding.h, scheduling the pay-result step near the end of the
 * pulse.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import direction.Direction;

public final class ScaleAnimEndListener extends AnimatorEndAdapter {


    public final TTVipPayActivity activity;

    public ScaleAnimEndListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.e.setVisibility(View.GONE);
        RollingTextView rollingTextView = activity.binding.v;
        rollingTextView.setAnimationDuration(1500L);
        rollingTextView.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
        rollingTextView.addCharOrder(CharOrder.Number);
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // Once this roll finishes, PriceTextAnimListener sets the old price on the first goods
        // item; the roll shows the int price plus 20, so 49.0 becomes 69.
        rollingTextView.addAnimatorListener(new PriceTextAnimListener(activity));
        rollingTextView.setText(String.valueOf((int) activity.goods.price + 20));

        // Each axis goes from 1 to 1.4, holds there and returns to 1 over the 1500 ms duration of
        // the set.
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(activity.binding.h, "scaleX", 1f, 1.4f, 1.4f, 1f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(activity.binding.h, "scaleY", 1f, 1.4f, 1.4f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimX);
        set.playTogether(scaleAnimY);
        set.setDuration(1500L);
        // Posted 200 ms before the pulse ends: 1500 minus 200 gives 1300 ms.
        activity.mainHandler.postDelayed(new VipPayResultRunnable(activity, 1), set.getDuration() - 200);
        set.start();
    }
}
