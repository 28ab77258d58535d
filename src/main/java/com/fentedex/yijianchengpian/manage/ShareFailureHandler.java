/*
 * Receives the file helper's result URL and hands it, together with this handler and its activity,
 * to a BackgroundTask run on the activity's UI thread. It also nests a runnable that toasts a
 * share failure.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;

import com.fentedex.baselib.utils.BackgroundTask;
import com.fentedex.baselib.utils.FileUtils;

public final class ShareFailureHandler implements FileUtils.FileCallback {
    public final Activity activity;
    public ShareFailureHandler(Activity activity) {
        this.activity = activity;
    }

    /** Tells the user the video could not be shared (its path was empty). */
    public static final class ShareFailToastRunnable implements Runnable {
        public final Activity activity;

        public ShareFailToastRunnable(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            android.widget.Toast.makeText(activity, "分享失败，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(String url) {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        activity.runOnUiThread(new BackgroundTask(this, url, activity, 4));
    }
}
