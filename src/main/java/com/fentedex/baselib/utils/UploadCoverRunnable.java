package com.fentedex.baselib.utils;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.misc.CoverLoadTask;
import app.ui.misc.ExchangeListAdapter;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

/**
 * Off the UI thread: takes the first frame of an uploaded source video as its cover, then sizes
 * the row and shows the cover on the UI thread (CoverLoadTask).
 */
public final class UploadCoverRunnable implements Runnable {
    public final ExchangeListAdapter adapter;
    public final VideoFrameCache cache;
    public final String path;
    public final ConstraintLayout layout;
    public final VideoExchangeDBEntity entity;
    public final QuateTorClipCornerImageView coverView;

    public UploadCoverRunnable(ExchangeListAdapter adapter, VideoFrameCache cache, String path,
                               ConstraintLayout layout, VideoExchangeDBEntity entity,
                               QuateTorClipCornerImageView coverView) {
        this.adapter = adapter;
        this.cache = cache;
        this.path = path;
        this.layout = layout;
        this.entity = entity;
        this.coverView = coverView;
    }

    @Override
    public void run() {
        Bitmap bitmap = cache.getFirstFrame(path);
        if (bitmap != null) {
            adapter.mainHandler.post(new CoverLoadTask(adapter, layout, entity, bitmap.getWidth(), bitmap.getHeight(), coverView, bitmap));
        }
    }
}
