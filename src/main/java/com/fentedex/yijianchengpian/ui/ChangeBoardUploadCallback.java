/*
 * Handles the reply to committing an uploaded storyboard picture. A blank reply shows a network
 * toast, and a code other than 1 shows the server msg and reports the failure with its code. On
 * success the local VideoListEntity for the task is marked as having a changed picture, and the
 * current storyboard's sort number is added to its comma-separated changeSorts. The stored row is
 * updated, or a new one is inserted, and then loading is shown and the frame list is requested
 * again.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.presenters.AiFrameListPresenter;

import common.DaoSessionFactory;
import json.JsonWrapper;
import json.JsonParser;

public final class ChangeBoardUploadCallback implements androidx.lifecycle.Observer {
    public final AiChangeBoardListActivity activity;

    public ChangeBoardUploadCallback(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String uploadCommitResponse = (String) o;
        AiChangeBoardListActivity currentActivity = activity;

        if (TextUtils.isEmpty(uploadCommitResponse)) {
            Toast.makeText(currentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();

        } else {
            JsonWrapper uploadCommitResult = JsonParser.parse(uploadCommitResponse);
            Integer nApiStatus = uploadCommitResult.getInteger("code");
            if (nApiStatus.intValue() != 1) {
                String msg = uploadCommitResult.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show();
                }
                // The error report is sent whether or not msg is empty, so the failure code is
                // recorded either way.
                UserManage.reportRequestErrorDetail("uploadCommit", msg, "&code=" + nApiStatus);
            } else {
                androidx.lifecycle.AppLogger.logDebug("dev uploadCommitResponse=" + uploadCommitResponse);

                VideoListEntity entity = UserManage.findVideoListByTaskId(currentActivity.taskId);
                if (entity != null) {
                    entity.isChangeStoryboardPic = true;

                    // Builds the new sort list. An empty changeSorts becomes just the current
                    // sort, e.g. "4". Otherwise the sort is appended only if the text does not
                    // already contain it, so "1,3" with sort 5 becomes "1,3,5", while "1,3" with
                    // sort 3 stays as it is.
                    String sorts = TextUtils.isEmpty(entity.changeSorts) ? (currentActivity.currentStoryboard.sort + "") : (!entity.changeSorts.contains(currentActivity.currentStoryboard.sort + "") ? (entity.changeSorts + "," + currentActivity.currentStoryboard.sort) : entity.changeSorts);
                    androidx.lifecycle.AppLogger.logDebug("dev sorts=" + sorts);

                    entity.changeSorts = sorts;
                    // The shared DAO session is opened lazily here, because it may not exist yet
                    // when this callback runs.
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                    }
                    DbMigrationHelper.daoSession.videoListEntityDao.update(entity);
                } else {
                    // No local row exists for this task, so one is created with status 2 and
                    // taskStatus 100 and inserted rather than updated.
                    entity = new VideoListEntity();
                    entity.videoTaskId = currentActivity.taskId;
                    entity.status = 2;
                    entity.taskStatus = 100;
                    entity.isChangeStoryboardPic = true;

                    String sorts = TextUtils.isEmpty(entity.changeSorts) ? (currentActivity.currentStoryboard.sort + "") : (!entity.changeSorts.contains(currentActivity.currentStoryboard.sort + "") ? (entity.changeSorts + "," + currentActivity.currentStoryboard.sort) : entity.changeSorts);
                    androidx.lifecycle.AppLogger.logDebug("dev sorts=" + sorts);

                    entity.changeSorts = sorts;
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                    }
                    DbMigrationHelper.daoSession.videoListEntityDao.insert(entity);
                }

                currentActivity.showLoading();
                AiFrameListPresenter frameListPresenter =  (AiFrameListPresenter)currentActivity.getPresenter();
                frameListPresenter.requestFrameList(currentActivity.taskId, frameListPresenter.view3);
            }
        }
    }
}
