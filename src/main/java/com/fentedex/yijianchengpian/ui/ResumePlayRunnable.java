/*
 * Hides the player controls if they are visible; when they are already hidden it does nothing.
 */
package com.fentedex.yijianchengpian.ui;

public final class ResumePlayRunnable implements Runnable {
    public final AiVideoPlayActivity activity;

    public ResumePlayRunnable(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AiVideoPlayActivity localActivity = activity;
        if (localActivity.controlsVisible) {
            localActivity.hideControls();
        }
    }
}
