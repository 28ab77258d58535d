/*
 * A mutable snapshot of playback state, read by player listeners and by PlayerImpl.isPlaying.
 */
package app.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/** Snapshot of the playback state that player listeners are notified from. */
public final class PlaybackInfo {
    public PlaybackException playbackError;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public TrackSelectorResult trackSelectorResult;
    /**
     * The defaults describe an idle player that is not asked to play, with no error and normal
     * speed.
     */
    public int playbackState = Player.STATE_IDLE;
    public boolean playWhenReady;
    /**
     * Any value other than NONE makes isPlaying false, even while the player is ready and asked to
     * play.
     */
    public int playbackSuppressionReason = Player.PLAYBACK_SUPPRESSION_REASON_NONE;
}
