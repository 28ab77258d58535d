/*
 * Declares the callbacks an audio renderer reports to and a nested dispatcher that pairs a
 * listener with a Handler, so events can run on the handler's thread. The runnables in this
 * package hold an EventDispatcher, read its listener field and invoke one callback each when the
 * handler runs them.
 */
package app.audio.sink;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioSinkListener {
    void onAudioEnabled(DecoderCounters counters);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioCodecError(Exception audioCodecError);

    void onAudioDisabled(DecoderCounters counters);

    @Deprecated
    void onAudioSinkReady();

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    /**
     * Both fields are public so that posted runnables can reach the listener directly when they
     * execute.
     */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioSinkListener listener;

        public EventDispatcher(Handler handler, AudioSinkListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public final void dispatchAudioEnabled(DecoderCounters decoderCounters) {
            // Synchronizes on the counters before handing them to the handler thread.
            synchronized (decoderCounters) {}
            Handler handler2 = handler;
            // With no handler the event is dropped and the listener is never called.
            if (handler2 != null) {
                handler2.post(new EventRunnable(this, 0, decoderCounters));
            }
        }
    }
}
