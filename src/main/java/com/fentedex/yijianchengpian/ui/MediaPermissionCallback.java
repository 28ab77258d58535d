/*
 * Reads the result of a multi-permission request and records a denial through PrefsHelper when the
 * needed storage or media access was not granted; a grant only writes a debug log.
 */
package com.fentedex.yijianchengpian.ui;

import android.Manifest;
import android.os.Build;

import com.fentedex.baselib.utils.PrefsHelper;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Set;

public final class MediaPermissionCallback implements ActivityResultCallback {

    @Override
    public void onActivityResult(Object o) {
        Map<String, Boolean> response = (Map<String, Boolean>) o;
        Set<String> keys = response.keySet();
        // From API 33 only READ_MEDIA_IMAGES is checked, other keys are ignored, and if that key
        // is absent nothing is recorded.
        if (Build.VERSION.SDK_INT >= 33) {
            for (String key : keys) {
                if (key.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    Boolean isGranted = response.get(key);
                    if (null != isGranted && isGranted) {
                        androidx.lifecycle.AppLogger.logDebug("dev 权限获取成功0");
                    } else {
                        PrefsHelper.markStoragePermissionDenied();
                    }
                }
            }
        } else {
            int permissionNum = 0; //同意权限的个数
            for (String key : keys) {
                Boolean isGranted = response.get(key);
                if (key.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || key.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (null != isGranted && isGranted) {
                        permissionNum++;
                    }
                }
            }
            // Both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted: read granted
            // with write denied gives 1 and is recorded as a denial, as is a map missing either
            // key.
            if (permissionNum == 2) {
                androidx.lifecycle.AppLogger.logDebug("dev 权限获取成功1");
            } else {
                PrefsHelper.markStoragePermissionDenied();
            }
        }
    }
}
