/*
 * Reads the video's current position, pushes it to the seek bar, then reposts itself on
 * mainHandler 10 ms later, so it repeats until removed from that handler.
 */
package app.pelletor;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

public final class ProgressTicker implements Runnable {
    public final PelleTorPlayActivity activity;

    public ProgressTicker(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setCurrentTimeAndProgress(currentPosition);
        activity.mainHandler.postDelayed(this, 10);
    }
}
