/*
 * Sizes and reveals a popup's preview video once the media player is prepared. It mutes the
 * player, reads the video's pixel size and makes the video view as wide as the content card, then
 * hides the loading widget.
 */
package com.fentedex.yijianchengpian.pop;

import android.view.View;
import android.media.MediaPlayer;
import android.view.ViewGroup;

public final class AdjustPicDescribePreparedListener implements MediaPlayer.OnPreparedListener {
    public final PopAdjustPicDescribe popup;

    public AdjustPicDescribePreparedListener(PopAdjustPicDescribe describe) {
        this.popup = describe;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(0.0F, 0.0F);
        PopAdjustPicDescribe popup = this.popup;
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        ViewGroup.LayoutParams layoutParams = popup.contentCard.getLayoutParams();
        ViewGroup.LayoutParams videoParamas = popup.videoView.getLayoutParams();
        // Width-to-height ratio. For example, a 720x1280 video gives 0.5625.
        float ratio = (videoWidth * 1.0F) / videoHeight;
        if (ratio == 1.0F) {
            videoParamas.width = layoutParams.width;
            videoParamas.height = layoutParams.width;
            popup.videoView.setLayoutParams(videoParamas);
        } else if (videoWidth < videoHeight) {
            videoParamas.width = layoutParams.width;
            // Portrait case: height is the card width divided by the ratio, so a 600-wide card
            // with ratio 0.5625 gives 1066. Landscape videos keep their existing layout params.
            videoParamas.height = (int) (layoutParams.width / ratio);
            popup.videoView.setLayoutParams(videoParamas);
        }

        this.popup.loadingWidget.setVisibility(View.GONE);
    }

}
