/*
 * On each repeat of the animation it listens to, fades the flash view from fully opaque to
 * transparent over 300 ms.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.callback.AnimationCallbacks;

public final class VipPayRepeatListener extends AnimationCallbacks {
    public final VipPayActivity activity;

    public VipPayRepeatListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(300);
        // Fill-after keeps the view at alpha 0 once the fade ends, instead of letting it snap back
        // to opaque.
        hideAnimation.setFillAfter(true);
        activity.binding.flashView.startAnimation(hideAnimation);
    }
}
