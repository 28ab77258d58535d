/*
 * Receives the result of a gallery save and reports it: on success it posts a confirmation toast
 * to the current activity's UI thread; on failure it posts the failure toast and logs an analytics
 * event.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;

import app.init.AppInitializer;

/**
 * 保存视频到相册的回调类
 */
public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    public SaveVideoCallback() {
    }

    @Override
    public final void onSaveResult(int result, String message) {
        // Only result 1 counts as success. Any other code is logged as "saveFail" with the code,
        // the URL-encoded message and way=videoPlay.
        if (result == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToastTask());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToastTask());
            UserManage.logEventWithParam(AppInitializer.application, "saveFail", "&code=" + result + "&msg=" + CommonUtils.urlEncode(message) + "&way=videoPlay");
        }
    }
}
