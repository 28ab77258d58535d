/*
 * Restarts GuideIntroFragment's video each time it completes, so with MutePreparedListener the
 * intro loops silently; it reads the fragment's binding directly, so createView must already have
 * run.
 */
package app.guide;

import android.media.MediaPlayer;

public final class VideoRestartListener implements MediaPlayer.OnCompletionListener {
    public final GuideIntroFragment fragment;

    public VideoRestartListener(GuideIntroFragment guideIntroFragment) {
        this.fragment = guideIntroFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.binding.videoView.start();
    }
}
