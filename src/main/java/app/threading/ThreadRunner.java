/*
 * Starts a new thread on each call, which runs a DelayRunnable with the URL, the post data, the
 * callback and the value 1. ResultCallback receives either an error code and message or the
 * response body.
 */
package app.threading;

import app.tasks.DelayRunnable;

public final class ThreadRunner {

    public static void runAsync(String url,String postData, final ResultCallback callback) {
        new Thread(new DelayRunnable(url,postData, callback,1)).start();
    }

    public interface ResultCallback {
        void onRequestError(int code,String msg);
        void onRequestOk(String body);
    }
}
