/*
 * Wraps one animator builder from the popup animation library: callers add a fade style, a scale
 * style or both, then ask for the show or dismiss Animator. The other same-typed methods only call
 * withStyle, toShow or toDismiss, so any change in behaviour belongs in those.
 */
package animator;

import android.animation.Animator;

import animstyle.AnimationStyle;
import animstyle.ScaleStyle;
import razerdp.util.animation.AnimationHelper;

/** Builds a popup's show / dismiss Animator (BasePopup's AnimationHelper.asAnimator()). */
public class PopAnimatorBuilder {

    /**
     * Created once per instance, and every style call feeds this same builder, so a fade and a
     * scale added in turn end up in one Animator.
     */
    private final AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();

    public PopAnimatorBuilder withStyle(AnimationStyle style) {
        builder.withAlpha(style.config);
        return this;
    }

    public PopAnimatorBuilder withStyle(ScaleStyle style) {
        builder.withScale(style.config);
        return this;
    }

    public PopAnimatorBuilder withConfig(AnimationStyle style) {
        return withStyle(style);
    }

    public PopAnimatorBuilder with(AnimationStyle style) {
        return withStyle(style);
    }

    public PopAnimatorBuilder setAnimStyle(AnimationStyle style) {
        return withStyle(style);
    }

    public Animator toShow() {
        return builder.toShow();
    }

    public Animator toDismiss() {
        return builder.toDismiss();
    }

    public Animator buildShow() {
        return toShow();
    }

    public Animator buildDismiss() {
        return toDismiss();
    }

    public Animator buildShowAnimator() {
        return toShow();
    }

    public Animator buildDismissAnimator() {
        return toDismiss();
    }
}
