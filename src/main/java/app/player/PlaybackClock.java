package app.player;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.MediaClock;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.SystemClock;
import androidx.media3.common.util.Util;

/**
 * A {@link MediaClock} that advances its position from a base position using the given
 * {@link Clock}.
 */
public final class PlaybackClock implements MediaClock {

    public final Clock source;

    /**
     * While not started, getPositionUs returns positionUs unchanged.
     */
    public boolean started;
    public long positionUs;
    public long startRealtimeMs;
    public PlaybackParameters playbackParameters;

    /**
     * Creates a new instance with the given clock.
     *
     * @param clock The clock to use for tracking.
     */
    public PlaybackClock(SystemClock clock) {
        source = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Store the current position as the new base, in case the playback speed changes later.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    /**
     * Sets the media position to use as the base position, in microseconds.
     *
     * @param positionUs The position to use as the base media position, in microseconds.
     */
    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        // The realtime base is only taken while started. Otherwise only the stored position
        // changes.
        if (started) {
            startRealtimeMs = source.elapsedRealtime();
        }
    }

    @Override
    public long getPositionUs() {
        long currentPositionUs = positionUs;
        if (started) {
            long elapsedSinceStartRealtimeMs = source.elapsedRealtime() - startRealtimeMs;
            long elapsedUs;
            // When a is 1.0 the elapsed milliseconds are converted directly, so 250 ms adds
            // 250,000 us. Otherwise the elapsed milliseconds are multiplied by c.
            if (playbackParameters.speed == 1.0F) {
                elapsedUs = Util.msToUs(elapsedSinceStartRealtimeMs);
            } else {
                elapsedUs = playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceStartRealtimeMs);
            }
            currentPositionUs += elapsedUs;
        }
        return currentPositionUs;
    }
}
