/*
 * Shared holder for reminder popups. showBoardBornReminder builds a PopBoardBornReminder on the
 * current activity, stores the task id and count in it, and formats its title text from the stored
 * video title and that count. It then attaches the caller's listener and shows the popup. The
 * other popup fields are held but not set here, and onConfirm does nothing.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;

import app.init.AppInitializer;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.pop.PopAlreadyChangeReminder;
import com.fentedex.yijianchengpian.pop.PopBackNotSaveReminder;
import com.fentedex.yijianchengpian.pop.PopBoardBornReminder;
import com.fentedex.yijianchengpian.pop.PopSorryNotFit;

public final class ReminderPopupManager implements PopBackNotSaveReminder.OnBackConfirmListener {
    public static volatile ReminderPopupManager instance;
    public PopAlreadyChangeReminder alreadyChangePopup;
    public PopBoardBornReminder boardBornPopup;
    public PopSorryNotFit sorryPopup;

    public static ReminderPopupManager getInstance() {
        if (instance == null) {
            synchronized (ReminderPopupManager.class) {
                if (instance == null) {
                    instance = new ReminderPopupManager();
                }
            }
        }
        return instance;
    }

    public final void showBoardBornReminder(String taskId, int count, PopBoardBornReminder.OnReminderConfirmListener listener) {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        this.boardBornPopup = new PopBoardBornReminder(currentActivity);
        PopBoardBornReminder popup = this.boardBornPopup;
        popup.value = taskId;
        popup.type = count;
        VideoListEntity entity = UserManage.findVideoListByTaskId(taskId);
        // A task with no stored video, or a video with a null title, both end up as an empty
        // title.
        String title = (entity != null) ? entity.title : "";
        if (title == null) {
            title = "";
        }
        // the title shown in the reminder is cut to 10 characters
        if (title.length() > 10) {
            // For example, a 14-character title keeps only its characters 0 through 9.
            title = title.substring(0, 10);
        }
        Context context = AppInitializer.getCurrentActivity();
        // The count is read back from popup.type, which was set from the count argument above.
        String msg = context.getString(R.string.format_your_video_str_board_born, title, String.valueOf(popup.type));
        popup.titleView.setText(msg);

        PopBoardBornReminder v2 = this.boardBornPopup;
        // The listener is attached before showPopupWindow so that it is in place once the popup is
        // visible.
        v2.listener = listener;
        v2.showPopupWindow();
    }

    @Override
    public final void onConfirm() {
    }
}
