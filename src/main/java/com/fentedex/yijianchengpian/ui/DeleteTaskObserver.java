/*
 * Handles the result of the stop request for a history task, which arrives through LiveData as a
 * JSON string. An empty string only shows a network toast. For code 1, if the stopped task is the
 * one whose storyboard frames are being generated, this clears pending work on the storyboard
 * manager's handler, logs an event and posts a follow-up runnable on the activity handler after
 * 300 ms. Any other code toasts the server message when there is one and reports it. Every
 * non-empty response then asks the view model for the history list again.
 */
package com.fentedex.yijianchengpian.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;

// 接口LiveData回调 - stop接口
public final class DeleteTaskObserver implements androidx.lifecycle.Observer {
    public final AiVideoHistoryActivity activity;

    public DeleteTaskObserver(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        String json = (String) it;
        AiVideoHistoryActivity thisObj = activity;
        // An empty string returns without a history refresh, while every parsed response ends with
        // one.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(thisObj, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(json);
            com.alibaba.fastjson.JSONObject param = jsonObject.getJSONObject("param");
            String delTaskId = jsonObject.getString("taskId");
            Integer code = param.getInteger("code");
            // Code 1 marks a successful stop; any other value goes to the message and error-report
            // branch.
            if (code == 1) {
                AiStoryBoardEntity bornEntity = StoryboardPictureManageV2.getBornFrame();
                Log.i("devmeng", "删除回调 正在生成的分镜 json = " + UserManage.getUserBean().bornFrameJson);
                Log.i("devmeng", "删除回调 删除的 task delTaskId = " + delTaskId);
                //删除的任务正在生成分镜时，停止其处理
                if (bornEntity != null && delTaskId.equals(bornEntity.videoTaskId)) {
                    Handler handler = StoryboardPictureManageV2.handler;
                    if (handler != null) {
                        // Passing null removes every pending callback and message on that handler,
                        // not only the ones for this task.
                        handler.removeCallbacksAndMessages(null);
                    }
                    UserManage.logEventWithParam(thisObj, "del_frame_born_video", "&taskId=" + delTaskId + "&modifyTaskId=" + bornEntity.modifyTaskId);
                    thisObj.handler.postDelayed(new androidx.activity.ScreenCaseRunnable(21, delTaskId), 300L);
                }
            } else {
                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    androidx.activity.ContextToastHelper.showToast(msg, 0);

                }
                UserManage.reportRequestErrorDetail("stop", msg, "&code=" + code);
            }
            //刷新历史列表
            thisObj.viewModel.requestHistory(0, 1);
        }
    }

}
