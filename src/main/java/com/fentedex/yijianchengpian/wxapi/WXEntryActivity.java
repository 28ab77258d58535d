/*
 * Receives WeChat SDK callbacks for login. On creation and on each new intent, it passes the
 * intent to the shared WeChatLoginHelper.api, which then calls onReq or onResp. For an auth
 * response, a successful code is posted to WeChatLoginHelper.loginResult, and any other result
 * shows a toast.
 */
package com.fentedex.yijianchengpian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fentedex.yijianchengpian.utils.WeChatLoginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements  IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注意要调用handleIntent方法，才能将后台返回的数据给到onResp里
        try {
            WeChatLoginHelper.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // If the shared api fails to handle the intent, the activity closes at once instead of
            // staying open with nothing to show.
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent, so later getIntent calls return this newest one rather than
        // the launch intent.
        setIntent(intent);
        WeChatLoginHelper.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {  // 微信登录回调
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {  // 授权成功
                String authCode = authResp.code;
                Log.d("jdoe","requestAccessToken_code received");
                WeChatLoginHelper.loginResult.postValue(authCode);
            } else {
                Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response, including types other than auth, so the activity never outlives
        // a single callback.
        finish();
    }
}
