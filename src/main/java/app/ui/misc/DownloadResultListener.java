/*
 * Callback for a download tied to one VideoExchangeDBEntity row of an ExchangeListAdapter. A
 * non-empty path is stored on the entity, written through the shared greenDAO session (opened
 * first if none exists yet) and followed by refreshes of the item at position and the one before
 * it. A null or empty path ends the call with nothing changed.
 */
package app.ui.misc;

import android.support.v4.media.DaoSessionOpener;
import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.FileUtils;

import org.greenrobot.greendao.AbstractDao;

import common.DaoSessionFactory;

/**
 * 下载结果回调
 */
public final class DownloadResultListener implements FileUtils.FileCallback {

    public final ExchangeListAdapter owner;

    public final VideoExchangeDBEntity entity;

    public final int position;

    public DownloadResultListener(
            ExchangeListAdapter owner,
            VideoExchangeDBEntity entity,
            int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onResult(String exchangeVideoPath) {
        AppLogger.logError("下载路径 = " + exchangeVideoPath);
        if (TextUtils.isEmpty(exchangeVideoPath)) return;
        // The session is shared and opened lazily; whichever caller finds it null creates it for
        // the rest.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        AbstractDao dao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
        entity.exchangeVideoPath = exchangeVideoPath;
        dao.update(entity);
        // The previous item is refreshed as well as this one, before it.
        owner.refreshItemAt(position - 1);
        owner.refreshItemAt(position);
    }
}
