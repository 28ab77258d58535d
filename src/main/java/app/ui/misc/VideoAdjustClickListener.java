/*
 * On a tap, builds an intent for AiChangeBoardListActivityV2 that carries the video's task id and
 * starts it through the history activity's boardChangeLauncher. The adapter's listener stands in
 * as that activity, so the click needs the listener to be an AiVideoHistoryActivity.
 */
package app.ui.misc;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

/** The row's adjust button: opens the storyboard list of this video for changes. */
public final class VideoAdjustClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity videoDetail;

    public VideoAdjustClickListener(VideoHistoryAdapter adapter, VideoDetailEntity videoDetailEntity) {
        this.owner = adapter;
        this.videoDetail = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, not when the row is bound, so a listener cleared later
        // turns the tap into a no-op.
        VideoHistoryAdapter.VideoHistoryListener listener = owner.listener;
        if (listener != null) {
            AiVideoHistoryActivity activity = (AiVideoHistoryActivity) listener;
            Intent intent = new Intent(activity, AiChangeBoardListActivityV2.class);
            // Only the task id is passed, under the key KEY_BUNDLE_DATA; the receiving screen must
            // read that same key.
            intent.putExtra("KEY_BUNDLE_DATA", videoDetail.taskId);
            activity.boardChangeLauncher.launch(intent);
        }
    }
}
