/*
 * Observes the task-detail JSON string for AiChangeBoardListActivityV2. An empty response shows a
 * network toast. A code other than 1 toasts the server msg and calls clearBornAndFinish. Code 1
 * parses the result field into an AiVideoTaskDetailEntity, stores it on the activity, binds the
 * title bar and refreshes the frame list.
 */
package app.belsano.callback;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

import json.JsonParser;
import json.JsonWrapper;

public final class VideoDetailCallback implements Observer {
    public final AiChangeBoardListActivityV2 activity;
    public VideoDetailCallback(AiChangeBoardListActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        String taskDetail=(String)response;
        AiChangeBoardListActivityV2 activity = this.activity;
        int height = AiChangeBoardListActivityV2.DEFAULT_VALUE;
        if (TextUtils.isEmpty(taskDetail)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JsonWrapper jsonWrapper = JsonParser.parse(taskDetail);
            int result_code = jsonWrapper.getInteger("code").intValue();
            // Unlike the upload-commit observer, a failed detail lookup here ends the screen
            // instead of leaving it open.
            if (result_code != 1) {
                String result_msg = jsonWrapper.getString("msg");
                if (!TextUtils.isEmpty(result_msg)) {
                    Toast.makeText(activity, result_msg, Toast.LENGTH_SHORT).show();
                }
                activity.clearBornAndFinish();
            } else {
                String result = jsonWrapper.getString("result");
                // The result field is a JSON string parsed a second time into the entity; it is
                // stored on the activity before the title bar binds it and the frames refresh.
                activity.videoTaskDetailEntity = new JsonParser().fromJson(AiVideoTaskDetailEntity.class, result);
                //设置标题
                activity.binding.titleBar.bind(activity.videoTaskDetailEntity);
                activity.refreshFrameList();
            }
        }
    }
}
