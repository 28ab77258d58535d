/*
 * When run, passes the skip-silence flag captured at construction to the dispatcher listener's
 * onSkipSilenceEnabledChanged.
 */
package app.audio.sink;

public final class SkipSilenceRunnable implements Runnable {
    public final AudioSinkListener.EventDispatcher dispatcher;
    public final boolean enabled;

    public void run() {
        this.dispatcher.listener.onSkipSilenceEnabledChanged(this.enabled);
    }

    public SkipSilenceRunnable(AudioSinkListener.EventDispatcher eventDispatcher, boolean z) {
        this.dispatcher = eventDispatcher;
        this.enabled = z;
    }
}
