package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.baselib.utils.FileUtils;

/**
 * A video from another source was downloaded for sharing: hands it to another app; an empty path
 * means the download failed.
 */
public final class ExternalVideoShareCallback implements FileUtils.FileCallback {
    public final Activity activity;

    public ExternalVideoShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        if (TextUtils.isEmpty(path)) {
            activity.runOnUiThread(new ShareFailToastRunnable(activity));
            return;
        }
        OtherAppVideoOpener.openVideo(path);
    }
}
