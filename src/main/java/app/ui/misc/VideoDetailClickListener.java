/*
 * Saves one history video when it is tapped. The tapped entity is stored as the activity's
 * pendingEntity, cached, and passed to saveVideo. The adapter listener is read at tap time and
 * must be an AiVideoHistoryActivity; while it is null nothing happens.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public VideoDetailClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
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
            // Both pendingEntity and the cache are set before saveVideo is called.
            aiVideoHistoryActivity.pendingEntity = videoDetailEntity;
            AiVideoHistoryActivity.cacheEntity(videoDetailEntity);
            aiVideoHistoryActivity.saveVideo(videoDetailEntity);
        }
    }
}
