/*
 * Handles the reply to a retry request for a video task as an OkHttp callback. A network failure,
 * or a reply whose code is not 1, shows a "check the network and retry" toast on the current
 * activity and reports the error under "retry_task". On code 1 the local list row for
 * detailEntity.taskId is reset to a fresh, unfinished state and saved through the greenDAO
 * session. That row is then handed to VideoTaskManager.restartPolling and, when a listener was
 * given, the first adapter row is redrawn on the UI thread.
 */
package com.fentedex.yijianchengpian.manage;

import android.util.Log;

import app.init.AppInitializer;
import androidx.activity.ContextToastHelper;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryManageListener;
import json.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class RetryTaskCallback implements Callback {
    public final VideoDetailEntity detailEntity;
    public final VideoTaskManager.TaskObserver callback;

    public RetryTaskCallback(VideoDetailEntity detailEntity, AiVideoHistoryManageListener callback) {
        this.detailEntity = detailEntity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp runs callbacks on a background thread, so the toast is posted to the current
        // activity's UI thread.
        AppInitializer.getCurrentActivity().runOnUiThread(() -> ContextToastHelper.showToast("请检查网络后重试", 0));
        UserManage.reportRequestError("retry_task", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body can be read only once, so the same string is logged, parsed and, on a bad
            // code, reported.
            String jsonStr = response.body().string();
            Log.d("wdc","retryTask_jsonStr="+jsonStr);
            // Any exception from reading or parsing here ends in the catch below, which reports it
            // without showing a toast.
            int status = JsonParser.parseObject(jsonStr).getInteger("code").intValue();
            if (status != 1) {
                AppInitializer.getCurrentActivity().runOnUiThread(() -> ContextToastHelper.showToast("请检查网络后重试", 0));
                UserManage.reportRequestError("retry_task", jsonStr);
                return;
            }

            // The shared DAO session is opened lazily from the application context the first time
            // it is needed.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
            }
            AbstractDao videoListDao = DbMigrationHelper.daoSession.videoListEntityDao;
            VideoListEntity entity = UserManage.findVideoListByTaskId(detailEntity.taskId);
            if (entity != null) {
                // 重置任务状态与进度
                entity.status = 0;
                entity.taskStatus = 50;
                entity.boardFail = false;
                // addTime is stamped with the current time, so the row reads as newly started.
                entity.addTime = CommonUtils.getCurrentTimeString();
                entity.schedule = "0";
                entity.isOver = "1";
                entity.scheduleImgUrl = null;
                entity.retryNum = 0;
                entity.slowDecimalPoint = false;
                // Only a row that was found is written back, and the greenDAO update replaces the
                // stored row by its key.
                videoListDao.update(entity);
            }
            VideoTaskManager.restartPolling(entity);
            if (callback != null) {
                // callback must be an AiVideoHistoryManageListener at runtime, or this cast throws
                // and the catch reports it. notifyItemRangeChanged(0, 1) redraws only adapter
                // position 0.
                AiVideoHistoryManageListener listener = (AiVideoHistoryManageListener) callback;
                AppInitializer.getCurrentActivity().runOnUiThread(() -> listener.activity.adapter.notifyItemRangeChanged(0, 1));
            }
        } catch (Exception e) {
            // Every exception in the success path lands here, including a bad cast or a database
            // error.
            e.printStackTrace();
            UserManage.reportRequestError("retry_task", e.getMessage());
        }
    }
}
