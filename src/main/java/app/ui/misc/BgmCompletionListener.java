package app.ui.misc;

import android.media.MediaPlayer;

import androidx.lifecycle.f0_2;

/** A background preview played to its end: the player is reset for the next source. */
public final class BgmCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        f0_2.r("xyz 播放完成");
        mp.reset();
    }
}
