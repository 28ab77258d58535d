package app.ui.misc;

import android.media.MediaPlayer;

import androidx.lifecycle.AppLogger;

/** A background preview played to its end: the player is reset for the next source. */
public final class BgmCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLogger.logDebug("xyz 播放完成");
        mp.reset();
    }
}
