/*
 * Starts playback of the given path in the activity's video view. The info, error and prepared
 * listeners are set before start(), so they are in place when playback events begin.
 */
package com.fentedex.yijianchengpian.ui;

public final class PlayVideoPathRunnable implements Runnable {
    public final AiVideoPlayActivity activity;
    public final String videoPath;

    public PlayVideoPathRunnable(AiVideoPlayActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        activity.videoView.setVideoPath(videoPath);
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
