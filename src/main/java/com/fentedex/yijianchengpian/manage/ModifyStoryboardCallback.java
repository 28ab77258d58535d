/*
 * Handles the server reply to a storyboard-modify request for one storyboard slot, identified by a
 * video task id and a sort position. When the reply's "code" is 1, it takes the new task id from
 * "result" and marks the slot's currently valid task row as invalid. It clears the adopted flag on
 * the slot's adopted row and records that row's id as the new row's backTaskId, then inserts a new
 * valid task row. Next it notifies StoryboardModifyManager.callback and starts progress polling
 * for the new task id. Rejections, exceptions and network failures are reported through UserManage
 * and passed to the same shared callback as failures, with the endpoint path.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;

import app.init.AppInitializer;
import json.JsonParser;
import json.JsonWrapper;
import app.model.ResultCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class ModifyStoryboardCallback implements okhttp3.Callback {
    /**
     * Both values locate the slot's existing task rows and are copied onto the new row.
     */
    public final String videoTaskId;
    public final int storyboardSort;

    public ModifyStoryboardCallback(String videoTaskId, int storyboardSort) {
        super();
        this.videoTaskId = videoTaskId;
        this.storyboardSort = storyboardSort;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Transport failures pass NetworkError, while rejections and parse errors below pass
        // Failure, so listeners can tell the two apart.
        UserManage.reportRequestError("modify_storyboard", iOException.getMessage());
        // The listener is read from a static field when the reply arrives, so it is whichever
        // listener is registered at that moment.
        Contact.GenerateImgCallBack generateCallback = StoryboardModifyManager.callback;
        if (generateCallback != null) {
            generateCallback.onFailure(ResultCode.NetworkError.code, "/papp/ai_video/modify_storyboard");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Reading the body consumes it, so it is read once and the same string is used for
            // logging, parsing and error reporting.
            String body = response.body().string();
            AppLogger.logDebug("wdc modify_storyboard=" + body);
            JsonWrapper json = JsonParser.parseObject(body);
            // If "code" is absent, intValue() throws, and the catch below turns that into a
            // Failure report.
            if (json.getInteger("code").intValue() == 1) {
                String taskId = json.getJsonObject("result").getString("taskId");
                // The greenDAO session is a shared static that is opened on first use, so later
                // callers reuse it instead of opening the database again.
                if (DbMigrationHelper.daoSession == null) {
                    Application appContext = AppContextHolder.getInstance().appContext;
                    SQLiteDatabase db = new UpgradeOpenHelper(appContext).getWritableDatabase();
                    DbMigrationHelper.daoSession = new DaoMaster(db).newSession();
                }
                AbstractDao taskDao = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao;
                // The old valid row is invalidated before the insert, so the new row replaces it
                // as the slot's valid task.
                StoryboardModifyTaskEntity vaskEntity = StoryboardModifyManager.findValidTask(this.storyboardSort, this.videoTaskId);
                if (vaskEntity != null && vaskEntity.isValid) {
                    vaskEntity.isValid = false;
                    taskDao.update(vaskEntity);
                }

                // The adopted row is kept as the fallback: its taskId becomes backTaskId, and it
                // loses its adopted flag.
                vaskEntity = StoryboardModifyManager.findAdoptedTask(this.storyboardSort, this.videoTaskId);
                StoryboardModifyTaskEntity newTask = new StoryboardModifyTaskEntity();
                newTask.taskId = taskId;
                newTask.storyboardSort = this.storyboardSort;
                newTask.isValid = true;
                newTask.videoId = 0L;
                newTask.videoTaskId = this.videoTaskId;
                newTask.requestType = 1;
                newTask.modifyType = 2;
                if (vaskEntity != null) {
                    newTask.backTaskId = vaskEntity.taskId;
                    vaskEntity.isAdopt = false;
                    taskDao.update(vaskEntity);
                }

                // The insert happens after both updates, so the lookups above cannot return the
                // new row.
                taskDao.insert(newTask);
                Contact.GenerateImgCallBack generateCallback = StoryboardModifyManager.callback;
                if (generateCallback != null) {
                    // The listener receives the slot position and the modifyType just stored,
                    // which here is 2.
                    generateCallback.onGenerateSuccess(this.storyboardSort, newTask.modifyType);
                }

                // Polling uses the new server task id, not the local videoTaskId.
                StoryboardModifyManager.queryProgress(taskId, StoryboardModifyManager.callback);
            } else {
                String resText = json.getString("msg");
                if (!TextUtils.isEmpty(resText)) {
                    // OkHttp runs this callback off the main thread, so the toast is posted to the
                    // current activity's UI thread; a null or empty "msg" shows nothing.
                    AppInitializer.getCurrentActivity().runOnUiThread(new ShowToastTask(resText));
                }

                UserManage.reportRequestErrorDetail("modify_storyboard", body, "&code=0");
                Contact.GenerateImgCallBack generateCallback = StoryboardModifyManager.callback;
                if (generateCallback != null) {
                    generateCallback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
                }
            }
        } catch (Exception e) {
            UserManage.reportRequestError("modify_storyboard", e.getMessage());
            Contact.GenerateImgCallBack generateCallback = StoryboardModifyManager.callback;
            if (generateCallback != null) {
                generateCallback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
            }
        }
    }
}
