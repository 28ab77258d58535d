/*
 * Handles WeChat payment results. onCreate creates an IWXAPI and passes it the launching intent,
 * onNewIntent does the same with each new intent, and the SDK then calls onReq or onResp. onResp
 * acts only on responses of type 5. On success it sends WxPayManager's resultPending to its
 * payCallback, clears the renewal flag and refreshes the main screen. Cancellation shows a toast,
 * and other codes only pick a message for the debug log.
 */
package com.fentedex.yijianchengpian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import wxpay.WxPayManager;

import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.MainPayListener;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setNavigationBarColor(getColor(R.color.bg_white));
		payUtils = WxPayManager.getInstance();
		spUtils = PrefsHelper.getInstance();
		wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		AppLogger.logDebug("微信请求回调!");
	}

	private WxPayManager payUtils;
	private PrefsHelper spUtils;

	@Override
	public void onResp(BaseResp resp) {
		WxPayManager payManager = WxPayManager.getInstance();
		AppLogger.logDebug("微信响应回调!");
		// Responses of any other type skip this block entirely and do not finish the activity.
		if (resp.getType() == 5) {
			String msg;
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					//支付结果：成功
					msg = "微信支付成功";
					//留个支付结果
					payManager.payCallback.onPayResult(payManager.resultPending);
					PrefsHelper.setRenewal(false);
					// The cast requires appConfig, when set, to be a MainActivity instance; a null
					// appConfig skips the refresh.
					MainPayListener listener = WxPayManager.appConfig;
					if (listener != null) {
						((MainActivity) listener).clearCacheAndRefresh();
					}
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					msg = "可能是签名错误";
					break;
				case -5:
					msg = "不支持";
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					//用户取消
					msg = "您已取消支付";
					Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
					finish();

					break;
				default:
					msg = "未知错误";
					break;
			}
			// Every error code handled above reaches this call, so the payment screen closes
			// whatever the outcome. The message is then only logged.
			finish();
			AppLogger.logDebug("微信支付: " + msg);
		}
	}
}
