/*
 * Handles the login response string. An empty one shows a no-network toast. A JSON code other than
 * 1 shows the server's msg when one is present. Code 1 records login way 1, saves the user, sets
 * user state 0 and closes the activity.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.Observer;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;

import json.JsonParser;
import json.JsonWrapper;

public final class LoginWxResultObserver implements Observer {
    public final LoginActivity activity;

    public LoginWxResultObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        LoginActivity activity = this.activity;
        if (!TextUtils.isEmpty(s)) {
            AppLogger.logDebug("dev wxLoginData received");
            JsonWrapper json = JsonParser.parseObject(s);
            // The response must contain a code field, because the value from getInteger is unboxed
            // with intValue.
            if (json.getInteger("code").intValue() != 1) {
                String msg = json.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    ContextToastHelper.showToast(msg, 0);
                }
            } else {
                UserManage.getUserBean().loginWay = 1;
                UserManage.saveUserBean();
                PrefsHelper.setUserState(0);
                // When isHwGetAiAnswer is set, the activity first returns result code 1006 to its
                // caller; otherwise it just finishes.
                if (activity.isHwGetAiAnswer) {
                    activity.setResult(1006);
                    activity.finish();
                } else {
                    activity.finish();
                }
            }
        } else {
            ContextToastHelper.showToast("无法连接到网络，请检查网络连接", 0);
        }
    }
}
