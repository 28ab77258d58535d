/*
 * Runs when the intro page's Lottie animation ends: it cancels and hides the animation, then
 * starts printing the name field, which begins GuideIntroFragment's chain of name, address and
 * phone fields ending in the button row.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class GuideIntroAnimationEndListener extends AnimatorEndAdapter {
    public final GuideIntroFragment fragment;

    public GuideIntroAnimationEndListener(GuideIntroFragment guideIntroFragment) {
        this.fragment = guideIntroFragment;
    }

    @Override // app.callback.AnimatorEndAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.binding.animation.cancelAnimation();
        this.fragment.binding.animation.setVisibility(View.GONE);
        this.fragment.binding.nameInput.startPrint();
    }
}
