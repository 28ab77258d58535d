/*
 * Animation-end listener that calls startSlideAnimation on the held popup each time its animator
 * finishes, letting that popup chain its next slide.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class AdjustPicDescribeAnimListener extends AnimatorEndAdapter {
    public final PopAdjustPicDescribe popup;

    public AdjustPicDescribeAnimListener(PopAdjustPicDescribe describe) {
        this.popup = describe;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        popup.startSlideAnimation();
    }
}
