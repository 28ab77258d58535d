package androidx.appcompat.widget;

import android.media.MediaPlayer;

/** API 26 helper: seeks a MediaPlayer to a long position in milliseconds. */
public final class MediaSeekHelper {
    public static void seekToClosest(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }
}
