/*
 * Runs when the select page's Lottie animation ends: it cancels and hides the animation, then
 * starts printing the prompt text, whose end callback in GuideSelectFragment fades in the radio
 * group for the user's pick.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

import app.callback.AnimatorEndAdapter;

public final class GuideSelectAnimationEndListener extends AnimatorEndAdapter {
    public final GuideSelectFragment fragment;

    public GuideSelectAnimationEndListener(GuideSelectFragment guideSelectFragment) {
        this.fragment = guideSelectFragment;
    }

    @Override // app.callback.AnimatorEndAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.binding.animationView.cancelAnimation();
        this.fragment.binding.animationView.setVisibility(View.GONE);
        this.fragment.binding.inputView.startPrint();
    }
}
