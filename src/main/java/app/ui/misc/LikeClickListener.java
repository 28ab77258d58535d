/*
 * Handles clicks on the like control of one AI picture item. For an item not already liked, it
 * notifies the adapter's listener, marks the entity as liked, writes it through the DAO session
 * and refreshes the row.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import common.DaoSessionFactory;

public final class LikeClickListener implements View.OnClickListener {
    public final AiPicAdapter adapter;
    public final AiPicDbDataEntity entity;
    public final int position;

    public LikeClickListener(
            AiPicAdapter adapter,
            AiPicDbDataEntity entity,
            int position
    ) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (entity.likeType != 1) {
            AiPicAdapter.SelectionListener listener = adapter.listener;
            if (listener != null) {
                // The listener runs before likeType is set to 1, so it still sees the entity's
                // previous value.
                listener.onFeedback(true, position, entity);
            }
            entity.likeType = 1;
            // open the database session on first use
            if (DbMigrationHelper.daoSession == null) {
                // The session is created once and kept in a static field that later calls reuse.
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            DbMigrationHelper.daoSession.aiPicDbDataEntityDao.update(entity);
            adapter.refreshItemAt(position);
        }
    }

}
