/*
 * Tracks the download of a history video for sharing and shows each stage in the history list.
 * onStart logs a share event and passes false to the row's download state. onProgress marks the
 * entity as downloading and redraws its row when the value changes. onFailure stores the received
 * file path on the task record, saves it through the DAO session, passes true to the download
 * state and opens the system share sheet. Every adapter change runs on the UI thread of the
 * current activity.
 */
package com.fentedex.yijianchengpian.ui;

import android.support.v4.media.DaoSessionOpener;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ShareUtils;

import app.ui.misc.VideoHistoryAdapter;
import app.init.AppInitializer;
import app.callback.TaskCallback;
import common.DaoSessionFactory;
import text.TextBuilder;

public final class AiVideoShareCallback implements TaskCallback {
    public final AiVideoHistoryActivity activity;
    public final VideoDetailEntity entity;

    public AiVideoShareCallback(AiVideoHistoryActivity activity, VideoDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onStart() {
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "shareVideo",
                TextBuilder.of("&onDownLoadFail=1&taskId=").append(entity.taskId).toString());
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.adapter.updateDownloadState(entity, false);
            }
        });
    }

    @Override
    public final void onFailure(String inVideoPath) {
        VideoListEntity videoList = UserManage.findVideoListByTaskId(entity.taskId);
        if (videoList != null) {
            // The path is written and saved only when a stored record exists, but the session is
            // opened either way.
            videoList.inVideoPath = inVideoPath;
        }
        // Open the database session on first use
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        if (videoList != null) {
            DbMigrationHelper.daoSession.videoListEntityDao.update(videoList);
        }
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "shareVideo",
                TextBuilder.of("&onDownLoadSuccess=1&taskId=").append(entity.taskId).toString());
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.adapter.updateDownloadState(entity, true);
            }
        });
        ShareUtils.shareFile(AppInitializer.getCurrentActivity(), inVideoPath, "video/*");
    }

    @Override
    public final void onProgress(int progress) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoHistoryAdapter adapter = activity.adapter;
                VideoDetailEntity videoDetail = entity;
                videoDetail.setDownLoading();
                // Repeated callbacks with the same value skip the redraw. A row no longer in the
                // adapter gives index -1 and is not notified.
                if (videoDetail.downloadProgress != progress) {
                    videoDetail.downloadProgress = progress;
                    int index = adapter.items.indexOf(videoDetail);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }
}
