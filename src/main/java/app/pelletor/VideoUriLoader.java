/*
 * Starts playback from the history item's video string, parsed as a Uri rather than used as a
 * path. The activity is registered as info, error and prepared listener before start.
 */
package app.pelletor;

import android.net.Uri;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

public final class VideoUriLoader implements Runnable {
    public final PelleTorPlayActivity activity;

    public VideoUriLoader(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.videoView.setVideoURI(Uri.parse(activity.historyItem.video));
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
