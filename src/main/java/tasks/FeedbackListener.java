package tasks;

import android.view.View;
import androidx.core.content.ContextCompat;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;

/**
 * Dislike feedback of the script screen: the chosen reason is reported as a dislike of the
 * script step, and only the pressed dislike icon stays visible (feedbackState 2).
 */
public final class FeedbackListener implements PopFeedbackWindow.FeedbackListener {
    public final AiScriptAnswerActivity activity;

    public FeedbackListener(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String content, boolean iFrom) {
        activity.feedbackState = 2;
        BasePresenter.postLikeOrDislike(content, "2", "2", activity.getScriptTaskId());
        activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
        activity.binding.likeIv.setVisibility(View.GONE);
        activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike_pressed));
        activity.binding.dislikeIv.setVisibility(View.VISIBLE);
    }
}
