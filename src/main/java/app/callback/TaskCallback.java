/*
 * Callback contract for a task that reports its start, a failure message and integer progress.
 */
package app.callback;

public interface TaskCallback {
    void onStart();

    void onFailure(String message);

    void onProgress(int progress);
}
