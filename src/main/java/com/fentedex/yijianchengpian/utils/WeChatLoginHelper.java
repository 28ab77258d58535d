/*
 * Starts WeChat authorization: if WeChat is not installed it shows a toast, otherwise it sends a
 * SendAuth request for the snsapi_userinfo scope.
 */
package com.fentedex.yijianchengpian.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import live.LiveValue;

public final class WeChatLoginHelper {

    public static final LiveValue<String> loginResult = new LiveValue<>();
    /**
     * Must be assigned before login is called, because login dereferences it at once.
     */
    public static IWXAPI api;

    public static void login(Context context) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }
}
