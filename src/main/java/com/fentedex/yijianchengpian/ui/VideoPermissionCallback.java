/*
 * Handles the storage or media permission result for AiVideoPlayActivity: it calls saveVideo when
 * the needed access is granted and records a denial through PrefsHelper otherwise.
 */
package com.fentedex.yijianchengpian.ui;

import android.Manifest;
import android.os.Build;

import com.fentedex.baselib.utils.PrefsHelper;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Set;

public final class VideoPermissionCallback implements ActivityResultCallback {

    public final AiVideoPlayActivity activity;

    public VideoPermissionCallback(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        Map<String, Boolean> response = (Map<String, Boolean>) result;
        Set<String> keys = response.keySet();
        if (Build.VERSION.SDK_INT >= 33) {
            for (String key : keys) {
                // From API 33 only READ_MEDIA_IMAGES matters: saveVideo runs once when it is
                // granted, and nothing happens if the key is absent.
                if (key.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    Boolean isGranted = response.get(key);
                    if (null != isGranted && isGranted) {
                        androidx.lifecycle.AppLogger.logDebug("dev 权限获取成功0");
                        activity.saveVideo();
                    } else {
                        PrefsHelper.markStoragePermissionDenied();
                    }
                }
            }
        } else {
            // Below API 33 the count reaches 2 only when both READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE are granted; a denied or missing key leaves it at 1 or less
            // and records a denial.
            int permissionNum = 0; //同意权限的个数
            for (String key : keys) {
                Boolean isGranted = response.get(key);
                if (key.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || key.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (null != isGranted && isGranted) {
                        permissionNum++;
                    }
                }
            }
            if (permissionNum == 2) {
                androidx.lifecycle.AppLogger.logDebug("dev 权限获取成功1");
                activity.saveVideo();
            } else {
                PrefsHelper.markStoragePermissionDenied();
            }
        }
    }
}
