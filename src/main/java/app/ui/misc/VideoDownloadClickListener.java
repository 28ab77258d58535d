/*
 * On a tap, hands this row's video detail to the history activity's saveVideo. The adapter's
 * listener is cast to that activity to make the call.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

/** The row's download button: saves this history video to the phone. */
public final class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public VideoDownloadClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
        this.owner = adapter;
        this.videoDetail = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, so a null listener at that moment means the tap is ignored and nothing
        // is saved.
        VideoHistoryAdapter.VideoHistoryListener listener = owner.listener;
        if (listener != null) {
            ((AiVideoHistoryActivity) listener).saveVideo(videoDetail);
        }
    }
}
