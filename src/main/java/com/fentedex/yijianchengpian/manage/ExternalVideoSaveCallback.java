package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.yijianchengpian.ui.SaveVideoCallback;

/**
 * A video from another source was downloaded for saving: puts it into the gallery; an empty path
 * means the download failed.
 */
public final class ExternalVideoSaveCallback implements FileUtils.FileCallback {
    public final Activity activity;

    public ExternalVideoSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        if (TextUtils.isEmpty(path)) {
            activity.runOnUiThread(() -> Toast.makeText(activity, "视频下载失败，请稍后重试", Toast.LENGTH_SHORT).show());
            return;
        }
        CommonUtils.saveVideoToGallery(activity, path, new SaveVideoCallback());
    }
}
