package player;

import android.media.MediaPlayer;

/**
 * Background-music player; refresh plays the music again from its start position.
 */
public final class BgmPlayer {

    public static final class Defaults {
        /** Start position in ms. */
        public static int initialValue = 0;
    }

    public final MediaPlayer mediaPlayer;

    public BgmPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void refresh() {
        mediaPlayer.seekTo(Defaults.initialValue);
        mediaPlayer.start();
    }
}
