package player;

/**
 * Listener told, in order, to prepare and then to refresh (EmojiLogUtils as a ListenerSet event).
 */
public interface PlayerListener {

    void onPrepare();

    void onRefresh();

    /** State handed to EmojiLogUtils' constructor. */
    final class Snapshot {
    }
}
