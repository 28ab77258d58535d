package videoplay;

import android.media.MediaPlayer;

import androidx.lifecycle.f0_2;

/**
 * Logs a material video error and reports it handled, so no system error dialog shows.
 */
public final class MaterialErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        f0_2.r("material video error what=" + what + " extra=" + extra);
        return true;
    }
}
