/*
 * Attached by AiVideoFragment2.onResume; it reads host.binding at completion, so it restarts the
 * fragment's current video view.
 */
package app.guide;

import android.media.MediaPlayer;

/** Restarts the intro video so it loops. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AiVideoFragment2 host;

    public VideoCompletionListener(AiVideoFragment2 aiVideoFragment2) {
        this.host = aiVideoFragment2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        host.binding.videoView.start();
    }
}
