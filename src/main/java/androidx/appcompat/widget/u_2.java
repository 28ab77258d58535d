package androidx.appcompat.widget;

import android.media.MediaPlayer;

/** API 26 helper: seeks a MediaPlayer to a long position in milliseconds. */
public final class u_2 {
    public static void m(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }
}
