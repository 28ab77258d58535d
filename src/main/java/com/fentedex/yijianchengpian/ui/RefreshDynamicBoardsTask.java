/*
 * Rebinds the board rows in an inclusive index range whose modifyType is 2, skipping rows whose
 * video view is already playing.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiStoryBoardEntity;

import java.util.List;

public final class RefreshDynamicBoardsTask implements Runnable {

    public final AiChangeBoardListActivity activity;
    public final int startIndex;
    public final int endIndex;

    public RefreshDynamicBoardsTask(AiChangeBoardListActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        List<AiStoryBoardEntity> list = activity.adapter.items;
        // Both bounds are inclusive, so 2 to 4 checks items 2, 3 and 4, and each index must exist
        // in adapter.items and in videoViews.
        for (int i = startIndex; i <= endIndex; i++ ) {
            AiStoryBoardEntity entity = list.get(i);
            boolean isDynamic = entity.modifyType == 2;
            androidx.lifecycle.AppLogger.logError("是否是动态类型 = " + isDynamic);
            if (isDynamic) {
                androidx.lifecycle.AppLogger.logError("是否是动态类型 索引 = " + i);
                // A video that is playing keeps running because its row is not rebound.
                if (!activity.adapter.videoViews.get(i).isPlaying()) {
                    activity.adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
