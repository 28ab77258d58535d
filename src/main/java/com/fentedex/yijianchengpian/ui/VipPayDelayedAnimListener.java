/*
 * When an animation ends, schedules two follow-ups on the pay activity's main handler: a
 * VipPayAnimRunnable after 300 ms and a UiActionCaseRunnable after 3000 ms.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class VipPayDelayedAnimListener extends AnimatorEndAdapter {
    public final TTVipPayActivity activity;

    public VipPayDelayedAnimListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TTVipPayActivity thisObj = this.activity;
        // Both posts are cancelled together when removeCallbacksAndMessages(null) runs on this
        // handler, as the pay click listener does.
        thisObj.mainHandler.postDelayed(new androidx.core.widget.UiActionCaseRunnable(11, thisObj), 3000L);
        thisObj.mainHandler.postDelayed(new VipPayAnimRunnable(thisObj, 1), 300L);
    }
}
