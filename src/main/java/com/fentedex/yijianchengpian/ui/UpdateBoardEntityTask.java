/*
 * Applies a finished modify result to one board item: it stores the new status, video URL and
 * description, sets modifyType to 2 and refreshes that row.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;

public final class UpdateBoardEntityTask implements Runnable {

    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity entity;
    public final int status;
    public final String videoUrl;
    public final QueryModifyScheduleResult.ImgItemBean imgItem;
    public final int index;

    public UpdateBoardEntityTask(AiChangeBoardListActivity activity, AiStoryBoardEntity entity, int status, String videoUrl, QueryModifyScheduleResult.ImgItemBean imgItem, int index) {
        this.activity = activity;
        this.entity = entity;
        this.status = status;
        this.videoUrl = videoUrl;
        this.imgItem = imgItem;
        this.index = index;
    }

    @Override
    public void run() {
        entity.status = status;
        entity.videoUrl = videoUrl;
        entity.modifyType = 2;
        entity.description = imgItem.description;
        // index must be in range for adapter.items, and since notifyItemChanged rebinds only that
        // row, the task has to run on the main thread.
        activity.adapter.items.set(index, entity);
        activity.adapter.notifyItemChanged(index);
    }
}
