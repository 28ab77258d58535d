/*
 * Callback contract that delivers a string result, plus a separate signal when the work completes.
 */
package app.callback;

public interface ResultCallback {

    void onResult(String result);

    void onComplete();
}
