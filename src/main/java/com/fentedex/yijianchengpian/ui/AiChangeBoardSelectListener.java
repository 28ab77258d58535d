/*
 * On confirming the reminder, opens the picture picker for one storyboard entity, passing the
 * entity as a JSON string together with the AI video tab id.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.yijianchengpian.pop.PopAlreadyChangeReminder;

import app.model.VideoTab;
import json.JsonParser;

public final class AiChangeBoardSelectListener implements PopAlreadyChangeReminder.ConfirmListener {
    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity entity;

    public AiChangeBoardSelectListener(AiChangeBoardListActivity activity, AiStoryBoardEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onConfirm() {
        // The activity is passed twice: once as the launching context and once as the fourth
        // argument of start.
        SelectPictureActivity.start(activity, JsonParser.toJsonString(entity), VideoTab.AI_VIDEO.id, activity);
    }
}
