package app.anim;

import android.view.View;
import android.view.animation.Animation;

import app.guide.AiGuideFragment;
import app.guide.AiIntroFragment;

/**
 * Posted to the UI thread to start a queued animation; {@code code} picks the target.
 * 8 (AiIntroFragment) and 15 (AiGuideFragment): the button container is shown and faded in with
 * the given animation.
 */
public final class AnimStartRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final Animation animation;

    public AnimStartRunnable(Object target, int code, Animation animation) {
        this.target = target;
        this.code = code;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (code == 8) {
            AiIntroFragment fragment = (AiIntroFragment) target;
            fragment.binding.container.setVisibility(View.VISIBLE);
            fragment.binding.container.startAnimation(animation);
        } else if (code == 15) {
            AiGuideFragment fragment = (AiGuideFragment) target;
            fragment.binding.container.setVisibility(View.VISIBLE);
            fragment.binding.container.startAnimation(animation);
        }
    }
}
