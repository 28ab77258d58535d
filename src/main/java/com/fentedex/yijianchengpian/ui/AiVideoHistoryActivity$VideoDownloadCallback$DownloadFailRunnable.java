package com.fentedex.yijianchengpian.ui;

/**
 * Posted to the UI thread to mark the entity's download as failed in the adapter.
 */
public final class AiVideoHistoryActivity$VideoDownloadCallback$DownloadFailRunnable implements Runnable {
    public final AiVideoHistoryActivity$VideoDownloadCallback callback;

    public AiVideoHistoryActivity$VideoDownloadCallback$DownloadFailRunnable(AiVideoHistoryActivity$VideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        AiVideoHistoryActivity$VideoDownloadCallback current = this.callback;
        current.activity.adapter.updateDownloadState(current.entity, false);
    }
}
