/*
 * Chains the price animations on the VIP pay screen. When the animator this listens to ends,
 * swingView tilts by 10 degrees. When that tilt ends, rollPriceView is shown, moved from fixed
 * offsets onto rollTargetView's position while scaling up from zero, and VipPriceRollListener is
 * notified about the set.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import databinding.TTVipPayBinding;
import app.callback.AnimationCallbacks;
import app.callback.AnimatorEndAdapter;

public final class VipPayAnimatorEndListener extends AnimatorEndAdapter {
    public final TTVipPayActivity activity;

    public VipPayAnimatorEndListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Pivot type 1 is RELATIVE_TO_SELF with values 1.0, so the view swings about its
        // bottom-right corner from 0 to 10 degrees over 400 ms. fillAfter keeps it tilted.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 10.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(400);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new AnimationCallbacks() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                TTVipPayActivity activity = VipPayAnimatorEndListener.this.activity;
                TTVipPayBinding binding = activity.binding;
                View rightPriceToRollAnimationView = binding.rollTargetView;
                // The end coordinates are read from rollTargetView when the rotation ends, so that
                // view must already be laid out. -100 and -337 are fixed start offsets.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(binding.rollPriceView, "translationX", new float[]{-100.0f, rightPriceToRollAnimationView.getX()});
                ObjectAnimator translationY = ObjectAnimator.ofFloat(activity.binding.rollPriceView, "translationY", new float[]{-337.0f, rightPriceToRollAnimationView.getY()});
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.rollPriceView, "scaleX", new float[]{0.0f, 1.0f});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.rollPriceView, "scaleY", new float[]{0.0f, 1.0f});
                AnimatorSet animatorSet = new AnimatorSet();
                // Each single-animator playTogether call adds a node with no ordering, so all four
                // animators start together and share the 500 ms duration.
                animatorSet.playTogether(translationX);
                animatorSet.playTogether(translationY);
                animatorSet.playTogether(scaleX);
                animatorSet.playTogether(scaleY);
                animatorSet.setDuration(500L);
                animatorSet.addListener(new VipPriceRollListener(activity));
                // Made visible just before start. Both scales begin at 0, so the view does not
                // flash at full size.
                activity.binding.rollPriceView.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });
        activity.binding.swingView.startAnimation(rotateAnimation);
    }
}
