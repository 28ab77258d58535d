/*
 * When the animator ends, it cancels and hides the Lottie view of AiVideoFragment2, stored as
 * binding.animation, then starts nameInput, the first field in the print chain that initView sets
 * up.
 */
package app.guide;

import android.view.View;
import android.animation.Animator;

import app.callback.AnimatorEndAdapter;

public final class VideoAnimEndListener extends AnimatorEndAdapter {
    public final AiVideoFragment2 host;

    public VideoAnimEndListener(AiVideoFragment2 aiVideoFragment2) {
        this.host = aiVideoFragment2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        host.binding.animation.cancelAnimation();
        host.binding.animation.setVisibility(View.GONE);
        host.binding.nameInput.startPrinting();
    }
}
