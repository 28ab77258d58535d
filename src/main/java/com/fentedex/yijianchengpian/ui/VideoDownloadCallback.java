/*
 * Reacts to a video download's task callbacks for AiVideoMakeResultActivity, switching between its
 * action layout and its download-progress layout and logging shareVideo events with the task id.
 * onProgress shows the download layout with the percentage. onStart, as coded, logs a download
 * failure and restores the action layout with a retry toast. onFailure receives the local file
 * path, stores it on the task's VideoListEntity, updates the database and opens the share sheet.
 * View work goes through runOnUiThread of AppInitializer.getCurrentActivity(), so views are
 * touched on the UI thread whichever thread calls in.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.TaskCallback;
import common.DaoSessionFactory;
import app.init.AppInitializer;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ShareUtils;

public final class VideoDownloadCallback implements TaskCallback {
    public final AiVideoMakeResultActivity activity;
    public VideoDownloadCallback(AiVideoMakeResultActivity activity) {
        this.activity = activity;
    }
    // 下载失败回调
    @Override
    public void onStart() {
        // Despite the method name, this logs the onDownLoadFail event and shows the failure toast.
        UserManage.logEventWithParam(
                AppInitializer.getCurrentActivity(),
                "shareVideo",
                "&onDownLoadFail=1&taskId="
                        + activity.taskId);
        AppInitializer.getCurrentActivity()
                .runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                activity.viewBinding.actionLayout.setVisibility(View.VISIBLE);
                                activity.viewBinding.downloadLayout.setVisibility(View.GONE);
                                Toast.makeText(
                                                AppInitializer
                                                        .getCurrentActivity(),
                                                "视频下载失败,请重新点击分享或保存下载",
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
    }
    // 下载成功回调，参数为本地视频路径
    @Override
    public void onFailure(final String e) {
        // 下载完后需要更新本地数据库
        VideoListEntity item = UserManage.findVideoListByTaskId(activity.taskId);
        // The parameter e is the local video path; it is set on the entity before the update so
        // the stored row records it.
        item.inVideoPath = e;
        // The session is opened on first use and kept in the static DbMigrationHelper.daoSession
        // for later calls.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        // The database is updated before sharing, so the saved path persists whatever happens in
        // the share step.
        DbMigrationHelper.daoSession.videoListEntityDao.update(item);
        UserManage.logEventWithParam(
                AppInitializer.getCurrentActivity(),
                "shareVideo",
                "&onDownLoadSuccess=1&taskId="
                        + activity.taskId);
        AppInitializer.getCurrentActivity()
                .runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                activity.viewBinding.actionLayout.setVisibility(View.VISIBLE);
                                activity.viewBinding.downloadLayout.setVisibility(View.GONE);
                            }
                        });
        ShareUtils.shareFile(AppInitializer
                .getCurrentActivity(), item.inVideoPath, "video/*");
    }
    // 下载进度回调
    @Override
    public void onProgress(final int percent) {
        AppInitializer.getCurrentActivity()
                .runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The action buttons stay hidden for as long as progress updates
                                // keep arriving.
                                activity.viewBinding.actionLayout.setVisibility(View.GONE);
                                activity.viewBinding.downloadLayout.setVisibility(View.VISIBLE);
                                TextView p =
                                        activity.viewBinding.downloadText;
                                // Example: percent 45 shows "45% 下载中...\n完成后可保存/分享", and the line
                                // below sets the bar to 45.
                                String tag =
                                        new StringBuilder()
                                                .append(percent)
                                                .append("% 下载中...\n完成后可保存/分享")
                                                .toString();
                                p.setText(tag);
                                activity.viewBinding.downloadProgress.setProgress(percent);
                            }
                        });
    }
}
