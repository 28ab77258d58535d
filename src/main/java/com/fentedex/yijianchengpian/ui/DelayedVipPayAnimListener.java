/*
 * When an animation ends, schedules two follow-up runnables on the VipPayActivity handler.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class DelayedVipPayAnimListener extends AnimatorEndAdapter {

    public final VipPayActivity activity;

    public DelayedVipPayAnimListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The 300 ms runnable runs first even though it is posted second, and clearing the
        // handler's queue, as the close button does, cancels both.
        activity.handler.postDelayed(new androidx.activity.DispatchRunnable2(18, activity), 3000L);
        activity.handler.postDelayed(new androidx.activity.PostedActionRunnable(14, activity), 300L);
    }
}
