/*
 * Wraps one BasePopup animation builder: the with methods add an alpha setting from the style's
 * config and return this for chaining, and the build or to methods turn the collected settings
 * into a show or dismiss Animation.
 */
package k3;

import android.view.animation.Animation;

import animstyle.AnimationStyle;
import razerdp.util.animation.AnimationHelper;

/** Builds a popup's show / dismiss Animation (BasePopup's AnimationHelper.asAnimation()). */
public class FadeAnimationBuilder {

    /**
     * One builder per instance, shared by the show and dismiss calls, so both use the same
     * settings.
     */
    private final AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();

    public FadeAnimationBuilder withStyle(AnimationStyle style) {
        builder.withAlpha(style.config);
        return this;
    }

    public FadeAnimationBuilder withConfig(AnimationStyle style) {
        return withStyle(style);
    }

    public FadeAnimationBuilder with(AnimationStyle style) {
        return withStyle(style);
    }

    public Animation toShow() {
        return builder.toShow();
    }

    public Animation toDismiss() {
        return builder.toDismiss();
    }

    public Animation buildShow() {
        return toShow();
    }

    public Animation buildDismiss() {
        return toDismiss();
    }

    public Animation buildShowAnimation() {
        return toShow();
    }

    public Animation buildDismissAnimation() {
        return toDismiss();
    }
}
