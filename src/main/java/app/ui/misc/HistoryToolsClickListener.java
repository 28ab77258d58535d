/*
 * Opens the tools popup for one history video when its tools button is tapped. The adapter's
 * listener is read at tap time and must be an AiVideoHistoryActivity; while it is null the tap
 * does nothing.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.pop.PopHistoryTools;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.VideoDeleteListener;

public final class HistoryToolsClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public HistoryToolsClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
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
            // The popup gets a VideoDeleteListener for this video and the tapped view. The
            // activity keeps the popup in popTools before it is shown anchored to that view.
            PopHistoryTools popHistoryTools = new PopHistoryTools(context, new VideoDeleteListener(context, videoDetailEntity, view));
            context.popTools = popHistoryTools;
            popHistoryTools.showPopupWindow(view);
        }
    }
}
