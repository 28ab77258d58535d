/*
 * Handles the server reply to a storyboard-image replace request for the picture whose id is
 * pictureIndex. When the reply's "code" is 1, it looks up that picture and the modify task it
 * points to through storyboardTaskId. It marks the task as adopted and no longer valid, saves it
 * through the shared greenDAO session, and then reports Success. A non-1 code reports Failure with
 * the server's "msg" and logs the reply detail. A network failure reports NetworkError, and a
 * parse exception reports Failure with the exception message.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;

import json.JsonParser;
import json.JsonWrapper;
import app.model.ResultCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ReplaceStoryboardImgCallback implements okhttp3.Callback {
    /**
     * May be null; every result path checks it before calling.
     */
    public final Contact.ReplaceStorybardImgCallBack callback;
    public final int pictureIndex;

    public ReplaceStoryboardImgCallback(int pictureIndex, Contact.ReplaceStorybardImgCallBack callback) {
        super();
        this.callback = callback;
        this.pictureIndex = pictureIndex;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // The listener is told first, and the failure is then reported to UserManage with the same
        // message.
        Contact.ReplaceStorybardImgCallBack resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onReplaceStorybardImgResult(ResultCode.NetworkError.code, iOException.getMessage());
        }

        UserManage.reportRequestError("modify_storyboard_img", iOException.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String resText;
        try {
            String body = response.body().string();
            AppLogger.logDebug("wdc modify_storyboard_img=" + body);
            JsonWrapper jObject = JsonParser.parseObject(body);
            Integer code = jObject.getInteger("code");
            // "msg" is read before the code is checked, because the failure branch passes it both
            // to the listener and to the error report.
            resText = jObject.getString("msg");
            // If "code" is absent, intValue() throws and the catch block reports Failure.
            if (code.intValue() == 1) {
                // The index is used as a lookup key for the stored picture, not as a list
                // position.
                StoryboardPictureEntity picture = StoryboardModifyManager.findPictureById(this.pictureIndex);
                if (picture != null) {
                    StoryboardModifyTaskEntity task = StoryboardModifyManager.findTaskById(picture.storyboardTaskId);
                    if (task != null) {
                        // The replaced task becomes the adopted one and stops being the valid
                        // pending task.
                        task.isValid = false;
                        task.isAdopt = true;
                        // The database session is opened on first use and stored in a shared
                        // static for later callers.
                        if (DbMigrationHelper.daoSession == null) {
                            Application appContext = AppContextHolder.getInstance().appContext;
                            SQLiteDatabase db = new UpgradeOpenHelper(appContext).getWritableDatabase();
                            DbMigrationHelper.daoSession = new DaoMaster(db).newSession();
                        }

                        DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.update(task);
                    }
                }

                // Success is reported even when the picture or its task is not found, in which
                // case no row is changed.
                Contact.ReplaceStorybardImgCallBack resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onReplaceStorybardImgResult(ResultCode.Success.code, "");
                }
            } else {
                Contact.ReplaceStorybardImgCallBack resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onReplaceStorybardImgResult(ResultCode.Failure.code, resText);
                }

                UserManage.reportRequestErrorDetail("modify_storyboard_img", resText, "&code=0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and read errors are printed and passed to the listener with the exception's
            // message.
            Contact.ReplaceStorybardImgCallBack resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onReplaceStorybardImgResult(ResultCode.Failure.code, e.getMessage());
            }
        }
    }
}
