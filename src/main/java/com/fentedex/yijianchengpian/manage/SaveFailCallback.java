/*
 * Download callback that querySchedule passes when it fetches a finished video: it ignores success
 * code 1 and otherwise logs a saveFail event carrying the failure message and the schedule's video
 * URL.
 */
package com.fentedex.yijianchengpian.manage;

import app.init.AppInitializer;

import com.fentedex.baselib.entities.VideoScheduleBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;

public final class SaveFailCallback implements VideoTaskManager.ResultCallback {

    /**
     * Held only to supply getVideoUrl for the log entry.
     */
    public final VideoScheduleBean bean;

    public SaveFailCallback(VideoScheduleBean scheduleBean) {
        this.bean = scheduleBean;
    }

    @Override
    public final void onResult(int code, String msg) {
        // Logs on every result except success code 1, with the message and video URL
        // URL-encoded.
        if (code == 1) {
            return;
        }
        UserManage.logEventWithParam(AppInitializer.application, "saveFail", "&way=bornSecondSaveVideo&msg=" + CommonUtils.urlEncode(msg) + "&url=" + CommonUtils.urlEncode(bean.getVideoUrl()));
    }
}
