/*
 * File callback that ignores the returned path and runs a ShowToastTask, built with the held
 * activity and the value 1, on that activity's UI thread.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;

import com.fentedex.baselib.presenters.ShowToastTask;
import com.fentedex.baselib.utils.FileUtils;

public final class UiThreadCallback implements FileUtils.FileCallback {

    public final Activity activity;

    public UiThreadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String filePath) {
        activity.runOnUiThread(new ShowToastTask(activity, 1));
    }
}
