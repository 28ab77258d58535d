/*
 * Runs on the UI thread after a history video download fails. It passes the callback's entity to
 * the activity adapter's updateDownloadState with false.
 */
package com.fentedex.yijianchengpian.ui;

public final class DownloadFailRunnable implements Runnable {
    public final HistoryVideoDownloadCallback callback;

    public DownloadFailRunnable(HistoryVideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HistoryVideoDownloadCallback current = this.callback;
        current.activity.adapter.updateDownloadState(current.entity, false);
    }
}
