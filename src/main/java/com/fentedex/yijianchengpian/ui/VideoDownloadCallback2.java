/*
 * Drives the download-then-share flow of AiVideoPlayActivity from TaskCallback events. onStart
 * logs a shareVideo event flagged onDownLoadFail, brings back the action buttons and shows a retry
 * toast. onFailure receives the downloaded file path, saves it on the task's VideoListEntity, logs
 * onDownLoadSuccess, brings back the buttons and opens the share sheet. UI changes go through
 * runOnUiThread on the current foreground activity, which also supplies the toast and share
 * context.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ShareUtils;

import app.callback.TaskCallback;
import common.DaoSessionFactory;
import app.init.AppInitializer;

public final class VideoDownloadCallback2 implements TaskCallback {

    public final AiVideoPlayActivity activity;

    public VideoDownloadCallback2(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "shareVideo", "&onDownLoadFail=1&taskId=" + activity.taskId);
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.actionLayout.setVisibility(View.VISIBLE);
                activity.binding.downloadingLayout.setVisibility(View.GONE);
                Toast.makeText(AppInitializer.getCurrentActivity(), "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFailure(String inVideoPath) {
        // A VideoListEntity must already exist for the task id, and the path is stored on it
        // before the database row is updated.
        VideoListEntity videoList = UserManage.findVideoListByTaskId(activity.taskId);
        videoList.inVideoPath = inVideoPath;
        // The DAO session is opened on first use and kept in the shared static field.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession =
                    android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        DbMigrationHelper.daoSession.videoListEntityDao.update(videoList);
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "shareVideo", "&onDownLoadSuccess=1&taskId=" + activity.taskId);
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.actionLayout.setVisibility(View.VISIBLE);
                activity.binding.downloadingLayout.setVisibility(View.GONE);
            }
        });
        ShareUtils.shareFile(AppInitializer.getCurrentActivity(), videoList.inVideoPath, "video/*");
    }

    /**
     * Hides binding.actionLayout and shows binding.downloadingLayout. The text and the bar both take the same progress value.
     */
    @Override
    public void onProgress(int progress) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.actionLayout.setVisibility(View.GONE);
                activity.binding.downloadingLayout.setVisibility(View.VISIBLE);
                // A progress of 42 puts 42 in front of the downloading text and sets the bar to
                // 42.
                activity.binding.downloadProgressText.setText(new StringBuilder().append(progress).append("% 下载中...\n完成后可保存/分享"));
                activity.binding.downloadProgressBar.setProgress(progress);
            }
        });
    }
}
