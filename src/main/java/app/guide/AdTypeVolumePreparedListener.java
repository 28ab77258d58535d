/*
 * Sets the guide video's volume once the player is prepared: full volume on both channels when the
 * stored user's attribution ad type is one of five listed values, and silent for any other value.
 */
package app.guide;

import android.media.MediaPlayer;

import com.fentedex.baselib.mgr.UserManage;

public final class AdTypeVolumePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (UserManage.getUserBean().attributionAdType == 0 || UserManage.getUserBean().attributionAdType == 5 || UserManage.getUserBean().attributionAdType == 10 || UserManage.getUserBean().attributionAdType == 12 || UserManage.getUserBean().attributionAdType == 13) {
            mediaPlayer.setVolume(1.0f, 1.0f);
        } else {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }
}
