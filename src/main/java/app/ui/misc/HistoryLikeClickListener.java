package app.ui.misc;

import android.view.View;
import android.widget.ImageView;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

/**
 * The row's dislike icon: asks for the reasons in the feedback popup; FeedbackListener swaps the
 * icons and tells the activity once they are submitted.
 */
public final class HistoryLikeClickListener implements View.OnClickListener {
    public final int position;
    public final ImageView likeView;
    public final ImageView dislikeView;
    public final VideoDetailEntity entity;
    public final VideoHistoryAdapter owner;

    public HistoryLikeClickListener(int position, ImageView likeView, ImageView dislikeView,
                                    VideoDetailEntity entity, VideoHistoryAdapter owner) {
        this.position = position;
        this.likeView = likeView;
        this.dislikeView = dislikeView;
        this.entity = entity;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Like HistoryClickListener: once one icon is hidden, the choice is made.
        if (likeView.getVisibility() == View.GONE) return;
        VideoHistoryAdapter.VideoHistoryListener listener = owner.listener;
        if (listener == null) return;
        PopFeedbackWindow window = new PopFeedbackWindow((AiVideoHistoryActivity) listener,
                new FeedbackListener(likeView, dislikeView, entity, owner));
        window.loadChoices(3);
        window.showPopupWindow();
    }
}
