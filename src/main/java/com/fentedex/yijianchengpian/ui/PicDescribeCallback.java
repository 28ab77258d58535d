/*
 * Takes the edited picture description from the adjust popup and opens AmendFramesActivity for
 * that board.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.pop.PopAdjustPicDescribe;

public final class PicDescribeCallback implements PopAdjustPicDescribe.DescribeListener{

    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity entity;
    public final int index;

    public PicDescribeCallback(AiChangeBoardListActivity activity, AiStoryBoardEntity entity, int index) {
        this.activity = activity;
        this.entity = entity;
        this.index = index;
    }

    /**
     * Both branches launch with the 1-based position, so index 0 is passed as 1; only a different
     * text is stored and flagged with isChangeDes, and entity.screenDescription must be non-null
     * for the comparison.
     */
    public void onDescriptionChanged(String description) {
        if (entity.screenDescription.equals(description)) {
            AmendFramesActivity.launch(activity, activity.taskId, entity, index + 1, activity.taskDetail.videoSize);
        } else {
            entity.screenDescription = description;
            entity.isChangeDes = true;
            AmendFramesActivity.launch(activity, activity.taskId, entity, index + 1, activity.taskDetail.videoSize);
        }
    }
}
