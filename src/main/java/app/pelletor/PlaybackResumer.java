/*
 * Posted task that hides the play activity's controller, acting only while controllerVisible says
 * the controller is showing.
 */
package app.pelletor;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

public final class PlaybackResumer implements Runnable {
    public final PelleTorPlayActivity activity;

    public PlaybackResumer(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.controllerVisible) {
            activity.hideController();
        }
    }
}
