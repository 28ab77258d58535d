/*
 * Handles the outcome of a request to start an AI drawing task by branching first on the result
 * code and then on the task status. A successful start with status 1 stamps the start time and
 * hands the task to the activity's drawing presenter. Status 50 rewrites the stored picture record
 * for the prompt. Other statuses are reported and shown as a toast. Failed requests show a network
 * toast, report and show the server message, or run the function-permission check when the message
 * matches either of two quota texts.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FuncPermUtil;

import json.JsonParser;
import app.model.ResultCode;
import app.model.VideoTab;
import text.TextBuilder;

public final class AiDrawResultRunnable implements Runnable {
    public final AiPicDetailActivity activity;
    public final int resultCode;
    public final AiDrawTaskBean taskBean;
    public final String message;

    public AiDrawResultRunnable(AiPicDetailActivity aiPicDetailActivity, int resultCode, AiDrawTaskBean aiDrawTaskBean, String message) {
        this.activity = aiPicDetailActivity;
        this.resultCode = resultCode;
        this.taskBean = aiDrawTaskBean;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiPicDetailActivity activity = this.activity;
        int resultCode = this.resultCode;
        AiDrawTaskBean taskBean = this.taskBean;
        String message = this.message;
        if (resultCode == ResultCode.Success.code) {
            if (taskBean.getStatus() == 1) {
                // The start time is set before addTask, so the presenter receives the task already
                // stamped with the current wall-clock time in milliseconds.
                taskBean.setStartTime(System.currentTimeMillis());
                activity.drawingPresenter.addTask(taskBean);
            } else if (taskBean.getStatus() == 50) {
                // The prompt was rejected: store the result as an illegal answer
                activity.hideLoading();
                // The record is looked up by the task's prompt id and its fields are written
                // without a null check, so a record for this prompt id must exist here.
                AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(taskBean.getPromptId());
                entity.illegalAnswer = "\u6587\u5b57\u8fdd\u89c4";
                // The same text goes into illegalAnswer and into the toast below, and the stored
                // row is updated in place with dataType 3 and the task's Chinese prompt.
                entity.dataType = 3;
                entity.picPikPrompt = taskBean.getCnPrompts();
                DbMigrationHelper.getAiPicDbDataEntityDao().update(entity);
                Toast.makeText(activity, "\u6587\u5b57\u8fdd\u89c4", Toast.LENGTH_SHORT).show();
            } else {
                // Reporting is wrapped in try/catch so that a failure while serializing or
                // encoding the task never stops the toast from showing.
                try {
                    // The whole task is serialized to JSON and URL-encoded into a p= query
                    // fragment for the error report.
                    UserManage.reportRequestErrorDetail("onSendDrawTaskResult", taskBean.msg, "&p=" + CommonUtils.urlEncode(JsonParser.toJson(taskBean)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a server message, the fallback text carries the status in parentheses;
                // for example, status 7 ends the toast with (7).
                if (TextUtils.isEmpty(taskBean.msg)) {
                    // The duration argument 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(activity,
                            TextBuilder.of("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5(")
                            .append(taskBean.getStatus()).append(")").toString(), 0).show();
                } else {
                    Toast.makeText(activity, taskBean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == ResultCode.NetworkError.code) {
            Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5", 0)
                    .show();
        } else if (!TextUtils.isEmpty(message)) {
            // Two messages are treated as quota problems: an exact match with one text, or any
            // message containing the other. Those skip the report and the toast and go to the
            // permission check for the AI drawing tab.
            if (!message.equals("\u60a8\u4e0d\u662fVIP\uff0c\u514d\u8d39\u6b21\u6570\u5df2\u7ecf\u7528\u5b8c\uff0c\u8bf7\u8d2d\u4e70VIP\uff01")
                    && !message.contains("\u70b9\u6570\u4e0d\u8db3")) {
                UserManage.reportRequestError("start_draw", message);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {
                FuncPermUtil.checkFuncPermission(VideoTab.AI_DRAWING.id);
            }
        } else {
            // Reached when the request failed for a reason other than the network and the message
            // is null or empty.
            Toast.makeText(activity, "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        }
    }
}
