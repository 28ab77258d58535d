/*
 * Logs a "saveFail" analytics event for a failed video schedule query, carrying the reply and the
 * video URL as parameters.
 */
package com.fentedex.yijianchengpian.manage;

import app.init.AppInitializer;
import text.TextBuilder;
import com.fentedex.baselib.entities.VideoScheduleBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;

public final class VideoScheduleErrorReporter implements VideoTaskManager.ResultCallback {

    public final VideoScheduleBean bean;

    public VideoScheduleErrorReporter(VideoScheduleBean bean) {
        this.bean = bean;
    }

    @Override
    public void onResult(int code, String json) {
        // The reply code is not used. Both values are URL-encoded, so an '&' or '=' inside the
        // JSON or the URL cannot split the parameter string.
        UserManage.logEventWithParam(AppInitializer.application, "saveFail", TextBuilder.create("&way=queryVideoSchedule&msg=").append(CommonUtils.urlEncode(json)).append("&url=").append(CommonUtils.urlEncode(bean.getVideoUrl())).toString());
    }
}
