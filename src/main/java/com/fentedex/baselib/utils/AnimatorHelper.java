/*
 * Collects property animators for one view and plays them together as an AnimatorSet. Call init
 * first, since it creates the animator list, and set targetView before adding animators;
 * repeatCount, listener and interpolator are optional. Each add method builds one ObjectAnimator
 * per property, or two for scale, and appends it. Both play methods copy the current repeatCount
 * onto every collected animator, attach the listener and interpolator, make the view visible and
 * start the set.
 */
package com.fentedex.baselib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.callback.AnimatorEndAdapter;

public final class AnimatorHelper {

    public ArrayList animators;

    public View targetView;

    public AnimatorEndAdapter listener;

    public TimeInterpolator interpolator;

    /**
     * Read when each animator is added and again when the set is played, so a value changed
     * between those calls wins at play time.
     */
    public int repeatCount;

    /**
     * 透明渐变
     */
    public void addAlphaAnimator(int duration, float... values) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, "alpha", values);
        alpha.setDuration(duration);
        alpha.setRepeatCount(repeatCount);
        animators.add(alpha);
    }

    /**
     * 旋转
     */
    public void addRotationAnimator( float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(targetView, "rotation", values);
        // Unlike the other add methods, the duration here is fixed at 1000 ms and takes no
        // parameter.
        rotation.setDuration(1000);
        rotation.setRepeatCount(repeatCount);
        animators.add(rotation);
    }

    /**
     * 大小缩放
     */
    public void addScaleAnimators(int duration, float... values) {
        // The same values drive scaleX and scaleY, so the view scales evenly; values 0.5f, 1f grow
        // it from half to full size on both axes.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", values);
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.setRepeatCount(repeatCount);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", values);
        scaleYAnimator.setDuration(duration);
        scaleYAnimator.setRepeatCount(repeatCount);
        animators.add(scaleYAnimator);
    }

    /**
     * X轴方向平移
     */
    public void addTranslationXAnimator(int duration, float... values) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(targetView, "translationX", values);
        translationX.setDuration(duration);
        translationX.setRepeatCount(repeatCount);
        animators.add(translationX);
    }

    /**
     * Y轴方向平移
     */
    public void addTranslationYAnimator(int duration, float... values) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(targetView, "translationY", values);
        translationY.setDuration(duration);
        translationY.setRepeatCount(repeatCount);
        animators.add(translationY);
    }

    /**
     * 执行动画
     */
    public AnimatorSet playAnimators() {
        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(interpolator);
        for (ObjectAnimator animator : (ArrayList<ObjectAnimator>) animators) {
            animator.setRepeatCount(repeatCount);
            // Each call adds one animator to the set with no ordering against the others, so all
            // of them start together when the set starts.
            animatorSet.playTogether(animator);
        }
        // An AnimatorSet duration is applied to every child, so this 8000 ms replaces the
        // durations given to the add methods.
        animatorSet.setDuration(8000);
        targetView.setVisibility(View.VISIBLE);
        animatorSet.start();
        return animatorSet;
    }

    public AnimatorSet playAnimatorsWithDuration(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(interpolator);
        for (ObjectAnimator animator : (ArrayList<ObjectAnimator>) animators) {
            animator.setRepeatCount(repeatCount);
            animatorSet.playTogether(animator);
        }
        // A duration of zero or below keeps the per-animator durations; a positive one overrides
        // them all, as in playAnimators.
        if (duration > 0) {
            animatorSet.setDuration(duration);
        }
        targetView.setVisibility(View.VISIBLE);
        animatorSet.start();
        return animatorSet;
    }

    public void init(Context context) {
        Context context2 = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        // Replaces any earlier list, so calling init again drops animators added before.
        this.animators = new ArrayList();
    }
}
