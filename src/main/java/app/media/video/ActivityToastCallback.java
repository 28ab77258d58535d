/*
 * Passes the video path produced by a file operation to the stored activity's UI thread. It wraps
 * the path in a shared runnable, together with this callback and the constant 12.
 */
package app.media.video;

import android.app.Activity;

import com.fentedex.baselib.utils.FileUtils;

public final class ActivityToastCallback implements FileUtils.FileCallback {
    public final LoadingHolder holder;
    public final Activity activity;

    public ActivityToastCallback(LoadingHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onResult(String videoPath) {
        activity.runOnUiThread(new androidx.core.content.res.ResultArgCaseRunnable(this, 12, videoPath));
    }
}
