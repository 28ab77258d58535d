/*
 * Draws the upload progress ring from the adapter's progressCount and keeps re-posting itself on
 * the adapter's main handler until the count reaches 100. Each run maps percent to sweep angle,
 * redraws, then either schedules another pass or tears down the adapter's progress state. The
 * adapter's progressCount, progressRunnable, progressEnabled and mainHandler are shared between
 * this task and the adapter.
 */
package app.ui.misc;

import com.fentedex.yijianchengpian.widgets.QuateTorCircleProgress;

import text.TextBuilder;

public final class UploadProgressUpdater implements Runnable {
    public final ExchangeListAdapter uploader;
    public final QuateTorCircleProgress progressView;

    public UploadProgressUpdater(ExchangeListAdapter adapter, QuateTorCircleProgress quateTorCircleProgress) {
        this.uploader = adapter;
        this.progressView = quateTorCircleProgress;
    }

    @Override
    public final void run() {
        QuateTorCircleProgress progressView = this.progressView;
        // Percent to degrees: 100% is a full 360° circle
        progressView.sweepAngle = this.uploader.progressCount * 3.6F;
        progressView.requestLayout();
        progressView.postInvalidate();
        // At exactly 100, the adapter's progress runnable is cancelled and cleared, progress is
        // disabled, and the count resets to 0 for the next upload. Only an exact 100 stops the
        // loop.
        if (this.uploader.progressCount == 100) {
            androidx.lifecycle.AppLogger.logError("================= progress 完成上传 100% =================");
            this.uploader.mainHandler.removeCallbacks(this.uploader.progressRunnable);
            this.uploader.progressRunnable = null;
            this.uploader.progressEnabled = false;
            this.uploader.progressCount = 0;
        } else {
            androidx.lifecycle.AppLogger.logError(TextBuilder.newBuilder("================= progress 继续更新进度 ").append(this.uploader.progressCount).append(" =================").toString());
            // Removing before posting keeps at most one pending copy of this task in the handler
            // queue.
            this.uploader.mainHandler.removeCallbacks(this);
            this.uploader.mainHandler.post(this);
        }

    }


}
