/*
 * Binds a VideoTaskManager task observer to one AiVideoHistoryActivity; apart from holding that
 * activity, the class adds nothing of its own.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.manage.VideoTaskManager;

public final class AiVideoHistoryManageListener implements VideoTaskManager.TaskObserver {
    public final AiVideoHistoryActivity activity;

    public AiVideoHistoryManageListener(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }
}
