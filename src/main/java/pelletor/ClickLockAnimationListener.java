/*
 * Keeps cTexiaoTabView from taking clicks while an animation plays, then unlocks it and calls the
 * fragment's initSpecialEffects when the animation ends.
 */
package pelletor;

import android.view.animation.Animation;

public final class ClickLockAnimationListener implements Animation.AnimationListener {

    public final PelleTorFragment fragment;

    public ClickLockAnimationListener(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.binding.cTexiaoTabView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.binding.cTexiaoTabView.setClickable(true);
        // Called after clickability is restored, on every animation end.
        fragment.initSpecialEffects();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
