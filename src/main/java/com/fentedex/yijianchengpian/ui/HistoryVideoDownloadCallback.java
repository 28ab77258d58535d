/*
 * Reacts to the download of one history video. A failure logs an event and posts
 * DownloadFailRunnable. A success stores the local path on the matching list record in the
 * database, logs an event, saves the file to the gallery and posts DownloadSuccessRunnable.
 * Progress posts ProgressUpdateRunnable. Every UI change and gallery save goes through the current
 * activity, not the held one.
 */
package com.fentedex.yijianchengpian.ui;

import app.callback.TaskCallback;
import app.init.AppInitializer;
import common.DaoSessionFactory;
import text.TextBuilder;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;

public final class HistoryVideoDownloadCallback implements TaskCallback {
    public final AiVideoHistoryActivity activity;
    public final VideoDetailEntity entity;

    public HistoryVideoDownloadCallback(AiVideoHistoryActivity activity, VideoDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    // Called when the download fails
    @Override
    public final void onStart() {
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", TextBuilder.newBuilder("&onDownLoadFail=1&taskId=").append(this.entity.taskId).toString());
        AppInitializer.getCurrentActivity().runOnUiThread(new DownloadFailRunnable(this));
    }

    // Called with the local path once the download succeeded
    @Override
    public final void onFailure(String videoPath) {
        // Looks up the stored list record by task id so that the update below writes the new path
        // back to it.
        final VideoListEntity listEntity = UserManage.findVideoListByTaskId(this.entity.taskId);
        listEntity.inVideoPath = videoPath;
        // Opens the shared DAO session on first use, so the update works even if the database was
        // not opened yet.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }

        DbMigrationHelper.daoSession.videoListEntityDao.update(listEntity);
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", TextBuilder.newBuilder("&onDownLoadSuccess=1&taskId=").append(this.entity.taskId).toString());
        final AiVideoHistoryActivity currentActivity = this.activity;
        // Reads the record again after the update and saves the file at its stored path to the
        // gallery; SaveResultCallback reports back to the held activity.
        final VideoListEntity savedEntity = UserManage.findVideoListByTaskId(this.entity.taskId);
        CommonUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), savedEntity.inVideoPath, new SaveResultCallback(currentActivity));
        AppInitializer.getCurrentActivity().runOnUiThread(new DownloadSuccessRunnable(this));
    }

    @Override
    public final void onProgress(int progress) {
        // Forwards each progress value unchanged to the UI thread.
        AppInitializer.getCurrentActivity().runOnUiThread(new ProgressUpdateRunnable(this, progress));
    }
}
