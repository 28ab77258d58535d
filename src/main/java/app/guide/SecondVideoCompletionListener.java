/*
 * Reads host.binding only when playback completes, so it restarts whatever video view the
 * GuideIntroFragment2 binding holds at that point.
 */
package app.guide;

import android.media.MediaPlayer;

/** Restarts the video so it loops. */
public final class SecondVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GuideIntroFragment2 host;

    public SecondVideoCompletionListener(GuideIntroFragment2 guideIntroFragment2) {
        this.host = guideIntroFragment2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        host.binding.videoView.start();
    }
}
