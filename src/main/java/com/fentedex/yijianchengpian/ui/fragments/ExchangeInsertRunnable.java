/*
 * Runnable with two jobs, chosen by kind, for the exchange-video list. Kind 0 adds a new pending
 * exchange record: it resolves the source video id, inserts a record with state 0 and the current
 * task id, and shows it in the adapter. It then starts the fragment's scheduled query, saves the
 * task id and issues an immediate task query. Kind 1 scrolls the list to its last item.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.presenters.ExchangeVideoPresenter;

import common.DaoSessionFactory;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class ExchangeInsertRunnable implements Runnable {

    public final int kind;
    public final ExchangeVideoFragment fragment;

    public ExchangeInsertRunnable(ExchangeVideoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ExchangeVideoFragment fragment = this.fragment;
                fragment.showProgressState();
                AppLogger.logInfo("添加转绘类型条目");
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                AbstractDao normalVideoDAO = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                // When lastUpdateTime is unset, the source video id is taken from the adapter's
                // last item, but only if that item is a normal video. The adapter list must not be
                // empty here, or get(size - 1) throws.
                if(fragment.lastUpdateTime == 0){
                    List<VideoExchangeDBEntity> dbEntityList = fragment.adapter.items;
                    VideoExchangeDBEntity lastUpdateEntity = dbEntityList.get(dbEntityList.size() - 1);
                    if(lastUpdateEntity.getIsNormalType()){
                        fragment.lastUpdateTime = lastUpdateEntity.normalVideoId;
                    }
                }
                // A missing source row gives a null path on the new record rather than an error.
                VideoExchangeDBEntity videoForExchange = (VideoExchangeDBEntity) normalVideoDAO.load(fragment.lastUpdateTime);
                VideoExchangeDBEntity exchangeData = new VideoExchangeDBEntity();
                exchangeData.dataType = VideoExchangeDBEntity.EXCHANGE_TYPE;
                exchangeData.normalVideoId = fragment.lastUpdateTime;
                exchangeData.exchangeState = 0;
                exchangeData.exTaskId = fragment.exTaskId;
                exchangeData.normalVideoPath = videoForExchange != null ? videoForExchange.normalVideoPath : null;
                // insert returns the new row key, which is kept in createTime and used below to
                // reload the same row.
                fragment.createTime = normalVideoDAO.insert(exchangeData);
                fragment.adapter.addItem(exchangeData, false);
                // The query is scheduled right after the item is shown, before the task id is
                // re-saved and the first query is issued below.
                fragment.scheduleQuery();
                //保存任务ID
                VideoExchangeDBEntity exchangeVideo = (VideoExchangeDBEntity) normalVideoDAO.load(fragment.createTime);
                if(exchangeVideo != null){
                    exchangeVideo.exTaskId = fragment.exTaskId;
                    normalVideoDAO.update(exchangeVideo);

                    //检查一次任务
                    fragment.httpClient = fragment.getPresenter().queryExchangeTask(fragment.exTaskId);
                }
                break;
            case 1:
                // Reuses the local declared in case 0, since both cases share one switch scope.
                fragment = this.fragment;
                // Scrolls to the last index. With an empty adapter this is -1.
                fragment.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount() - 1);
                break;
        }
    }
}
