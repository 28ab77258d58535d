package app.audio.sink;

import android.os.Handler;

import androidx.media3.common.h;

import app.player.PlayerEngine;
import app.player.ReuseEvaluation;

import counters.AudioCounters;

/**
 * Receives audio sink and decoder events. EventDispatcher and the runnables in this package call
 * it from posted tasks.
 */
public interface AudioSinkListener {
    void onAudioEnabled(AudioCounters counters);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioCodecError(Exception audioCodecError);

    void onAudioDisabled(AudioCounters counters);

    @Deprecated
    void onAudioSinkReady();

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioInputFormatChanged(h format, ReuseEvaluation decoderReuseEvaluation);

    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    /**
     * Pairs a Handler with the listener. Events are posted to the handler and then forwarded to
     * the listener.
     */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioSinkListener listener;

        public EventDispatcher(Handler handler, PlayerEngine.EventBridge listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public final void dispatchAudioEnabled(AudioCounters decoderCounters) {
            // Synchronizes on the counters before handing them to the handler thread.
            synchronized (decoderCounters) {}
            Handler handler2 = handler;
            // With no handler the event is dropped, not delivered on the calling thread.
            if (handler2 != null) {
                handler2.post(new EventRunnable(this, 0, decoderCounters));
            }
        }
    }
}
