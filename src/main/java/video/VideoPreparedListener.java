package video;

import android.media.MediaPlayer;

/** Mutes a tutorial video once it is ready, as the app's other video previews do. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0f, 0f);
    }
}
