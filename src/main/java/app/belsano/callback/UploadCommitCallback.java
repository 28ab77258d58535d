/*
 * Observes the raw JSON string from the upload-commit request. An empty response is reported as a
 * network failure. A code other than 1 toasts the server msg and reports the error through
 * UserManage. Code 1 makes AiChangeBoardListActivityV2 refresh its frame list.
 */
package app.belsano.callback;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;
import androidx.lifecycle.Observer;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

import json.JsonParser;
import json.JsonWrapper;

public final class UploadCommitCallback implements Observer {
    public final AiChangeBoardListActivityV2 activity;
    public UploadCommitCallback(AiChangeBoardListActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        String uploadCommitResponse=(String)response;
        AiChangeBoardListActivityV2 activity = this.activity;
        // TextUtils.isEmpty covers both null and an empty string, so either one is treated as no
        // connection.
        if (TextUtils.isEmpty(uploadCommitResponse)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JsonWrapper jsonWrapper = JsonParser.parse(uploadCommitResponse);
            Integer result_code = jsonWrapper.getInteger("code");
            if (result_code.intValue() != 1) {
                String result_msg = jsonWrapper.getString("msg");
                // A blank msg gets no toast, but the error is still reported with the code
                // appended as a suffix, so code 5 yields "&code=5".
                if (!TextUtils.isEmpty(result_msg)) {
                    Toast.makeText(activity, result_msg, Toast.LENGTH_SHORT).show();
                }
                UserManage.reportRequestErrorDetail("uploadCommit",result_msg,"&code="+result_code);
            } else {
                AppLogger.logDebug("dev uploadCommitResponse="+uploadCommitResponse);
                activity.refreshFrameList();
            }
        }
    }
}
