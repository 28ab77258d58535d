/*
 * Each time the animation this listener is attached to repeats, fades the pay screen's fadeView
 * from fully opaque to transparent over 300 ms. fillAfter keeps it transparent after the fade
 * ends.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.callback.AnimationCallbacks;

public final class VipPayAlphaRepeatListener extends AnimationCallbacks {
    public final TTVipPayActivity activity;

    public VipPayAlphaRepeatListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        this.activity.binding.fadeView.startAnimation(alphaAnimation);
    }
}
