/*
 * Loops the dialog's video view by starting it again from the media player's completion callback.
 */
package com.fentedex.yijianchengpian.pop;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DialogAdjustPicDescribe ownerPopup;

    public VideoCompletionListener(DialogAdjustPicDescribe dialog) {
        this.ownerPopup = dialog;
    }

    // Restarts the video so it loops
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.ownerPopup.videoView.start();
    }
}
