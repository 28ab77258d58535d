/*
 * Shows the share and save buttons and starts playback in the VideoView of AiVideoPlayActivity.
 */
package com.fentedex.yijianchengpian.ui;

import android.net.Uri;
import android.view.View;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;

public final class SetVideoSourceTask implements Runnable {

    public final AiVideoPlayActivity activity;

    public SetVideoSourceTask(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.saveButton.setVisibility(View.VISIBLE);
        // A stored VideoListEntity for the task supplies serviceVideoUrl; without one, the
        // activity's own videoUrl is played.
        VideoListEntity entity = UserManage.findVideoListByTaskId(activity.taskId);
        if (entity != null) {
            activity.videoView.setVideoURI(Uri.parse(entity.serviceVideoUrl));
            // The activity is registered for info, error and prepared events before start, so it
            // receives the outcome of this load.
            activity.videoView.setOnInfoListener(activity);
            activity.videoView.setOnErrorListener(activity);
            activity.videoView.setOnPreparedListener(activity);
            activity.videoView.start();
        } else {
            activity.videoView.setVideoURI(Uri.parse(activity.videoUrl));
            activity.videoView.setOnInfoListener(activity);
            activity.videoView.setOnErrorListener(activity);
            activity.videoView.setOnPreparedListener(activity);
            activity.videoView.start();
        }
    }
}
