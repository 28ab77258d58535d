/*
 * Tracks an AudioTrack's playback head as a 64-bit frame count built from the track's unsigned
 * 32-bit counter. configure must run first: it binds the track, derives the sample rate, buffer
 * duration and passthrough flag, and resets the wrap and offset state. getCurrentPositionUs then
 * reads the head on each call. It extrapolates from elapsed time after a stop, patches paused
 * passthrough resets and spurious zero reads on older platforms, and counts wraps.
 * isPositionStalled compares against it, so both calls update that shared state.
 */
package app.audio.sink;

import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.media3.common.util.Util;

import java.lang.reflect.Method;

public final class AudioTrackPositionTracker {
    public long endPlaybackHeadPositionEstimate;
    public long lastLatencySampleTimeUs;
    public long latencyUs;
    public boolean positionReset;
    public long lastSystemTimeUs;
    public long lastPositionUs;
    public AudioTrack audioTrack;
    public int outputPcmFrameSize;
    public int bufferSize;
    public TimestampPoller timestampPoller;
    public int sampleRate;
    public boolean needsPassthroughWorkarounds;
    public long bufferSizeUs;
    public float playbackSpeed;
    public boolean startMediaTimeUsNeedsInit;
    public long lastPlayheadSampleTimeUs;
    public long smoothedPlayheadOffsetUs;
    public long lastUnderrunCount;
    public boolean hasData;
    public boolean isOutputPcm;
    public long lastRecordedPositionUs;
    public long lastRawPlaybackHeadPosition;
    public long rawPlaybackHeadWrapCount;
    public long passthroughWorkaroundPauseOffset;
    public int playheadOffsetCount;
    public int nextPlayheadOffsetIndex;
    public long stopTimestampUs;
    public long nullLatencyUs;
    public long startMediaTimeUs;
    public final Listener listener;
    public Method getLatencyMethod;
    public final long[] recentLatencyUs;

    /**
     * The getLatency lookup uses reflection and is tried only from API 18; if the method is
     * absent, getLatencyMethod stays null.
     */
    public AudioTrackPositionTracker(Listener positionListener) {
        listener = positionListener;
        if (Util.SDK_INT >= 18) {
            try {
                getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
            } catch (NoSuchMethodException e) {
                // Leave the method unset when AudioTrack has no getLatency.
            }
        }
        recentLatencyUs = new long[10];
    }

    /**
     * Reads audioTrack without a null check, so configure must have been called first; each call
     * can change lastRawPlaybackHeadPosition, the wrap count and the offsets.
     */
    public final long getCurrentPositionUs() {
        AudioTrack audioTrack2 = audioTrack;
        // -9223372036854775807 (Long.MIN_VALUE + 1) marks "not set"; any other value means a stop
        // time was recorded.
        if (stopTimestampUs != -9223372036854775807L) {
            // Converts the elapsed time to frames: 0.5 s after the stop at 48000 Hz gives 500000 *
            // 48000 / 1000000 = 24000 frames.
            long elapsedFrames = (SystemClock.elapsedRealtime() * 1000L - stopTimestampUs) * sampleRate / 1000000L;
            // The extrapolated value is capped at endPlaybackHeadPositionEstimate, so it stops
            // growing past that estimate.
            return Math.min(endPlaybackHeadPositionEstimate, startMediaTimeUs + elapsedFrames);
        }
        int playstate = audioTrack2.getPlayState();
        // Play state 1 is AudioTrack.PLAYSTATE_STOPPED, which reports position 0.
        if (playstate == 1) {
            return 0L;
        }
        // The playback head position is an unsigned 32-bit value.
        long rawPlaybackHeadPosition2 = 0xffffffffL & audioTrack2.getPlaybackHeadPosition();
        if (needsPassthroughWorkarounds) {

            // A paused track (state 2) that reads 0 is taken as a reset head, so the last raw
            // position is kept as an offset.
            if (playstate == 2 && rawPlaybackHeadPosition2 == 0L) {
                passthroughWorkaroundPauseOffset = lastRawPlaybackHeadPosition;
            }

            // The offset is added to every later reading, so the position keeps counting up from
            // where the pause left it instead of dropping back to 0.
            rawPlaybackHeadPosition2 += passthroughWorkaroundPauseOffset;
        }
        if (Util.SDK_INT <= 29) {
            // On API 29 and below, a zero reading while playing (state 3) after a positive one is
            // treated as spurious, and the previous position is returned unchanged.
            if (rawPlaybackHeadPosition2 == 0L && lastRawPlaybackHeadPosition > 0L && playstate == 3) {
                // Only the time of the first zero in a run is recorded; any non-zero reading below
                // clears it again.
                if (nullLatencyUs == -9223372036854775807L) {
                    nullLatencyUs = SystemClock.elapsedRealtime();
                }
                return lastRawPlaybackHeadPosition;
            }
            nullLatencyUs = -9223372036854775807L;
        }
        // A smaller raw position than before means the 32-bit counter wrapped.
        if (lastRawPlaybackHeadPosition > rawPlaybackHeadPosition2) {
            rawPlaybackHeadWrapCount++;
        }
        lastRawPlaybackHeadPosition = rawPlaybackHeadPosition2;
        // Each wrap adds 2^32 frames: one wrap and a raw value of 100 give 4294967296 + 100 =
        // 4294967396.
        return rawPlaybackHeadPosition2 + (rawPlaybackHeadWrapCount << 32);
    }

    /**
     * Returns true when the given position is ahead of the current head. Otherwise it returns true
     * only for a paused passthrough track reading 0. Both head reads update the wrap state.
     */
    public final boolean isPositionStalled(long positionUs) {
        if (positionUs <= getCurrentPositionUs()) {
            if (needsPassthroughWorkarounds) {
                AudioTrack audioTrack2 = audioTrack;
                if (audioTrack2.getPlayState() == 2 && getCurrentPositionUs() == 0L) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Must run before any position query. Calling it again rebinds the tracker to a new track and
     * clears all per-track counters.
     */
    public final void configure(AudioTrack audioTrack, boolean needsPassthroughWorkarounds, int outputEncoding, int outputPcmFrameSize, int bufferSize) {
        this.audioTrack = audioTrack;
        this.outputPcmFrameSize = outputPcmFrameSize;
        this.bufferSize = bufferSize;
        timestampPoller = new TimestampPoller(audioTrack);
        sampleRate = audioTrack.getSampleRate();

        // Passthrough workarounds apply only below API 23 and only for encodings 5 and 6
        // (AudioFormat AC3 and E-AC3).
        this.needsPassthroughWorkarounds = needsPassthroughWorkarounds && Util.SDK_INT < 23 && (outputEncoding == 5 || outputEncoding == 6);
        isOutputPcm = Util.isEncodingLinearPcm(outputEncoding);

        // Only PCM has a fixed frame size, so buffer duration is derived only for PCM: 19200 bytes
        // with 4-byte frames gives 4800 frames, and 4800 * 1000000 / 48000 = 100000 µs. Other
        // encodings get the unset marker.
        bufferSizeUs = isOutputPcm ? bufferSize / outputPcmFrameSize * 1000000L / sampleRate : -9223372036854775807L;
        lastRawPlaybackHeadPosition = 0L;
        rawPlaybackHeadWrapCount = 0L;
        passthroughWorkaroundPauseOffset = 0L;
        hasData = false;
        stopTimestampUs = -9223372036854775807L;
        nullLatencyUs = -9223372036854775807L;
        lastRecordedPositionUs = 0L;
        lastUnderrunCount = 0L;
        playbackSpeed = 1.0F;
    }

    /**
     * Callbacks for latency, underrun and timestamp-consistency problems found while tracking.
     */
    public interface Listener {
        void onInvalidLatency(long latencyUs);

        void onUnderrun(int bufferSize, long bufferSizeMs);

        void onPositionFramesMismatch(long mediaDurationUs);

        void onSystemTimeUsMismatch(long durationUs, long timestampPositionFrames, long timestampSystemTimeUs, long nanoTime);

        void onTimestampPositionMismatch(long durationUs, long timestampPositionFrames, long timestampSystemTimeUs, long nanoTime);
    }
}
