/*
 * Carries one audio enable or disable report from the dispatcher to its listener. The report
 * reaches the listener on whichever thread the runnable is run on, together with the decoder
 * counters captured when the runnable was made.
 */
package app.audio.sink;

import androidx.media3.exoplayer.DecoderCounters;

/** Posted audio enable/disable event: kind 0 reports enabled, any other kind disabled. */
public final class EventRunnable implements Runnable {
    public final AudioSinkListener.EventDispatcher dispatcher;
    public final int kind;
    public final DecoderCounters counters;

    public EventRunnable(AudioSinkListener.EventDispatcher dispatcher, int kind, DecoderCounters counters) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.counters = counters;
    }

    @Override
    public void run() {
        if (kind == 0) {
            dispatcher.listener.onAudioEnabled(counters);
        } else {
            dispatcher.listener.onAudioDisabled(counters);
        }
    }
}
