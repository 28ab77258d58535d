/*
 * Video completion listener that calls start on the popup's videoView each time the clip ends, so
 * the preview loops.
 */
package com.fentedex.yijianchengpian.pop;

import android.media.MediaPlayer;

public final class AdjustPicDescribeCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PopAdjustPicDescribe popup;

    public AdjustPicDescribeCompletionListener(PopAdjustPicDescribe describe) {
        this.popup = describe;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        popup.videoView.start();
    }
}
