package animstyle;

import razerdp.util.animation.AlphaConfig;

/** Fade style of the popup animations: fade in to show, fade out to dismiss. */
public enum AnimationStyle {
    SHOW(AlphaConfig.IN),
    DISMISS(AlphaConfig.OUT);

    public static final AnimationStyle SHOW_STYLE = SHOW;
    public static final AnimationStyle DISMISS_STYLE = DISMISS;
    public static final AnimationStyle SHOW_CONFIG = SHOW;
    public static final AnimationStyle DISMISS_CONFIG = DISMISS;
    public static final AnimationStyle IN = SHOW;
    public static final AnimationStyle OUT = DISMISS;
    public static final AnimationStyle HIDE = DISMISS;

    public final AlphaConfig config;

    AnimationStyle(AlphaConfig config) {
        this.config = config;
    }
}
