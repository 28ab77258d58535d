package app.callback;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks; subclasses override only the ones they need
 * (usually onAnimationEnd).
 */
public abstract class AnimationCallbacks implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
