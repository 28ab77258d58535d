/*
 * Receives the result of an activity started from the video history screen, and reloads the
 * history list only when that activity finished with RESULT_OK.
 */
package com.fentedex.yijianchengpian.ui;

import android.util.Log;

import androidx.activity.result.ActivityResult;

public final class VideoHistoryActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final AiVideoHistoryActivity activity;

    public VideoHistoryActivityResultCallback(AiVideoHistoryActivity aiVideoHistoryActivity) {
        this.activity = aiVideoHistoryActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // -1 is Activity.RESULT_OK; a cancelled or any other result leaves the list unchanged.
        if (((ActivityResult) obj).getResultCode() == -1) {
            Log.d("wdc", "ai_video_history_activity");
            activity.refreshList();
        }
    }
}
