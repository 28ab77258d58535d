/*
 * Confirm handler for deleting one exchange-video item. It deletes the entity through the captured
 * DAO, then removes the same item from the fragment adapter's list at the captured position. It
 * then posts a runnable for that position to the main executor and requests a full refresh.
 * Failures in the list and UI steps are logged and not rethrown.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import com.fentedex.baselib.db.greendao.VideoExchangeDBEntityDao;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;

import org.greenrobot.greendao.AbstractDao;

public final class DeleteItemCallback implements PopDeleteRemind.OnDeleteConfirmListener {

    public final ExchangeVideoFragment fragment;
    public final VideoExchangeDBEntityDao dao;
    public final VideoExchangeDBEntity entity;
    public final int position;

    public DeleteItemCallback(ExchangeVideoFragment fragment, VideoExchangeDBEntityDao dao, VideoExchangeDBEntity entity, int position) {
        this.fragment = fragment;
        this.dao = dao;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ExchangeVideoFragment fragment = this.fragment;
        AbstractDao dao = this.dao;
        VideoExchangeDBEntity entity = this.entity;
        int position = this.position;
        // The database delete runs first and outside the try. If it throws, the exception
        // propagates and the list is left unchanged.
        dao.delete(entity);
        BaseRecyclerAdapter adapter = fragment.adapter;
        try {
            // The position is fixed when the callback is built, so it must still be the entity's
            // index when the user confirms. An out-of-range index throws here and is only logged
            // by the catch.
            adapter.items.remove(position);
            ContextCompat.getMainExecutor(adapter.context).execute(new androidx.core.content.res.ValueCaseRunnable(position, adapter, 1));
            adapter.notifyDataSetChangedOnMain();
        } catch (Exception e) {
            android.support.v4.media.StringLogHelper.logError("removeItem: ", e, "TAG");
        }
    }
}
