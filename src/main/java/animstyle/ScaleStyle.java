package animstyle;

import razerdp.util.animation.ScaleConfig;

/** Scale style of the popup animations: DEFAULT grows from / shrinks to the centre. */
public enum ScaleStyle {
    DEFAULT(ScaleConfig.CENTER);

    public final ScaleConfig config;

    ScaleStyle(ScaleConfig config) {
        this.config = config;
    }
}
