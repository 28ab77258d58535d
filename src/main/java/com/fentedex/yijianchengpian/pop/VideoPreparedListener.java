/*
 * Handles the prepared event for the dialog's video: it mutes playback, sizes the video view from
 * the video's dimensions against the card width, and then hides the loading widget.
 */
package com.fentedex.yijianchengpian.pop;

import android.view.View;
import android.media.MediaPlayer;
import android.view.ViewGroup;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DialogAdjustPicDescribe ownerPopup;

    public VideoPreparedListener(DialogAdjustPicDescribe dialog) {
        this.ownerPopup = dialog;
    }

    // Mutes the video and fits square or portrait videos to the card's width
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0F, 0.0F);
        DialogAdjustPicDescribe dialog = this.ownerPopup;
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        ViewGroup.LayoutParams cardParams = dialog.videoCard.getLayoutParams();
        ViewGroup.LayoutParams videoParams = dialog.videoView.getLayoutParams();
        // Float division keeps fractional ratios. Landscape videos (ratio above 1) match neither
        // branch and keep their layout size.
        float ratio = (float) videoWidth / videoHeight;
        if (ratio == 1.0F) {
            videoParams.width = cardParams.width;
            videoParams.height = cardParams.width;
            dialog.videoView.setLayoutParams(videoParams);
        } else if (videoWidth < videoHeight) {
            videoParams.width = cardParams.width;
            // For a portrait 720x1280 video the ratio is 0.5625, so a 600 px card width gives a
            // height of 600 / 0.5625 = 1066 px.
            videoParams.height = (int) ((float) cardParams.width / ratio);
            dialog.videoView.setLayoutParams(videoParams);
        }

        this.ownerPopup.loadingWidget.setVisibility(View.GONE);
    }
}
