/*
 * Fades an icon and its label in together over 400 ms when run, turning both visible at the moment
 * the animation starts.
 */
package app.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.AnimatorEndAdapter;

public class FadeInRunnable implements Runnable {
    public final View icon;
    public final View label;

    public FadeInRunnable(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void run() {
        // Both animators run alpha from 0 to 1, so the views start fully transparent whatever
        // alpha they had before.
        ObjectAnimator fadeIcon = ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f);
        ObjectAnimator fadeText = ObjectAnimator.ofFloat(label, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeIcon, fadeText);
        set.setDuration(400);
        set.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationStart(Animator animation,
                                         boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                // The views are made visible only once the set has started, so they appear already
                // under the animator's control rather than before the fade begins.
                icon.setVisibility(View.VISIBLE);
                label.setVisibility(View.VISIBLE);
            }
        });
        set.start();
    }
}
