/*
 * Handles a confirm in the board reminder popup for AiChangeBoardListActivity, using the stored
 * stage to choose between editing a frame in AmendFramesActivity and moving to the confirmed
 * task's board list. The stage, entity and popup manager are fixed at construction, while
 * stageIndex and key come with each confirm call.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;
import android.content.Intent;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.yijianchengpian.manage.ReminderPopupManager;
import com.fentedex.yijianchengpian.pop.PopBoardBornReminder;

public final class BornReminderCallback implements PopBoardBornReminder.OnReminderConfirmListener {

    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity entity;
    public final int stage;
    public final ReminderPopupManager manager;

    public BornReminderCallback(AiChangeBoardListActivity activity, int stage, AiStoryBoardEntity entity, ReminderPopupManager manager) {
        this.activity = activity;
        this.stage = stage;
        this.entity = entity;
        this.manager = manager;
    }

    @Override
    public void onConfirm(int stageIndex, String key) {
        // Any stage below 2 opens the editor, but a user with zero or negative points gets the
        // points prompt and nothing is launched.
        if (stage < 2) {
            if (UserManage.getUserPoints() <= 0) {
                FuncPermUtil.showPointsOverPay();
                return;
            }
            AmendFramesActivity.launch(activity, key, entity, stageIndex, activity.taskDetail.videoSize);
        } else {
            // activity.taskId must be non-null here; when the key names the current task, the
            // popup is closed if it is shown and the list scrolls to the adapter position for
            // stageIndex.
            if (activity.taskId.equals(key)) {
                if (null != manager.boardBornPopup) {
                    manager.boardBornPopup.dismiss();
                }
                int position = activity.adapter.indexOfSort(stageIndex);
                activity.recyclerView.scrollToPosition(position);
            } else {
                // Another task's key is loaded in a fresh activity through the KEY_BUNDLE_DATA
                // extra, and this activity finishes.
                Activity activity1 = activity;
                Intent intent = new Intent(activity1, AiChangeBoardListActivity.class);
                intent.putExtra("KEY_BUNDLE_DATA", key);
                activity1.startActivity(intent);
                activity.finish();
            }
        }
    }
}
