/*
 * Handles a VideoTaskManager result for AiVideoPlayActivity, hiding the loading indicator before
 * anything else.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;

public final class VideoPlayResultCallback implements VideoTaskManager.ResultCallback {

    public final AiVideoPlayActivity activity;
    public final VideoListEntity entity;
    public final String path;

    public VideoPlayResultCallback(AiVideoPlayActivity activity, VideoListEntity entity, String path) {
        this.activity = activity;
        this.entity = entity;
        this.path = path;
    }

    @Override
    public void onResult(int code, String msg) {
        activity.hideLoading();
        // Only code 1 posts a PlayCheckRunnable for the entity on the UI thread; any other code,
        // such as 0, falls back to checkVideoUrl with the stored path.
        if (code == 1) {
            activity.runOnUiThread(new PlayCheckRunnable(activity, entity));
        } else {
            activity.checkVideoUrl(path);
        }
    }
}
