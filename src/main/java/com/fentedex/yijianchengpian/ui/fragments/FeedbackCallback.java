/*
 * Submit listener for the feedback popup on an exchange-video item. Only when isCommit is true
 * does it post the feedback with the captured prompt, set the entity's likeState to 2, save it
 * through the shared DAO session and refresh that adapter row. A submit without commit changes
 * nothing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.presenters.ExchangeVideoPresenter;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;

import common.DaoSessionFactory;

public final class FeedbackCallback implements PopFeedbackWindow.FeedbackListener {

    public final ExchangeVideoFragment fragment;
    public final String prompt;
    public final VideoExchangeDBEntity entity;
    public final int position;

    public FeedbackCallback(ExchangeVideoFragment fragment, String prompt, VideoExchangeDBEntity entity, int position) {
        this.fragment = fragment;
        this.prompt = prompt;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onSubmit(String feedbackText, boolean isCommit) {
        ExchangeVideoFragment fragment = this.fragment;
        String prompt = this.prompt;
        VideoExchangeDBEntity entity = this.entity;
        int position = this.position;
        if (isCommit) {
            ExchangeVideoPresenter presenter = fragment.getPresenter();
            BasePresenter.postFeedback(2, prompt, feedbackText);
            // The in-memory entity is changed before the update, so the stored row and the row
            // refreshed at position show the same like state.
            entity.likeState = 2;
            // Opens the shared DAO session on first use, in the same way as the other callbacks in
            // this package.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            DbMigrationHelper.daoSession.videoExchangeDBEntityDao.update(entity);
            // The position was captured when the popup opened, so it must still point at this
            // entity for the right row to redraw.
            fragment.adapter.refreshItemAt(position);
        }
    }
}
