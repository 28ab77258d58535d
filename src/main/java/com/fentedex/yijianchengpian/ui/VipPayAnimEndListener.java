/*
 * When the animator ends, starts the activity's button pulse through playButtonPulse.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class VipPayAnimEndListener extends AnimatorEndAdapter {
    public final VipPayActivity activity;

    public VipPayAnimEndListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boolean isCorrectPay = VipPayActivity.isCorrectPay;
        activity.playButtonPulse();
    }
}
