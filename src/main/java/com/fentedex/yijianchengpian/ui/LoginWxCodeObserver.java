/*
 * Reacts to a wx login code delivered through LiveData by posting it to the login endpoint.
 * WxLoginCallback handles the response, bound to the activity's LoginViewModel.
 */
package com.fentedex.yijianchengpian.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import app.init.AppInitializer;
import okhttp3.FormBody;
import viewmodels.LoginViewModel;
import viewmodels.WxLoginCallback;

public final class LoginWxCodeObserver implements Observer {
    public final LoginActivity activity;

    public LoginWxCodeObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String code = (String) obj;
        LoginActivity activity = this.activity;
        AppLogger.logDebug("dev wxLogin_code received");
        LoginViewModel viewModel = activity.loginViewModel;
        // The param field carries the device's network parameters, turned into text and
        // AES-encrypted as hex. It is sent with a fixed appCode and the received code as form
        // fields.
        String param = RequestParamsUtil.aesEncryptHex(RequestParamsUtil.buildNetworkParams(AppInitializer.application).toString());
        DataService.postEnqueue(new FormBody.Builder().add("param", param).add("appCode", "yjcp").add("code", code).build(),
                "https://app.example".concat("/papp/wxloginai"), new WxLoginCallback(viewModel));
    }
}
