/*
 * Applies a download percentage to the history callback's video entity on the thread that runs it,
 * then redraws only that entity's row in the history adapter, and only when the stored progress
 * value actually changes.
 */
package com.fentedex.yijianchengpian.ui;

import app.ui.misc.VideoHistoryAdapter;
import com.fentedex.baselib.entities.VideoDetailEntity;

public final class ProgressUpdateRunnable implements Runnable {
    public final HistoryVideoDownloadCallback callback;
    public final int progress;

    public ProgressUpdateRunnable(HistoryVideoDownloadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        HistoryVideoDownloadCallback current = this.callback;
        VideoHistoryAdapter adapter = current.activity.adapter;
        VideoDetailEntity entity = current.entity;
        int newProgress = this.progress;

        entity.setDownLoading();
        // An equal value skips the redraw, and indexOf returns -1 when the entity is no longer
        // listed, so no row is notified.
        if (entity.downloadProgress != newProgress) {
            entity.downloadProgress = newProgress;
            int indexOf = adapter.items.indexOf(entity);
            if (indexOf >= 0) {
                adapter.notifyItemChanged(indexOf);
            }
        }
    }
}
