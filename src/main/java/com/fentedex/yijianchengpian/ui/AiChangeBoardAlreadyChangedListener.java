/*
 * Runs when the already-changed reminder is confirmed, passing the storyboard entity and its list
 * position to the activity's showAdjustDescribe.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.pop.PopAlreadyChangeReminder;

public final class AiChangeBoardAlreadyChangedListener implements PopAlreadyChangeReminder.ConfirmListener {
    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity entity;
    public final int position;

    /**
     * All three values are fixed when the listener is created, so each list row needs its own
     * listener carrying its own position.
     */
    public AiChangeBoardAlreadyChangedListener(AiChangeBoardListActivity activity, AiStoryBoardEntity entity, int position) {
        this.activity = activity;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        AiChangeBoardListActivity activity = this.activity;
        AiStoryBoardEntity entity = this.entity;
        int position = this.position;
        activity.showAdjustDescribe(entity, position);
    }
}
