/*
 * Restarts the same VideoView each time playback completes, so the clip loops.
 */
package app.ui.misc;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoLoopListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.videoView.start();
    }

}
