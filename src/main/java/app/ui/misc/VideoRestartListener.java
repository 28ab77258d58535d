/*
 * Restarts the bound VideoView when playback finishes, so the video plays in a loop.
 */
package app.ui.misc;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoRestartListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoRestartListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.videoView.start();
    }
}
