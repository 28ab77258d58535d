/*
 * Starts playback of a file path in the play activity's VideoView. The activity is registered as
 * info, error and prepared listener before start, so it receives the callbacks for this playback.
 */
package app.pelletor;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

public final class VideoStartTask implements Runnable {
    public final PelleTorPlayActivity activity;
    public final String path;

    public VideoStartTask(PelleTorPlayActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        activity.videoView.setVideoPath(path);
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
