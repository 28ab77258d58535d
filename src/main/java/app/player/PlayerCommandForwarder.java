package app.player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.analytics.AnalyticsListener;
import app.event.ListenerSet;

/** Forwards a stored payload and value, or a plain event, to a listener. */
public final class PlayerCommandForwarder implements ListenerSet.Event {
    public final int kind;
    public final Object payload;
    public final int value;

    /**
     * Argument order is value, payload, kind. It does not follow the field order.
     */
    public PlayerCommandForwarder(int value, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        // kind 0 needs a Player.Listener and a MediaItem payload. Other kinds need an AnalyticsListener
        // and ignore payload and value.
        switch (this.kind) {
            case 0: ((Player.Listener) listener).onMediaItemTransition((MediaItem) this.payload, this.value); break;
            default: ((AnalyticsListener) listener).onEvent(); break;
        }
    }
}
