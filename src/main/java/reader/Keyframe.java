/*
 * Holds four public, mutable fields that the constructor sets as given, with no checks.
 */
package reader;

/** One keyframe of an animated value. */
public class Keyframe {
    public Object startValue;
    public Object endValue;
    public float startFrame;
    /**
     * Boxed, so unlike startFrame this may be null.
     */
    public Float endFrame;

    public Keyframe(Object startValue, Object endValue, float startFrame, Float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
