/*
 * Animation-end listener that calls startScrollAnimation on its dialog, so each finished return
 * slide starts the scroll loop again until dismiss strips the listeners.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class AdjustDescribeAnimListener extends AnimatorEndAdapter {

    public final DialogAdjustPicDescribe dialog;

    public AdjustDescribeAnimListener(DialogAdjustPicDescribe dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        dialog.startScrollAnimation();
    }
}
