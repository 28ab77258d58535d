package app.event;

/**
 * Holds a count guarded by lock; UiTask case 0 reads it under the lock and hands it to a
 * CountCallback.
 */
public class CountObserver {
    public final Object lock = new Object();
    public int count;

    public interface CountCallback {
        void onCount(int count);
    }
}
