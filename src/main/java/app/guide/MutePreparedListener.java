/*
 * Silences the player on both channels as soon as it is prepared; GuideIntroFragment attaches it
 * to its looping intro video.
 */
package app.guide;

import android.media.MediaPlayer;

public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
