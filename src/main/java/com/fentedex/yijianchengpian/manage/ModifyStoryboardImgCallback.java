/*
 * Handles the answer to a storyboard image change sent from the history page, on the network
 * callback thread. A transport failure, a code other than 1, or any exception while reading or
 * parsing the body all end in the same place: loading is hidden and the failure runnable built
 * from modifyType is posted to the UI thread. Only transport failures and non-1 codes are
 * reported; an exception is just printed.
 */
package com.fentedex.yijianchengpian.manage;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;

import java.io.IOException;

import app.adapter.TaskRunnable;
import json.JsonParser;
import json.JsonWrapper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of modify_storyboard_img sent from the storyboard history page ("use" a history record).
 * Code 1 closes the page; any other outcome shows the failure toast for modifyType.
 */
public final class ModifyStoryboardImgCallback implements Callback {
    public final AiChangeBoardHistoryActivity activity;
    public final int modifyType;

    public ModifyStoryboardImgCallback(AiChangeBoardHistoryActivity activity, int modifyType) {
        this.activity = activity;
        this.modifyType = modifyType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserManage.reportRequestError("modify_storyboard_img", e.getMessage());
        activity.hideLoading();
        activity.runOnUiThread(new TaskRunnable(modifyType, activity, 1));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A missing or unreadable body throws here, and the catch below sends it to the
            // failure path.
            String body = response.body().string();
            AppLogger.logDebug("wdc modify_storyboard_img=" + body);
            JsonWrapper json = JsonParser.parseObject(body);
            // A reply without "code" makes intValue() throw, so it is treated as a failure too.
            if (json.getInteger("code").intValue() == 1) {
                activity.hideLoading();
                activity.runOnUiThread(activity::finish);
                return;
            }
            // "&code=0" is sent for every code other than 1, whatever the actual code was.
            UserManage.reportRequestErrorDetail("modify_storyboard_img", json.getString("msg"), "&code=0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.hideLoading();
        activity.runOnUiThread(new TaskRunnable(modifyType, activity, 1));
    }
}
