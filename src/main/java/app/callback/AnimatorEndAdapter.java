package app.callback;

import android.animation.AnimatorListenerAdapter;

/** Animator listener whose subclasses override only the callbacks they need (mostly onAnimationEnd). */
public abstract class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
