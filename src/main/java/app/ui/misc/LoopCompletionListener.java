/*
 * Loops a VideoView: when the player reports completion, it calls start on the same view again so
 * the clip plays once more.
 */
package app.ui.misc;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public LoopCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.videoView.start();
    }
}
