/*
 * Recording listener for a voice setup popup. When the recorder reports finish it clears the voice
 * list highlight by setting the index to -1, and it ignores playback state changes.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.baselib.utils.AudioRecordUtils;

public final class VoiceConfigureRecordListener implements AudioRecordUtils.RecordListener {
    public final PopVoiceConfigure popup;

    public VoiceConfigureRecordListener(PopVoiceConfigure voiceConfigure) {
        this.popup = voiceConfigure;
    }

    @Override
    public void onFinish(int i) {
        popup.voiceAdapter.setHighlightedIndex(-1);
    }

    @Override
    public void onPlaybackStateChanged(int i, boolean flag) {
    }

}
