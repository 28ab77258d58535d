/*
 * Handles the task-detail response for the storyboard change screen. A blank response shows a
 * network-connection toast, and a reply whose code is not 1 shows its msg. A reply with code 1 is
 * turned into an AiVideoTaskDetailEntity, stored on the activity and passed to the adapter when
 * the adapter already exists. Loading is then shown and a frame list request is started through
 * the activity's AiFrameListPresenter.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.presenters.AiFrameListPresenter;

import json.JsonParser;
import json.JsonWrapper;

public final class ChangeBoardDetailCallback implements androidx.lifecycle.Observer {
    public final AiChangeBoardListActivity activity;

    public ChangeBoardDetailCallback(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String taskDetailResponse = (String) o;
        AiChangeBoardListActivity currentActivity = activity;
        int currentPosition = AiChangeBoardListActivity.INITIAL_INDEX;

        if (TextUtils.isEmpty(taskDetailResponse)) {
            Toast.makeText(currentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();

        } else {
            JsonWrapper taskDetailResult = JsonParser.parse(taskDetailResponse);
            Integer nApiStatus = taskDetailResult.getInteger("code");
            // Only code 1 counts as success. Any other value, such as 0, takes the error path and
            // no frame list is requested.
            if (nApiStatus.intValue() != 1) {
                String msg = taskDetailResult.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                String taskDetail = taskDetailResult.getString("result");

                JsonParser jsonConverter = new JsonParser();
                // The value under "result" is read as text and parsed a second time, this time
                // into the entity class.
                AiVideoTaskDetailEntity taskDetailEntity = jsonConverter.fromJson(AiVideoTaskDetailEntity.class, taskDetail);
                currentActivity.taskDetail = taskDetailEntity;

                // The adapter is made once the frame list arrives, after the first detail.
                if (currentActivity.adapter != null) currentActivity.adapter.setTaskDetail(taskDetailEntity);

                currentActivity.showLoading();
                AiFrameListPresenter frameListPresenter =  (AiFrameListPresenter)currentActivity.getPresenter();
                frameListPresenter.requestFrameList(currentActivity.taskId, frameListPresenter.view3);
            }
        }
    }
}
