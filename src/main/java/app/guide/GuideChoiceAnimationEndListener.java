/*
 * Runs when the choice page's Lottie animation ends: it cancels and hides the animation, then
 * starts the prompt text's typed printing, whose end callback in GuideChoiceFragment fades in the
 * radio group.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class GuideChoiceAnimationEndListener extends AnimatorEndAdapter {
    public final GuideChoiceFragment fragment;

    public GuideChoiceAnimationEndListener(GuideChoiceFragment guideChoiceFragment) {
        this.fragment = guideChoiceFragment;
    }

    @Override // app.callback.AnimatorEndAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.binding.animationView.cancelAnimation();
        this.fragment.binding.animationView.setVisibility(View.GONE);
        this.fragment.binding.inputView.startPrint();
    }
}
