/*
 * Animates a linear indeterminate progress bar with two moving lines. startAnimation builds and
 * starts an animator that loops a fraction from 0 to 1 every 1800 ms. On each frame,
 * fractionProperty turns that fraction into elapsed milliseconds. It then gives each of four
 * segment ends its own delay, duration and interpolator, stores the clamped result in the
 * inherited segmentPositions, and redraws. startEndAnimation needs the animators from
 * startAnimation; it stops the loop and plays out the rest of the cycle.
 */
package app.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.activity.y_2;

import animator.IndeterminateAnimatorDelegate;

import com.google.android.material.R;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import graphics.AnimationCallback;

import java.util.Arrays;

public final class LinearIndeterminateDelegate extends IndeterminateAnimatorDelegate {
    public ObjectAnimator endAnimator;
    public final Interpolator[] interpolators;
    public ObjectAnimator startAnimator;
    public final LinearProgressSpec spec;
    public AnimationCallback callback = null;
    public int colorIndex = 0;
    public float animationFraction;
    public boolean colorsDirty;

    /**
     * Delay plus duration gives each end's finish time: 1800, 1567, 1183 and 750 ms, so the
     * slowest finishes exactly with the cycle.
     */
    public static final int[] lineDelays = {1267, 1000, 333, 0};

    public static final int[] lineDurations = {533, 567, 850, 750};
    public static final Property fractionProperty = new Property(Float.class, "animationFraction") {
        @Override
        public final Object get(Object obj) {
            return ((LinearIndeterminateDelegate) obj).animationFraction;
        }

        // Maps the cycle fraction onto the head/tail positions of both lines.
        @Override
        public final void set(Object obj, Object value) {
            LinearIndeterminateDelegate linearIndeterminateDelegate = (LinearIndeterminateDelegate) obj;
            linearIndeterminateDelegate.animationFraction = ((Float) value).floatValue();
            // The fraction becomes ms within the cycle: at 0.5 this gives 900, so index 2 gets
            // (900 - 333) / 850, about 0.67, as interpolator input.
            int elapsedMs = (int) (linearIndeterminateDelegate.animationFraction * 1800.0f);
            int line = 0;
            while (true) {
                int[] delays = LinearIndeterminateDelegate.lineDelays;
                if (line < 4) {
                    float elapsed = (float) (elapsedMs - delays[line]);
                    // Before its delay the input is negative, and past its window it exceeds 1;
                    // the clamp keeps every stored position within 0 to 1.
                    float interpolation = linearIndeterminateDelegate.interpolators[line].getInterpolation(elapsed / LinearIndeterminateDelegate.lineDurations[line]);
                    ((float[]) linearIndeterminateDelegate.segmentPositions)[line] = Math.max(0.0f, Math.min(1.0f, interpolation));
                    line++;
                } else {
                    // After all four positions are set, the colours are refilled only while
                    // colorsDirty is set, and then the drawable is invalidated to redraw.
                    if (linearIndeterminateDelegate.colorsDirty) {
                        Arrays.fill((int[]) linearIndeterminateDelegate.colors, y_2.q(linearIndeterminateDelegate.spec.indicatorColors[linearIndeterminateDelegate.colorIndex], ((IndeterminateDrawable) linearIndeterminateDelegate.drawable).alpha));
                        linearIndeterminateDelegate.colorsDirty = false;
                    }
                    ((IndeterminateDrawable) linearIndeterminateDelegate.drawable).invalidateSelf();
                    return;
                }
            }
        }
    };

    public LinearIndeterminateDelegate(Context context, LinearProgressSpec linearProgressSpec) {
        super(2);
        this.spec = linearProgressSpec;
        this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void cancelAnimator() {
        ObjectAnimator objectAnimator = this.startAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void resetAnimation() {
        updateColors();
    }

    @Override
    public final void registerCallback(BaseProgressIndicator.c callback) {
        this.callback = callback;
    }

    @Override
    public final void startEndAnimation() {
        ObjectAnimator objectAnimator = this.endAnimator;
        // Does nothing before startAnimation has created the end animator, or while it is already
        // running.
        if (objectAnimator == null || objectAnimator.isRunning()) {
            return;
        }
        cancelAnimator();
        // When hidden, the loop stays cancelled and no end animation runs.
        if (((IndeterminateDrawable) this.drawable).isVisible()) {
            this.endAnimator.setFloatValues(this.animationFraction, 1.0f);
            // Only the unfinished share of the cycle plays: from fraction 0.75 it lasts 0.25 ×
            // 1800 = 450 ms.
            this.endAnimator.setDuration((long) ((1.0f - this.animationFraction) * 1800.0f));
            this.endAnimator.start();
        }
    }

    @Override
    public final void startAnimation() {
        // Built once on the first call and reused afterwards.
        if (this.startAnimator == null) {
            this.startAnimator = ObjectAnimator.ofFloat(this, fractionProperty, 0.0f, 1.0f);
            this.startAnimator.setDuration(1800L);
            // A null interpolator makes the animator linear, so elapsedMs tracks real time.
            this.startAnimator.setInterpolator(null);
            this.startAnimator.setRepeatCount(-1);
            this.startAnimator.addListener(new StartAnimatorListener(this));
        }
        if (this.endAnimator == null) {
            this.endAnimator = ObjectAnimator.ofFloat(this, fractionProperty, 1.0f);
            this.endAnimator.setDuration(1800L);
            this.endAnimator.setInterpolator(null);
            this.endAnimator.addListener(new EndAnimatorListener(this));
        }
        // Colours are reset first, so the first frame uses the first indicator colour.
        updateColors();
        this.startAnimator.start();
    }

    @Override
    public final void unregisterCallback() {
        this.callback = null;
    }

    /**
     * Restarts at the first indicator colour, passed with the drawable's alpha through y_2.q, and
     * writes only the first two colour slots.
     */
    public final void updateColors() {
        this.colorIndex = 0;
        int color = y_2.q(this.spec.indicatorColors[0], ((IndeterminateDrawable) this.drawable).alpha);
        int[] segmentColors = (int[]) this.colors;
        segmentColors[0] = color;
        segmentColors[1] = color;
    }
}
