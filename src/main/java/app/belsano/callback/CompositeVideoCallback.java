/*
 * Receives the outcome of a re-composition request made from AiChangeBoardListActivityV2. On
 * failure the code is handed to a TaskRunnable on the UI thread. On success AiVideoHistoryActivity
 * opens and the current activity finishes.
 */
package app.belsano.callback;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.AppLogger;

import app.adapter.TaskRunnable;

import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

public final class CompositeVideoCallback implements Contact.CompositeVideoCallBack {
    public final AiChangeBoardListActivityV2 activity;

    public CompositeVideoCallback(AiChangeBoardListActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        // The follow-up is posted with runOnUiThread, passing this callback and mode 2 to
        // TaskRunnable.
        activity.runOnUiThread(new TaskRunnable(code, this, 2));
        AppLogger.logInfo("重新合成请求发起失败");
    }

    @Override
    public void onSuccess(String id) {
        String videoID = id;
        AppLogger.logError("重新合成请求发起成功");
        AiChangeBoardListActivityV2 activity2 = this.activity;
        int index = AiVideoHistoryActivity.defaultIndex;
        Log.d("dev", "intentTo_videoID=" + videoID);
        // The history screen starts without extras; the video id is only logged.
        Intent intentGoDetail = new Intent(activity2, AiVideoHistoryActivity.class);
        activity2.startActivity(intentGoDetail);
        // Finishing after startActivity removes the board list from the back stack.
        this.activity.finish();
    }
}
