/*
 * Chained after the file animation's fade-in in GuideCheckFragment: when that fade ends, the hint
 * text is made visible and faded in over 300 ms.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.callback.AnimationCallbacks;

public class ShowViewAnimListener extends AnimationCallbacks {
    public final GuideCheckFragment fragment;

    public ShowViewAnimListener(GuideCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        fragment.binding.hintText.setVisibility(View.VISIBLE);
        fragment.binding.hintText.startAnimation(alphaAnimation);
    }
}
