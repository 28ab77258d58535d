package videoplay;

import android.media.MediaPlayer;

import androidx.lifecycle.AppLogger;

/**
 * Logs a material video error and reports it handled, so no system error dialog shows.
 */
public final class MaterialErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.logDebug("material video error what=" + what + " extra=" + extra);
        return true;
    }
}
