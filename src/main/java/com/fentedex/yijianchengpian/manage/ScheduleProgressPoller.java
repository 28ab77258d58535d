/*
 * Steps the progress shown for one task toward the value stored in its list row. It shares
 * VideoTaskManager's static retryCount, pendingQuery and pollHandler with other code. When
 * retryCount is 0, a run jumps straight to the scaled schedule value; later runs add 100 each and
 * post a new poller 100 ms later until the target is reached. A finished task (taskStatus 100)
 * ends with its schedule saved as "100" and retryCount reset to 0.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import common.DaoSessionFactory;

import java.math.RoundingMode;

public final class ScheduleProgressPoller implements Runnable {

        public final String taskId;

        public ScheduleProgressPoller(final String taskId) {
            this.taskId = taskId;
        }

        @Override
        public void run() {
            VideoListEntity entity = UserManage.findVideoListByTaskId(taskId);
            // If the row no longer exists, the poller repaints with the current counter and stops
            // the chain.
            if (entity == null) {
                VideoTaskManager.notifyItemChanged(VideoTaskManager.retryCount);
                return;
            }
            if (entity.taskStatus > 100) {//大于100时不再更新进度
                // pendingQuery is raised and the chain ends here without posting another poller.
                VideoTaskManager.pendingQuery = true;
                VideoTaskManager.notifyItemChanged(VideoTaskManager.retryCount);
                return;
            }
            if (VideoTaskManager.retryCount==0) {//开始设置为0
                // Seeds the shared counter from the scaled schedule. This branch posts no further
                // poller.
                VideoTaskManager.retryCount = VideoTaskManager.scaleValue(entity.schedule);
                VideoTaskManager.pendingQuery = true;
                VideoTaskManager.notifyItemChanged(VideoTaskManager.scaleValue(entity.schedule));
            }else {
                int count = VideoTaskManager.scaleValue(entity.schedule);
                if (!entity.slowDecimalPoint) {
                    // Example with pageSize 100: a scaled value of 2350 becomes 23 * 100 = 2300.
                    // When slowDecimalPoint is set, the raw value is kept.
                    count = CommonUtils.toBigDecimal(count).divide(CommonUtils.toBigDecimal(Integer.valueOf(UserManage.pageSize)), 0, RoundingMode.DOWN).intValue() * UserManage.pageSize;//按pageSize向下取整
                }

                if (entity.taskStatus == 100) {//已完成
                    // A finished task always targets the full 100 * pageSize, whatever its
                    // schedule says.
                    count = 100 * UserManage.pageSize;
                }
                // Each run advances by a fixed 100. Starting at 2000 with a target of 2300, the
                // runs reach 2100, 2200 and then 2300, where the value is clamped and the chain
                // stops.
                VideoTaskManager.retryCount += 100;
                if (VideoTaskManager.retryCount >= count) {
                    VideoTaskManager.retryCount = count;
                    VideoTaskManager.pendingQuery = true;
                    if (entity.taskStatus == 100) {//已完成
                        // Resetting to 0 makes the next poller start in the seeding branch.
                        VideoTaskManager.retryCount = 0;
                        entity.schedule = "100";
                        if (DbMigrationHelper.daoSession == null) {
                            // Opens the shared session lazily when no other code has opened it
                            // yet.
                            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                        }
                        DbMigrationHelper.daoSession.videoListEntityDao.update(entity);
                        int _count = VideoTaskManager.scaleValue(entity.schedule);
                        // Repaints with the scaled value of the saved schedule "100".
                        VideoTaskManager.notifyItemChanged(_count);
                    } else {
                        VideoTaskManager.notifyItemChanged(count);
                    }

                } else {
                    VideoTaskManager.notifyItemChanged(VideoTaskManager.retryCount);
                    // Each step creates a fresh poller for the same task and posts it on the
                    // shared handler 100 ms later.
                    VideoTaskManager.pollHandler.postDelayed(new ScheduleProgressPoller(taskId), 100);
                }
            }
        }
    }
