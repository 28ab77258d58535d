/*
 * Shows seek feedback on the play activity for one played position. It reveals the fast-progress
 * container, writes "played / total" text and sets the bar to a percentage. It then picks the back
 * or forward icon by comparing with the activity's lastUpdateTime, which it updates.
 */
package app.pelletor;

import android.view.View;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.CommonUtils;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

/**
 * 更新快进/快退时的进度显示。
 */
public final class SeekProgressUpdater implements Runnable {
    public final PelleTorPlayActivity activity;
    public final long playedPosition;

    public SeekProgressUpdater(PelleTorPlayActivity activity, long playedPosition) {
        this.activity = activity;
        this.playedPosition = playedPosition;
    }

    @Override
    public void run() {
        PelleTorPlayActivity self = activity;
        long playedDuration = playedPosition;

        if (self.fastProgressContainer != null) {
            self.fastProgressContainer.setVisibility(View.VISIBLE);
        }
        final int totalDuration = self.videoView.getDuration();
        String playedTime = CommonUtils.formatMinutesSeconds(playedDuration);
        String totalTime = CommonUtils.formatMinutesSeconds(totalDuration);
        self.progressText.setText(self.getString(R.string.format_current_char_total_video_duration, playedTime, totalTime));
        // Float division gives the played share; e.g. 30000 played of 120000 total gives 0.25 and
        // progress 25.
        final float ratio = (float) playedDuration / totalDuration;
        AppLogger.logDebug("tester 快进/快退进度 playedDuration = " + playedDuration);
        AppLogger.logDebug("tester 快进/快退进度 totalDuration = " + totalDuration);
        AppLogger.logDebug("tester 快进/快退进度 ratio = " + ratio);
        AppLogger.logDebug("tester 快进/快退进度 = " + ratio);
        self.progressBar.setProgress((int) (100 * ratio));

        // The icon only changes when the position differs from the last one: a smaller position
        // shows the back icon, otherwise the forward icon.
        if (playedDuration != self.lastUpdateTime) {
            if (self.lastUpdateTime > playedDuration) {
                self.fastStateIcon.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_back);
            } else {
                self.fastStateIcon.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_forward);
            }
            self.lastUpdateTime = playedDuration;
        }
    }
}
