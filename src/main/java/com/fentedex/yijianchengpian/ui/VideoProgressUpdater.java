/*
 * Updates the fullscreen player's seek overlay for a drag position. It shows the loading layout,
 * writes played and total time as text, and sets loadingBar to a percentage. It switches the cover
 * icon between rewind and forward by comparing the position with the last one kept in
 * activity.startTime.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.view.View;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.CommonUtils;

public final class VideoProgressUpdater implements Runnable {
  public final AiVideoPlayActivity activity;
  public final long playedDuration;
  public VideoProgressUpdater(AiVideoPlayActivity activity, long playedDuration) {
    this.activity = activity;
    this.playedDuration = playedDuration;
  }
  @Override
  public void run() {
    AiVideoPlayActivity activity = this.activity;
    long playedDuration = this.playedDuration;
    if (activity.loadingLayout != null) {
      activity.loadingLayout.setVisibility(View.VISIBLE);
    }
    // The total duration from the video view feeds both the time text and the ratio below.
    int totalDuration =  activity.videoView.getDuration();
    String formattedPlayed =
            CommonUtils.formatMinutesSeconds(playedDuration);
    String formattedTotal =
            CommonUtils.formatMinutesSeconds(totalDuration);
    activity.binding.progressText.setText(activity.getString(R.string.format_current_char_total_video_duration, formattedPlayed, formattedTotal));
    // Example: played 30000 and total 120000 give 0.25, so the bar is set to 25; a total of 0
    // gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
    float progress = (float) playedDuration / totalDuration;

    AppLogger.logDebug(
            "slog 快进/快退进度 playedDuration = " + playedDuration);
    AppLogger.logDebug(
            "slog 快进/快退进度 totalDuration = " + totalDuration);
    AppLogger.logDebug("slog 快进/快退进度 ratio = " + progress);
    AppLogger.logDebug("slog 快进/快退进度 = " + progress);

    activity.loadingBar.setProgress((int) (progress * 100F));
    // An equal position leaves the icon unchanged. A smaller one shows rewind: a last position of
    // 60000 and a new one of 45000 show the back icon. Storing playedDuration makes the next call
    // compare against this one.
    if (playedDuration != activity.startTime) {
      // 根据拖动方向切换快退/快进图标
      if (activity.startTime > playedDuration) {
        // 快退
        activity.coverImage.setImageResource(R.mipmap.fullscreen_video_back);
      } else {
        // 快进
        activity.coverImage.setImageResource(R.mipmap.fullscreen_video_forward);
      }
      activity.startTime = playedDuration;
      // 更新上次播放位置
    }
  }
}
