/*
 * Sets the player volume once the media is prepared: full on both channels when the current user's
 * attributionAdType is 0, 5, 10, 12 or 13, and muted for any other value.
 */
package app.guide;

import android.media.MediaPlayer;

import com.fentedex.baselib.mgr.UserManage;

public class VolumeOnPreparedListener implements MediaPlayer.OnPreparedListener {
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (UserManage.getUserBean().attributionAdType == 0
                || UserManage.getUserBean().attributionAdType == 5
                || UserManage.getUserBean().attributionAdType == 10
                || UserManage.getUserBean().attributionAdType == 12
                || UserManage.getUserBean().attributionAdType == 13) {
            mp.setVolume(1f, 1f);
        } else {
            mp.setVolume(0f, 0f);
        }
    }
}
