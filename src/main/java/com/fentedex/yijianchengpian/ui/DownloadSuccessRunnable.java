/*
 * Runs on the UI thread after a history video download succeeds. It passes the callback's entity
 * to the activity adapter's updateDownloadState with true.
 */
package com.fentedex.yijianchengpian.ui;

public final class DownloadSuccessRunnable implements Runnable {
    public final HistoryVideoDownloadCallback callback;

    public DownloadSuccessRunnable(HistoryVideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HistoryVideoDownloadCallback current = this.callback;
        current.activity.adapter.updateDownloadState(current.entity, true);
    }
}
