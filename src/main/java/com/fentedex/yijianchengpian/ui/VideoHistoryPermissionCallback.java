/*
 * Handles the result of a multiple-permission request from the video history screen, where each
 * permission name maps to whether it was granted. On success it saves the activity's pendingEntity
 * as a video; otherwise it records the storage denial in preferences. Which permissions count
 * depends on the SDK level.
 */
package com.fentedex.yijianchengpian.ui;

import android.os.Build;

import com.fentedex.baselib.utils.PrefsHelper;

import java.util.Map;
import java.util.Set;

public final class VideoHistoryPermissionCallback implements androidx.activity.result.ActivityResultCallback {
    public final AiVideoHistoryActivity activity;

    public VideoHistoryPermissionCallback(AiVideoHistoryActivity aiVideoHistoryActivity) {
        this.activity = aiVideoHistoryActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        Set keys = map.keySet();
        // Android 13+ only asks for the media images permission
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 only READ_MEDIA_IMAGES is examined. If the map lacks it, the method
            // returns with neither a save nor a recorded denial.
            for (String permission : (Set<String>) keys) {
                if (permission.equals("android.permission.READ_MEDIA_IMAGES")) {
                    Boolean granted = (Boolean) map.get(permission);
                    if (granted != null && granted) {
                        androidx.lifecycle.AppLogger.logDebug("wdc \u6743\u9650\u83b7\u53d6\u6210\u529f0");
                        this.activity.saveVideo(this.activity.pendingEntity);
                        return;
                    }
                    PrefsHelper.markStoragePermissionDenied();
                }
            }
            return;
        }
        // Below API 33, both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted, and
        // each adds at most one to the count. For example, read granted and write denied gives 1,
        // which records a denial.
        int grantedCount = 0;
        for (String permission : (Set<String>) keys) {
            Boolean granted = (Boolean) map.get(permission);
            if (!permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                    && !permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || granted == null || !granted) {
                continue;
            }
            grantedCount++;
        }
        if (grantedCount == 2) {
            androidx.lifecycle.AppLogger.logDebug("wdc \u6743\u9650\u83b7\u53d6\u6210\u529f1");
            this.activity.saveVideo(this.activity.pendingEntity);
        } else {
            PrefsHelper.markStoragePermissionDenied();
        }
    }
}
