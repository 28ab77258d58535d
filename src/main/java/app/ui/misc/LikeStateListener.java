/*
 * Reacts to the like widget for one exchange-list row, using likeState 1 for like and 2 for the
 * opposite choice. A change that repeats the stored state, a missing adapter callback or an empty
 * task id stops the call. A like posts feedback code 1 for the task, saves likeState 1 through the
 * shared DAO session and refreshes the row. The opposite choice leaves likeState alone and opens a
 * feedback popup whose FeedbackCallback gets the fragment, task id, entity and position.
 */
package app.ui.misc;

import android.support.v4.media.DaoSessionOpener;
import android.text.TextUtils;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.presenters.ExchangeVideoPresenter;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.FeedbackCallback;
import com.fentedex.yijianchengpian.widgets.QuateTorLikeStateWidget;

import common.DaoSessionFactory;

/**
 * 点赞状态变化回调
 */
public final class LikeStateListener implements QuateTorLikeStateWidget.OnLikeStateChangeListener {

    public final ExchangeListAdapter owner;

    public final VideoExchangeDBEntity entity;

    public final int position;

    public LikeStateListener(
            ExchangeListAdapter owner,
            VideoExchangeDBEntity entity,
            int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onLikeChanged(boolean like) {
        if (like) {
            if (entity.likeState == 1) return;
        } else {
            if (entity.likeState == 2) return;
        }
        ExchangeListAdapter.Callback callback = owner.callback;
        if (callback == null) return;
        // The adapter's callback must be an ExchangeVideoFragment, or this cast throws
        // ClassCastException.
        ExchangeVideoFragment fragment = (ExchangeVideoFragment) callback;
        String exTaskId = entity.exTaskId;
        // Without a task id there is nothing to attach feedback to, so neither branch runs.
        if (TextUtils.isEmpty(exTaskId)) return;
        if (like) {
            ExchangeVideoPresenter presenter = fragment.getPresenter();
            BasePresenter.postFeedback(1, exTaskId, "");
            // The in-memory state is set before the database write, so the refresh below reads 1
            // even if the session had to be opened first.
            entity.likeState = 1;
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            DbMigrationHelper.daoSession.videoExchangeDBEntityDao.update(entity);
            // Refreshes through the fragment's adapter with this row's position.
            fragment.adapter.refreshItemAt(position);
        } else {
            FeedbackCallback feedbackCallback = new FeedbackCallback(fragment, exTaskId, entity, position);
            PopFeedbackWindow window = new PopFeedbackWindow(fragment.fragmentActivity, feedbackCallback);
            window.setPopupGravity(5);
            window.showPopupWindow();
        }
    }
}
