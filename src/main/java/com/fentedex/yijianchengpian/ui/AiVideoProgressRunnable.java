/*
 * Applies one progress update for the video task being made in AiVideoHistoryActivity. It looks
 * the task up by taskId and acts on taskStatus. On success or failure it copies the result into
 * makingEntity and refreshes the history on the UI thread. While the task is still running it
 * redraws the progress bar and schedules the next poll. The isPolling flag is shared with the poll
 * runnable: it is set here before posting and cleared on success or failure.
 */
package com.fentedex.yijianchengpian.ui;

import android.util.Log;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import common.DaoSessionFactory;

import java.math.RoundingMode;

public final class AiVideoProgressRunnable implements Runnable {
    public final AiVideoHistoryActivity activity;
    public final int progress;

    public AiVideoProgressRunnable(AiVideoHistoryActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VideoListEntity entity = UserManage.findVideoListByTaskId(this.activity.makingEntity.taskId);
        // If no record is stored for the task, nothing is updated and no further poll is scheduled
        // from here.
        if (entity == null) {
            return;
        }
        int taskStatus = entity.taskStatus;
        // Status 0 and 50 count as running, 100 as success and anything above 100 as failure. Any
        // other value falls through with no change.
        if (taskStatus != 0 && taskStatus != 50) {
            if (taskStatus == 100) {
                Log.d("dev", "onUpdateProgressUI_success");
                AiVideoHistoryActivity activity = this.activity;
                activity.isPolling = false;
                VideoDetailEntity selected = activity.makingEntity;
                // Status 2 on makingEntity marks success. The cover, duration text and video URL
                // are copied before the refresh so the row can show them.
                selected.status = 2;
                selected.taskStatus = entity.getTaskStatus();
                VideoDetailEntity detail = this.activity.makingEntity;
                detail.videoCover = entity.scheduleImgUrl;
                detail.duration = DaoSessionFactory.appendInt(new StringBuilder(), entity.duration, "");
                AiVideoHistoryActivity historyActivity = this.activity;
                historyActivity.makingEntity.videoUrl = entity.serviceVideoUrl;
                historyActivity.runOnUiThread(new RefreshHistoryRunnable(historyActivity));
            } else if (taskStatus > 100) {
                AiVideoHistoryActivity activity = this.activity;
                activity.isPolling = false;
                VideoDetailEntity selected = activity.makingEntity;
                // Status 1 marks failure; failReason and canRetry are carried over from the stored
                // record.
                selected.status = 1;
                selected.taskStatus = entity.getTaskStatus();
                AiVideoHistoryActivity historyActivity = this.activity;
                VideoDetailEntity detail = historyActivity.makingEntity;
                detail.failReason = entity.failReason;
                detail.canRetry = entity.canRetry;
                historyActivity.runOnUiThread(new RefreshHistoryRunnable(historyActivity));
            }
        } else {
            QuateTorConvertProgressBar convertBar = (QuateTorConvertProgressBar) this.activity.binding.styleSelectWidget;
            int progress = this.progress;
            int maxProgress = UserManage.maxProgress;
            String text;
            // The percent text is progress divided by maxProgress to one decimal, rounded down.
            // maxProgress must be nonzero, or BigDecimal.divide throws. Without slowDecimalPoint,
            // a trailing zero and then a dangling point are removed: 70 over 10 gives 7.0, then 7,
            // shown as 7%, while 75 over 10 stays 7.5%.
            if (!entity.slowDecimalPoint) {
                StringBuilder builder = new StringBuilder();
                String percent = CommonUtils.toBigDecimal(progress)
                        .divide(CommonUtils.toBigDecimal(Integer.valueOf(maxProgress)), 1, RoundingMode.DOWN).toString();
                // Drop trailing zeros and a dangling decimal point
                text = DaoSessionFactory.appendString(builder,
                        percent != null && percent.indexOf(".") > 0 ? percent.replaceAll("0+?$", "").replaceAll("[.]$", "") : percent, "%");
            } else {
                // With slowDecimalPoint set, the one-decimal form is kept as it is, for example
                // 7.0%.
                text = CommonUtils.toBigDecimal(progress)
                        .divide(CommonUtils.toBigDecimal(Integer.valueOf(maxProgress)), 1, RoundingMode.DOWN).toString() + "%";
            }
            convertBar.updateState(text, "", false, false);
            convertBar.progressBar.setProgress(progress);
            convertBar.requestLayout();
            convertBar.postInvalidate();
            AiVideoHistoryActivity activity = this.activity;
            // Only one poll is queued at a time. When isPolling is already set, nothing is posted;
            // otherwise VideoHistoryProgressRunnable runs 500 ms later.
            if (!activity.isPolling) {
                activity.isPolling = true;
                activity.handler.postDelayed(new VideoHistoryProgressRunnable(activity, entity), 500L);
            }
        }
    }
}
