/*
 * Delivers one field of a PlaybackInfo snapshot to a Player.Listener. Kind 0 sends its playback
 * parameters, and any other kind sends the tracks of its track selector result.
 */
package app.player;

import androidx.media3.common.Player;

import app.event.ListenerSet;

/** Forwards a field of the playback info to a player listener. */
public final class PlayerEventForwarder implements ListenerSet.Event {
    public final int kind;
    public final PlaybackInfo owner;

    public PlayerEventForwarder(PlaybackInfo owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0: ((Player.Listener) listener).onPlaybackParametersChanged(this.owner.playbackParameters); break;
            default: ((Player.Listener) listener).onTracksChanged(this.owner.trackSelectorResult.tracks); break;
        }
    }
}
