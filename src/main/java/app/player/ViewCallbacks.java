/*
 * Adapts one host object to whichever callback interface is invoked, and the method decides the
 * host's type. Error events expect a PlaybackInfo, batched events a Player, codec checks a Format
 * and insets a View. Feedback expects an AiVideoMakeResultActivity and image replacement results
 * an AmendFramesActivity. Each method casts host on entry, so an instance serves only the role
 * that matches its host.
 */
package app.player;

import com.fentedex.yijianchengpian.R;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.AiVideoMakeResultActivity;
import com.fentedex.yijianchengpian.ui.AmendFramesActivity;
import com.fentedex.yijianchengpian.ui.BaseActivityCaseRunnable;

import app.codec.CodecUtil;
import app.event.ListenerSet;

/**
 * Multiplexed callbacks for player listeners, codec scoring, window insets, feedback submission
 * and storyboard image replacement results.
 */
public final class ViewCallbacks implements ListenerSet.Event, ListenerSet.IterationCallback, CodecUtil.ScoreProvider, OnApplyWindowInsetsListener, PopFeedbackWindow.FeedbackListener, Contact.ReplaceStorybardImgCallBack {
    public final Object host;

    public ViewCallbacks(Object host) {
        this.host = host;
    }

    /**
     * Reports the error held by the PlaybackInfo host to the listener.
     */
    @Override
    public void invoke(Object listener) {
        PlaybackInfo player = (PlaybackInfo) host;
        ((Player.Listener) listener).onPlayerErrorChanged(player.playbackError);
    }

    /**
     * Wraps the accumulated flags in Player.Events, so the listener gets every flag of one
     * iteration in a single onEvents call along with the host player.
     */
    @Override
    public void notifyListener(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((Player) host, new Player.Events(flags));
    }

    /**
     * Scores a codec against the host format: 1 when it is supported and 0 when it is not. A
     * decoder query that throws returns -1, keeping a failed query distinct from a plain no.
     */
    @Override
    public int checkMatch(Object candidate) {
        Format item = (Format) host;
        MediaCodecInfo codecInfo = (MediaCodecInfo) candidate;
        try {
            return codecInfo.isFormatSupported(item) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    /**
     * Pads the host view by the system window insets at top and bottom only, with zero horizontal
     * padding, and returns the insets unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        View target = (View) host;
        target.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    /**
     * Only positive feedback acts. clickState becomes 2, and the report is posted only when a
     * video entity exists. The icons switch in either case, showing the dislike image and hiding
     * the like image.
     */
    @Override
    public void onSubmit(String content, boolean isGood) {
        AiVideoMakeResultActivity activity = (AiVideoMakeResultActivity) host;
        if (isGood) {
            activity.clickState = 2;
            if (activity.videoEntity != null) {
                activity.onFeedbackSubmitted();
                BasePresenter.postLikeOrDislike(content, "2", "2", activity.videoEntity.videoTaskId);
            }
            activity.viewBinding.dislikeImage.setImageDrawable(activity.getDrawable(R.mipmap.home_lan_s));
            activity.viewBinding.dislikeImage.setVisibility(View.VISIBLE);
            activity.viewBinding.likeImage.setImageDrawable(activity.getDrawable(R.mipmap.home_zan));
            activity.viewBinding.likeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through runOnUiThread, so the result type reaches the activity on the UI thread
     * whatever thread calls this. msg is not passed on.
     */
    @Override
    public void onReplaceStorybardImgResult(int type, String msg) {
        AmendFramesActivity activity = (AmendFramesActivity) host;
        activity.runOnUiThread(new BaseActivityCaseRunnable(activity, type, 0));
    }
}
