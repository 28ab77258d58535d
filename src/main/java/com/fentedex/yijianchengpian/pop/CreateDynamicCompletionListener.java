/*
 * Video completion listener that calls start on the popup's previewVideo each time the clip ends,
 * so the preview loops.
 */
package com.fentedex.yijianchengpian.pop;

import android.media.MediaPlayer;

public final class CreateDynamicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PopCreateDynamicDescribe popup;

    public CreateDynamicCompletionListener(PopCreateDynamicDescribe describe) {
        this.popup = describe;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        popup.previewVideo.start();
    }

}
