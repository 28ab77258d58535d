package animation;

import reader.Keyframe;

public final class ValueParsers {
    /** Numbers are blended linearly; other values switch from start to end at progress 1. */
    public static Object parse(Keyframe keyframe, float progress) {
        Object start = keyframe.startValue;
        Object end = keyframe.endValue == null ? start : keyframe.endValue;
        if (start instanceof Number && end instanceof Number) {
            float a = ((Number) start).floatValue();
            float b = ((Number) end).floatValue();
            return a + (b - a) * progress;
        }
        return progress >= 1f ? end : start;
    }
}
