package app.callback;

/** Told when an upload fails. */
public interface UploadListener {
    void onFailure();
}
