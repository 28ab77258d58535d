/*
 * Runs when the user confirms deleting a history video. A locally saved video is looked up in the
 * DAO by task id and deleted, and then the history is requested again. A server-side video instead
 * sets the view model to loading and queues a stop request, whose reply TaskStopCallback handles.
 * In both cases a videoDelete event is logged with the title and the tools popup is dismissed; if
 * the delete came from imageView10, the page content is also hidden.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;

import java.util.List;

import app.init.AppInitializer;
import common.DaoSessionFactory;
import viewmodel.TaskStopCallback;
import viewmodel.TaskStopState;

import okhttp3.FormBody;

public final class VideoDeleteListener implements PopDeleteRemind.OnDeleteConfirmListener {
    public final AiVideoHistoryActivity activity;
    public final VideoDetailEntity videoEntity;
    public final View anchorView;

    public VideoDeleteListener(AiVideoHistoryActivity activity, VideoDetailEntity videoEntity, View anchorView) {
        this.activity = activity;
        this.videoEntity = videoEntity;
        this.anchorView = anchorView;
    }

    @Override
    public void onConfirm() {
        AiVideoHistoryActivity currentActivity = activity;
        VideoDetailEntity currentVideoEntity = videoEntity;
        View clickedView = anchorView;
        int currentPosition = AiVideoHistoryActivity.defaultIndex;

        if (currentVideoEntity.isLocation) {
            // 删除本地保存
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            List<VideoListEntity> localVideos = DbMigrationHelper.daoSession.videoListEntityDao.loadAll();
            VideoListEntity videoToDelete = null;
            // The first row whose videoTaskId matches is taken. If none matches, nothing is
            // deleted and the history is not reloaded.
            for (VideoListEntity localVideo : localVideos) {
                if (currentVideoEntity.taskId.equals(localVideo.videoTaskId)) {
                    videoToDelete = localVideo;
                    break;
                }
            }
            if (videoToDelete != null) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }
                DbMigrationHelper.daoSession.videoListEntityDao.delete(videoToDelete);

                // Reloads the history after the row is removed.
                currentActivity.viewModel.requestHistory(0, 1);
            }

        } else {
            TaskStopState vm = currentActivity.viewModel;
            String taskId = currentVideoEntity.taskId;

            // postValue delivers the flag on the main thread, so observers see loading as true
            // while the stop request is in flight.
            vm.loadingState.postValue(true);

            FormBody body = new FormBody.Builder()
                    .add("taskId", taskId)
                    .build();

            String url = "https://app.example".concat("/papp/ai_video/stop");

            // The request is queued asynchronously, and TaskStopCallback receives the view model
            // and task id to act on the reply.
            DataService.postEnqueue(body, url, new TaskStopCallback(vm, taskId));

        }
        // 埋点
        UserManage.logEventWithParam(AppInitializer.application, "videoDelete",  "&title=" + CommonUtils.urlEncode(currentVideoEntity.title));
        if (currentActivity.popTools != null) {
            currentActivity.popTools.dismiss();
        }
        // The content area is hidden only when the delete was triggered from imageView10; other
        // anchors leave it visible.
        if (clickedView == currentActivity.binding.imageView10) {
            currentActivity.binding.pageContent.setVisibility(View.GONE);
        }
        if (currentActivity.popTools != null) {
            currentActivity.popTools.dismiss();
        }
    }
}
