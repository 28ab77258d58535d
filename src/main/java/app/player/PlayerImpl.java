package app.player;

import androidx.media3.common.Player;

/** Player state shared with listeners: the commands currently available. */
public final class PlayerImpl {
    public Player.Commands availableCommands = Player.Commands.EMPTY;

    /** Playing means ready, asked to play and not suppressed. */
    public static boolean isPlaying(PlaybackInfo playbackInfo) {
        return playbackInfo.playbackState == Player.STATE_READY
                && playbackInfo.playWhenReady
                && playbackInfo.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
