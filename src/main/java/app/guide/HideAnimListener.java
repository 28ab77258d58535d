/*
 * Ends the intro screen's waiting phase: once the fade-out finishes, the chat animation is
 * cancelled and set GONE, and the first label starts typing, beginning the chain set up in
 * initView.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.callback.AnimatorEndAdapter;

/**
 * HideAnimListener
 */
public class HideAnimListener extends AnimatorEndAdapter {

    public final GuideIntroFragment2 fragment;

    public HideAnimListener(GuideIntroFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.binding.lottieWaitingChat.cancelAnimation();
        fragment.binding.lottieWaitingChat.setVisibility(View.GONE);
        fragment.binding.firstLabel.startPrint();
    }
}
