/*
 * When the animation it listens to ends, this starts the pay activity's pulse animation, so the
 * pulse runs right after that animation.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class VipPayAnimEndListener3 extends AnimatorEndAdapter {
    public final TTVipPayActivity activity;

    public VipPayAnimEndListener3(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final TTVipPayActivity thisObj = activity;
        thisObj.playPulseAnim();
    }
}
