/*
 * Continues the VIP price animation chain. When the rolling price finishes, the price row becomes
 * visible, and 100 ms later TargetCaseRunnable with case 18 runs on the activity's handler.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.TargetCaseRunnable;

public final class VipPayAnimEndListener2 extends AnimatorListenerAdapter {
    public final VipPayActivity activity;

    public VipPayAnimEndListener2(VipPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayActivity activity = this.activity;
        activity.binding.llVipPrice.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new TargetCaseRunnable(18, activity), 100L);
    }
}
