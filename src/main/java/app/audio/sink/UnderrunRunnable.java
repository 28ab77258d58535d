/*
 * Captures an underrun's buffer size, its duration in milliseconds and the time since the last
 * feed, and replays all three to the dispatcher's listener when run.
 */
package app.audio.sink;

public final class UnderrunRunnable implements Runnable {
    public final AudioSinkListener.EventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public UnderrunRunnable(AudioSinkListener.EventDispatcher eventDispatcher, int i, long j, long j2) {
        this.dispatcher = eventDispatcher;
        this.bufferSize = i;
        this.bufferSizeMs = j;
        this.elapsedSinceLastFeedMs = j2;
    }

    /**
     * The values are fixed at construction, so the listener sees them as they were when the
     * underrun was reported.
     */
    public void run() {
        dispatcher.listener.onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
