package app.callback;

/**
 * Marks the history page registered with QuateTorHistoryManager as its callback.
 */
public interface PageCallback {
}
