/*
 * Set on each resume by AiVideoFragment2.onResume; the volume is decided when the player reports
 * that it is prepared.
 */
package app.guide;

import android.media.MediaPlayer;

import com.fentedex.baselib.mgr.UserManage;

/** Plays the video with sound only for certain attribution ad types, muted otherwise. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Both channels get the same volume: full for types 0, 5, 10, 12 and 13, and zero for any
        // other value.
        if (UserManage.getUserBean().attributionAdType == 0 || UserManage.getUserBean().attributionAdType == 5 || UserManage.getUserBean().attributionAdType == 10 || UserManage.getUserBean().attributionAdType == 12 || UserManage.getUserBean().attributionAdType == 13) {
            mediaPlayer.setVolume(1.0f, 1.0f);
        } else {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }
}
