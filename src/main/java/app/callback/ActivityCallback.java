package app.callback;

/**
 * Marks the history pager activity that QuateTorHistoryManager hands to the history page.
 */
public interface ActivityCallback {
}
