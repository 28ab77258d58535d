/*
 * Opens the result for one history entry when its video area is tapped, handing the entity to
 * AiVideoHistoryActivity.openResult. Nothing happens while the adapter has no listener, and the
 * cast requires any set listener to be an AiVideoHistoryActivity.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

public final class VideoDetailClickListener2 implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoDetailClickListener2(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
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
