package com.fentedex.yijianchengpian.manage;

import android.app.Activity;

import com.fentedex.baselib.utils.BackgroundTask;
import com.fentedex.baselib.utils.FileUtils;

public final class ShareFailureHandler implements FileUtils.FileCallback {
    public final Activity activity;
    public ShareFailureHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        // The url is not used here. It is passed, with the activity, to a task that runs on the
        // activity's UI thread.
        activity.runOnUiThread(new BackgroundTask(this, url, activity, 4));
    }
}
