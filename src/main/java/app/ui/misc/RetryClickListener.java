/*
 * Retries a failed video generation from the history list. While the activity's makingEntity is
 * still making, the retry is refused with a toast. Otherwise the work runs under a lock on
 * VideoTaskManager.class. A task that is unknown locally or expired is sent back to
 * AiScriptAnswerActivity. A known task is posted to the retry endpoint with its taskId, and
 * RetryTaskCallback handles the reply.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.manage.RetryTaskCallback;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryManageListener;
import com.fentedex.yijianchengpian.ui.RetryBlockedToast;

import androidx.lifecycle.AppLogger;
import app.init.AppInitializer;
import okhttp3.FormBody;

public final class RetryClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public RetryClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
        this.owner = adapter;
        this.videoDetail = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter adapter = this.owner;
        VideoHistoryAdapter.VideoHistoryListener videoHistoryListener = adapter.listener;
        if (videoHistoryListener != null) {
            VideoDetailEntity videoDetailEntity = this.videoDetail;
            AiVideoHistoryActivity aiVideoHistoryActivity = (AiVideoHistoryActivity) videoHistoryListener;
            VideoDetailEntity videoDetailEntity2 = aiVideoHistoryActivity.makingEntity;
            // Only one video may be in progress: the retry goes ahead if makingEntity is null or
            // is no longer making.
            if (videoDetailEntity2 == null || !videoDetailEntity2.isMaking()) {
                AiVideoHistoryManageListener aiVideoHistoryManageListener = new AiVideoHistoryManageListener(aiVideoHistoryActivity);
                boolean pending = VideoTaskManager.pendingQuery;
                // The lock covers only the local lookup and the call that enqueues the request.
                synchronized (VideoTaskManager.class) {
                    AppLogger.logDebug("xyz 重试生成视频");
                    String taskId = videoDetailEntity.taskId;
                    // Tasks unknown locally or expired are restarted from the script screen
                    if (UserManage.findVideoListByTaskId(taskId) == null || UserManage.isVideoExpired(videoDetailEntity)) {
                        AiScriptAnswerActivity.intentToHistory(aiVideoHistoryActivity, taskId);
                        return;
                    }
                    // The form carries only taskId; the callback receives the entity and a manage
                    // listener bound to the activity.
                    DataService.postEnqueue(new FormBody.Builder().add("taskId", videoDetailEntity.taskId).build(), "https://app.example/papp/ai_video/retry_task", new RetryTaskCallback(videoDetailEntity, aiVideoHistoryManageListener));
                }
                return;
            }
            // RetryBlockedToast runs on the UI thread of the activity that AppInitializer reports
            // as current.
            AppInitializer.getCurrentActivity().runOnUiThread(new RetryBlockedToast());
        }
    }
}
