/*
 * Ends the loading step of AiGuideFragment: when an animator finishes, it cancels and hides the
 * Lottie view, then starts printerText printing, whose print callback AiGuideFragment.initView
 * installed.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

import app.callback.AnimatorEndAdapter;

public final class GuideAnimEndListener extends AnimatorEndAdapter {
    public final AiGuideFragment host;

    public GuideAnimEndListener(AiGuideFragment aiGuideFragment) {
        this.host = aiGuideFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        host.binding.lottieView.cancelAnimation();
        host.binding.lottieView.setVisibility(View.GONE);
        host.binding.printerText.startPrinting();
    }
}
