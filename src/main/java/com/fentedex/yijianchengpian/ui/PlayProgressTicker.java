/*
 * Copies the video's current position to the seek bar and reposts itself on the main handler every
 * 10 ms, so it keeps ticking until it is removed from that handler.
 */
package com.fentedex.yijianchengpian.ui;

public final class PlayProgressTicker implements Runnable {
    public final AiVideoPlayActivity activity;

    public PlayProgressTicker(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int nCurrentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgressTime(nCurrentPosition);
        activity.videoView.getCurrentPosition();
        activity.mainHandler.postDelayed(this, 10);
    }
}
