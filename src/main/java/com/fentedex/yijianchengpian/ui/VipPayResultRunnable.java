/*
 * Plays one of two steps after a VIP payment on the pay page, chosen by the type given at
 * construction. Type 0 only shows a success toast. Any other type scales scaleView up fivefold
 * over 500 ms and schedules a fade-out through DispatchRunnable.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import app.audio.sink.DispatchRunnable;

public final class VipPayResultRunnable implements Runnable {
    public final int type;
    public final TTVipPayActivity activity;

    public VipPayResultRunnable(TTVipPayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Toast.makeText(activity, "\u606d\u559c\u60a8\u5df2\u6210\u4e3a\u5c0a\u8d35\u7684VIP\u7528\u6237", Toast.LENGTH_SHORT).show();
                return;
            default:
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.scaleView, "scaleX", new float[]{1.0F, 5.0F});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.scaleView, "scaleY", new float[]{1.0F, 5.0F});
                AnimatorSet animatorSet = new AnimatorSet();
                // Both scale animators run in parallel, and VipPayDelayedAnimListener receives the
                // set's events.
                animatorSet.playTogether(scaleX);
                animatorSet.playTogether(scaleY);
                animatorSet.setDuration(500L);
                animatorSet.addListener(new VipPayDelayedAnimListener(activity));
                animatorSet.start();
                Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                // Both timings derive from the 500 ms set duration: the fade lasts 500 − 50 = 450
                // ms and is posted after 500 − 450 = 50 ms, so it ends at about 500 ms, together
                // with the scale.
                alphaAnimation.setDuration(animatorSet.getDuration() - 50L);
                alphaAnimation.setFillAfter(true);
                activity.mainHandler.postDelayed(new DispatchRunnable(activity, 7, alphaAnimation), animatorSet.getDuration() - 450L);
                return;
        }
    }
}
