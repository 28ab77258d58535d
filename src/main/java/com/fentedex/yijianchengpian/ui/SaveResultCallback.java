/*
 * Receives the result of saving a video locally. Loading is hidden, and code 1 posts a success
 * toast onto the current activity's UI thread. Any other code posts a failure toast and logs a
 * saveFail event with the code and the URL-encoded message.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;

import app.init.AppInitializer;

public final class SaveResultCallback implements Contact.SaveVideoToLocationCallBack {
    public final AiVideoHistoryActivity activity;

    public SaveResultCallback(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(int code, String msg) {
        activity.hideLoading();
        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToast());
            UserManage.logEventWithParam(AppInitializer.application, "saveFail",  "&code=" + code + "&msg=" + CommonUtils.urlEncode(msg));
        }
    }
}
