/*
 * Holds an int and two object slots whose meaning depends on which interface method is called. As
 * a listener event, owner and data are the old and new Player.PositionInfo, and kind is the
 * discontinuity reason sent to a Player.Listener. As a feedback listener, owner is a
 * LikeActionListener, data is the rated AiPicDbDataEntity and kind is its adapter position. A
 * positive submission is reported, stored in the database and redrawn in that row.
 */
package app.player;

import android.content.Context;
import android.support.v4.media.DaoSessionOpener;

import androidx.media3.common.Player;

import common.DaoSessionFactory;
import app.event.ListenerSet;
import app.ui.misc.PictureExampleAdapter;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.fragments.LikeActionListener;

/** Inner-class and anonymous event/playback callbacks used throughout the app layer. */
public final class FeedbackPlaybackCallback implements ListenerSet.Event, PictureExampleAdapter.OnExampleClickListener, PopFeedbackWindow.FeedbackListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    /**
     * Takes kind second, unlike the PositionInfo constructor below, which takes it first.
     */
    public FeedbackPlaybackCallback(Object owner, int kind, Object data) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    public FeedbackPlaybackCallback(int kind, Player.PositionInfo owner, Player.PositionInfo data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void invoke(Object listener) {
        int i = kind;
        Player.PositionInfo oldPosition = (Player.PositionInfo) owner;
        Player.PositionInfo newPosition = (Player.PositionInfo) data;
        Player.Listener player__ = (Player.Listener) listener;
        // Both the reason-only overload and the overload with positions are called, so a listener
        // overriding either one is notified.
        player__.onPositionDiscontinuity(i);
        player__.onPositionDiscontinuity(oldPosition, newPosition, i);
    }

    @Override
    public void onSubmit(String content_, boolean isGood_) {
        LikeActionListener listener = (LikeActionListener) owner;
        AiPicDbDataEntity aiPicDbDataEntity_ = (AiPicDbDataEntity) data;
        int position_ = kind;

        // Only positive feedback has an effect; when isGood is false the content is ignored.
        if (isGood_) {
            listener.fragment.onFeedbackSubmitted();
            BasePresenter.postImageFeedback(2, aiPicDbDataEntity_.getTaskId(), content_);
            // likeType is set before the database update so the stored row carries it, and before
            // notifyItemChanged so the rebound row shows it.
            aiPicDbDataEntity_.likeType = 2;
            // The shared DAO session is opened on first use from the application context and kept
            // in the static field for every later call.
            if (DbMigrationHelper.daoSession == null) {
                final Context context = AppContextHolder.getInstance().appContext;
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(context));
            }
            DbMigrationHelper.daoSession.aiPicDbDataEntityDao.update(aiPicDbDataEntity_);
            listener.fragment.adapter.notifyItemChanged(position_);
        }
    }
}
