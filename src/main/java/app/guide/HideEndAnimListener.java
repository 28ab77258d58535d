/*
 * Ends the guide-check screen's waiting phase: after the fade-out, the chat animation is cancelled
 * and set GONE, then the first label starts typing, which DeferredPrintCallback continues.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.callback.AnimatorEndAdapter;

/**
 * HideEndAnimListener
 */
public class HideEndAnimListener extends AnimatorEndAdapter {
    public final GuideCheckFragment fragment;

    public HideEndAnimListener(GuideCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.binding.lottieWaitingChat.cancelAnimation();
        fragment.binding.lottieWaitingChat.setVisibility(View.GONE);

        fragment.binding.firstLabel.startPrint();

    }
}
