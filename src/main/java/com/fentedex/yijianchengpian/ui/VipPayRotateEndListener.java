/*
 * Chains the price reveal in two steps. When the first animator ends, rotateView tilts 10 degrees
 * about its bottom-right corner over 400 ms. When that rotation ends, priceBadge is made visible
 * and moves from offset (-100, -337) to blockPrice's position while scaling from 0 to 1 over 500
 * ms. A VipPayPriceAnimListener is attached to the badge animation set.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.callback.AnimationCallbacks;
import app.callback.AnimatorEndAdapter;

public final class VipPayRotateEndListener extends AnimatorEndAdapter {
    public final VipPayActivity activity;

    public VipPayRotateEndListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // RELATIVE_TO_SELF with pivot values 1 and 1 places the pivot at the view's bottom-right
        // corner.
        RotateAnimation animation1 = new RotateAnimation(0, 10, RotateAnimation.RELATIVE_TO_SELF, 1, RotateAnimation.RELATIVE_TO_SELF, 1);
        animation1.setDuration(400);
        animation1.setFillAfter(true);
        animation1.setAnimationListener(new AnimationCallbacks() {
            @Override public void onAnimationEnd(Animation animation) {
                VipPayActivity activity1 = activity;
                View blockPrice = activity1.binding.blockPrice;
                ObjectAnimator translateAnimatorX = ObjectAnimator.ofFloat(activity1.binding.priceBadge, "translationX", -100, blockPrice.getX());
                ObjectAnimator translateAnimatorY = ObjectAnimator.ofFloat(activity1.binding.priceBadge, "translationY", -337, blockPrice.getY());

                ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(activity1.binding.priceBadge, "scaleX", 0F, 1F);
                ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(activity1.binding.priceBadge, "scaleY", 0F, 1F);

                AnimatorSet animatorSet = new AnimatorSet();
                // Each playTogether call adds its animator to the set, and setDuration(500) then
                // applies to all four animators.
                animatorSet.playTogether(translateAnimatorX);
                animatorSet.playTogether(translateAnimatorY);
                animatorSet.playTogether(scaleAnimatorX);
                animatorSet.playTogether(scaleAnimatorY);
                animatorSet.setDuration(500);

                animatorSet.addListener(new VipPayPriceAnimListener(activity1));

                // The badge is made visible just before start, so it appears at scale 0 and grows
                // in.
                activity1.binding.priceBadge.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });
        activity.binding.rotateView.startAnimation(animation1);
    }
}
