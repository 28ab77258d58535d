/*
 * When an animation ends, cancels and hides the animation view in GuideAiStartActivity's binding,
 * then starts printing the given text view.
 */
package com.fentedex.yijianchengpian.ui.guide;

import com.airbnb.lottie.LottieAnimationView;
import android.animation.Animator;
import android.view.View;

import app.callback.AnimatorEndAdapter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/**
 * 动画结束时的监听器回调类。
 * 负责在动画结束后隐藏动画视图并开始文字打印。
 */

public final class PrintEndAnimatorListener extends AnimatorEndAdapter {
    public final GuideAiStartActivity activity;
    public final QuateTorPrinterEditText text;

    public PrintEndAnimatorListener(GuideAiStartActivity activity, QuateTorPrinterEditText text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * 动画结束后停止并隐藏动画视图，然后开始打印文字。
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ((LottieAnimationView) activity.binding.animationView).cancelAnimation();
        // Hiding follows the cancel, so the text starts printing once the animation view is gone.
        activity.binding.animationView.setVisibility(View.GONE);
        text.startPrinting();
    }
}
