package app.callback;

/**
 * Told the text recognized from a recording; null when nothing was recognized.
 */
public interface RecordCallback {
    void onRecordResult(String text);
}
