package app.player;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.g_2;
import androidx.media3.common.h;
import androidx.media3.common.p_2;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.AiVideoMakeResultActivity;
import com.fentedex.yijianchengpian.ui.AmendFramesActivity;
import com.fentedex.yijianchengpian.ui.BaseActivityCaseRunnable;

import app.codec.CodecInfo;
import app.codec.CodecUtil;
import app.event.ListenerSet;

/**
 * Multiplexed callbacks for player listeners, codec scoring, window insets, feedback submission
 * and storyboard image replacement results.
 */
public final class ViewCallbacks implements ListenerSet.Event, ListenerSet.IterationCallback, CodecUtil.ScoreProvider, OnApplyWindowInsetsListener, PopFeedbackWindow.FeedbackListener, Contact.ReplaceStorybardImgCallBack {
    /**
     * host is cast differently in each callback. An instance only works for the role whose host
     * type it was given.
     */
    public final Object host;

    public ViewCallbacks(Object host) {
        this.host = host;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackInfo player = (PlaybackInfo) host;
        ((p_2.b_2) listener).N(player.playbackError);
    }

    @Override
    public void notifyTracksChanged(Object listener, g_2 flags) {
        ((p_2.b_2) listener).r(new p_2.c_2(flags));
    }

    @Override
    public int checkMatch(Object candidate) {
        // Returns 1 if supported, 0 if not, and -1 when the codec query throws, so a failed query
        // is scored below an unsupported one.
        h item = (h) host;
        CodecInfo codecInfo = (CodecInfo) candidate;
        try {
            return codecInfo.isSupported(item) ? 1 : 0;
        } catch (CodecUtil.QueryException e) {
            return -1;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        View target = (View) host;
        // Left and right padding are reset to 0. The insets are returned unchanged so they still
        // propagate to children.
        target.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    @Override
    public void onSubmit(String content, boolean isGood) {
        AiVideoMakeResultActivity activity = (AiVideoMakeResultActivity) host;
        // Only positive feedback is handled. clickState becomes 2 and the icons update even when
        // no videoEntity is present, but feedback is posted only when one is.
        if (isGood) {
            activity.clickState = 2;
            if (activity.videoEntity != null) {
                activity.onFeedbackSubmitted();
                BasePresenter.postLikeOrDislike(content, "2", "2", activity.videoEntity.videoTaskId);
            }
            activity.viewBinding.dislikeImage.setImageDrawable(activity.getDrawable(2131755112));
            activity.viewBinding.dislikeImage.setVisibility(View.VISIBLE);
            activity.viewBinding.likeImage.setImageDrawable(activity.getDrawable(2131755145));
            activity.viewBinding.likeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReplaceStorybardImgResult(int type, String msg) {
        AmendFramesActivity activity = (AmendFramesActivity) host;
        // msg is not passed on. Posting to the UI thread lets the runnable touch views whichever
        // thread delivers the result.
        activity.runOnUiThread(new BaseActivityCaseRunnable(activity, type, 0));
    }
}
