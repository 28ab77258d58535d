package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;

import app.init.AppInitializer;

/**
 * Result handler for saving a video to the gallery.
 */
public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {

    @Override
    public void onSaveResult(int i, String s) {
        // Only code 1 counts as success. Both toasts go through runOnUiThread of the current
        // activity.
        if (i == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToast());
            // The failure event carries the code and the URL-encoded message, tagged with
            // way=videoPlay.
            UserManage.logEventWithParam(AppInitializer.application, "saveFail", "&code=" + i + "&msg=" + CommonUtils.urlEncode(s) + "&way=videoPlay");
        }
    }
}
