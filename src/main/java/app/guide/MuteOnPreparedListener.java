/*
 * Mutes both channels of the player as soon as the media is prepared.
 */
package app.guide;

import android.media.MediaPlayer;

public class MuteOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0f, 0f);
    }
}
