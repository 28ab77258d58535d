/*
 * Used by DelayedTask tag 0: when the animator ends, it cancels and hides the Lottie view of
 * AiIntroFragment, then starts printerText, whose print callback initView installed.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class IntroAnimEndListener extends AnimatorEndAdapter {
    public final AiIntroFragment host;

    public IntroAnimEndListener(AiIntroFragment aiIntroFragment) {
        this.host = aiIntroFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        host.binding.lottieView.cancelAnimation();
        host.binding.lottieView.setVisibility(View.GONE);
        host.binding.printerText.startPrinting();
    }
}
