/*
 * Handles the reply to a "video_stop" request and reports the outcome to an optional
 * CompositeVideoCallBack. A transport or body-read failure yields NetworkError, while a parse
 * error or a code other than 1 yields Failure. On code 1 the row for taskId is written back,
 * polling restarts for the row of oldTaskId, the shared polling flag is set, and onSuccess
 * receives oldTaskId.
 */
package com.fentedex.yijianchengpian.manage;

import app.model.ResultCode;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import common.DaoSessionFactory;
import json.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoStatusCallback implements Callback {
    public final Contact.CompositeVideoCallBack callBack;
    public final String taskId;
    public final String oldTaskId;

    public VideoStatusCallback(Contact.CompositeVideoCallBack callBack, String taskId, String oldTaskId) {
        this.callBack = callBack;
        this.taskId = taskId;
        this.oldTaskId = oldTaskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The error is reported before the caller hears of it; callBack may be null, so each call
        // to it is guarded.
        UserManage.reportRequestError("video_stop", e.getMessage());
        if (callBack != null) {
            callBack.onFailure(ResultCode.NetworkError.code);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String jsonStr;
        try {
            jsonStr = response.body().string();
        } catch (IOException e) {
            // A read failure is a network failure.
            onFailure(call, e);
            return;
        }
        int status;
        try {
            // A RuntimeException from parsing is reported as Failure, not as a network error.
            status = JsonParser.parseObject(jsonStr).getInteger("code").intValue();
        } catch (RuntimeException e) {
            if (callBack != null) {
                callBack.onFailure(ResultCode.Failure.code);
            }
            return;
        }
        if (status == 1) {
            VideoListEntity entity = UserManage.findVideoListByTaskId(taskId);
            if (entity != null) {
                // Opens the shared session lazily when it has not been opened yet.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                DbMigrationHelper.daoSession.videoListEntityDao.update(entity);
            }
            // Polling restarts for the row of oldTaskId, not taskId, and that same id is passed to
            // onSuccess.
            VideoTaskManager.restartPolling(UserManage.findVideoListByTaskId(oldTaskId));
            VideoTaskManager.polling = true;
            if (callBack != null) {
                callBack.onSuccess(oldTaskId);
            }
        }else {
            if (callBack != null) {
                callBack.onFailure(ResultCode.Failure.code);
            }
        }
    }
}
