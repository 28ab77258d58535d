package app.callback;

/**
 * Marks the history page that QuateTorHistoryManager hands to the pager and the delete dialog.
 */
public interface ChildClickListener {
}
