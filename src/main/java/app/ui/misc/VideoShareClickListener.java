package app.ui.misc;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.FileDownloader;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ShareUtils;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.AiVideoShareCallback;

import app.init.AppInitializer;
import text.TextBuilder;

public final class VideoShareClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public VideoShareClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
        this.owner = adapter;
        this.videoDetail = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter adapter = this.owner;
        VideoHistoryAdapter.VideoHistoryListener videoHistoryListener = adapter.listener;
        if (videoHistoryListener != null) {
            VideoDetailEntity videoDetailEntity = this.videoDetail;
            AiVideoHistoryActivity context = (AiVideoHistoryActivity) videoHistoryListener;
            AiVideoHistoryActivity.cacheEntity(videoDetailEntity);
            // Both branches dereference this record, so a local record must exist for the task.
            VideoListEntity findVideoListByTaskId = UserManage.findVideoListByTaskId(videoDetailEntity.taskId);
            // Completeness is judged from the taskId and the entity's duration.
            if (VideoTaskManager.isLocalVideoComplete(videoDetailEntity.taskId, videoDetailEntity.getDuration())) {
                ShareUtils.shareFile(AppInitializer.getCurrentActivity(), findVideoListByTaskId.inVideoPath, "video/*");
                return;
            }
            Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.toast_video_not_ready), Toast.LENGTH_SHORT).show();
            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "shareVideo", TextBuilder.create("&isLoadVideo=0&taskId=").append(videoDetailEntity.taskId).toString());
            // Files go to the external "video" folder as video_<record id>_<current millis>.mp4.
            // Example: record 7 at millis 123456 gives video_7_123456.mp4, so each attempt gets a
            // new name unless two fall in the same millisecond.
            FileDownloader.getInstance().downloadFile(videoDetailEntity.videoUrl, FileUtils.getExternalQuatetorDir(AppInitializer.application, "video") + "/video_" + findVideoListByTaskId.id + "_" + System.currentTimeMillis() + ".mp4", new AiVideoShareCallback(context, videoDetailEntity));
        }
    }
}
