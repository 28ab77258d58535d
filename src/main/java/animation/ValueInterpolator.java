package animation;

import reader.Keyframe;

/** Gives the value between a keyframe's start and end values at a progress of 0..1. */
public interface ValueInterpolator {
    Object interpolate(Keyframe start, float value);
}
