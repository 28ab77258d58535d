/*
 * Runs one of two follow-up jobs chosen by the int type, with owner, widget and extra cast to the
 * kinds each job expects. Type 0 checks a video exchange record. While it is still exchanging, a
 * DelayRunnable of type 2 goes on the loading widget's main handler after 3000 ms; otherwise the
 * loading widget hides and the task group shows. Any other type runs after a converted file is
 * written: it reads the file's duration and saves path, duration and upload state to the record
 * keyed by the fragment's lastUpdateTime. It then starts the upload for one uploading item in the
 * fragment's list.
 */
package app.ui.misc;

import android.support.v4.media.DaoSessionOpener;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.AppLogger;

import app.adapter.BaseRecyclerAdapter;
import app.tasks.DelayRunnable;
import common.DaoSessionFactory;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.FileWriteCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class ExchangeRunnable implements Runnable {

    /**
     * Job selector: 0 is the exchange check, and any other value is the post-write update.
     */
    public final int type;
    public final Object owner;
    public final Object widget;
    public final Object extra;

    public ExchangeRunnable(Object owner, Object widget, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.widget = widget;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VideoExchangeDBEntity item1 = (VideoExchangeDBEntity) owner;
                QuateTorCircleBallLoadWidget vLoading = (QuateTorCircleBallLoadWidget) widget;
                Group glHasTasks = (Group) extra;

                if (item1.getIsExchanging()) {
                    // 仍在转换中，3 秒后再检查
                    DelayRunnable delayRunnable = new DelayRunnable(vLoading, glHasTasks, item1, 2);
                    // The DelayRunnable gets the widget, group and record in a different order
                    // than this constructor takes them, with type 2.
                    vLoading.mainHandler.postDelayed(delayRunnable, 3000L);
                } else {
                    vLoading.setVisibility(View.GONE);
                    glHasTasks.setVisibility(View.VISIBLE);
                }

            } break;
            default: {
                FileWriteCallback target = (FileWriteCallback) owner;
                VideoFrameCache videoFrameCache = (VideoFrameCache) widget;
                String data = (String) extra;
                long videoDuration = videoFrameCache.getVideoDuration(data);
                AppLogger.logInfo("写入成功 文件时长 = "+videoDuration);

                ExchangeVideoFragment target1 = target.owner.fragment;
                // Enables progress on the fragment's adapter before the record and list are
                // updated.
                target1.adapter.progressEnabled = true;

                // The session is created on first need and kept in the shared DbMigrationHelper
                // field.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                AbstractDao daoEntity = DbMigrationHelper.daoSession.getVideoExchangeDBEntityDao();
                // lastUpdateTime is used as the record's key; the record is changed without a null
                // check, so it must already exist.
                VideoExchangeDBEntity item = (VideoExchangeDBEntity) daoEntity.load(target1.lastUpdateTime);
                item.normalVideoPath = data;
                item.duration = videoDuration;
                // uploadState is reset to 0 together with the new path and duration before the
                // update is written.
                item.uploadState = 0;
                daoEntity.update(item);

                BaseRecyclerAdapter adapter = target1.adapter;
                List items = adapter.items;
                // Scans from the last index down, so when several normal videos are uploading,
                // only the highest-index one is refreshed and uploaded before the scan stops.
                for (int i=items.size();--i>=0;) {
                    VideoExchangeDBEntity item1 = (VideoExchangeDBEntity) items.get(i);
                    String dataType = item1.dataType;
                    if (dataType.equals(VideoExchangeDBEntity.NORMAL_VIDEO_TYPE)) {
                        boolean uploading = item1.getIsUploading();
                        if (uploading) {
                            adapter.refreshItemAt(i);
                            ExchangeVideoFragment.uploadVideo(target1, data);
                            break;
                        }
                    }
                }
            } break;
        }
    }
}
