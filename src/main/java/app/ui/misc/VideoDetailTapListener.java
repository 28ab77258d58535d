/*
 * Opens the result for one history entry when its status text is tapped, passing the entity to
 * AiVideoHistoryActivity.openResult. With no listener on the adapter the tap is ignored, and a set
 * listener must be an AiVideoHistoryActivity for the cast to succeed.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

public final class VideoDetailTapListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoDetailTapListener(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter.VideoHistoryListener listener = this.adapter.listener;
        if (listener != null) {
            VideoDetailEntity videoBean = this.entity;
            ((AiVideoHistoryActivity) listener).openResult(videoBean);
        }
    }
}
