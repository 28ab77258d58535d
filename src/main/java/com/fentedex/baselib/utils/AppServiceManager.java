/*
 * Holds app-wide helpers behind a lazily created singleton: opening a customer-service chat
 * through the WeChat SDK, opening the history page, and posting a feedback request over OkHttp.
 * context and host are public fields that must be set on the instance before use;
 * openCustomerService reads context, and openAiHistory does nothing while host is null. Work that
 * touches the UI is sent to the main thread through the context's main executor, a main-looper
 * Handler or the current activity.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.init.AppInitializer;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.ui.QuateTorHistoryPagerActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class AppServiceManager {

    public static volatile AppServiceManager instance;

    public Context context;
    public AppHost host;

    /**
     * Double-checked creation: the volatile field together with the class lock gives concurrent
     * first callers the same object.
     */
    public static AppServiceManager getInstance() {
        if (instance == null) {
            synchronized (AppServiceManager.class) {
                if (instance == null) {
                    instance = new AppServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Closes each response so its connection is released; failures and response bodies are
     * ignored.
     */
    public static final class FeedbackCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 微信打开客服
     */
    public void openCustomerService() {
        // Without WeChat installed, only a main-thread runnable is posted and no request is built.
        if (!CommonUtils.isWeChatInstalled(this.context)) {
            ContextCompat.getMainExecutor(this.context)
                    .execute(new androidx.appcompat.widget.TargetCaseRunnable(10, this));
            return;
        }

        ContextCompat.getMainExecutor(this.context)
                .execute(new androidx.activity.ScreenCaseRunnable(14, this));
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // The request is sent only when the installed SDK reports at least this API level; below
        // it the method ends after the runnable posted above.
        if (iwxapi.getWXAppSupportAPI() >= 671090490) {
            /** 微信客服 */
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
            // A non-empty kfLink from the user data replaces the default URL set just above.
            if (!TextUtils.isEmpty(UserManage.getUserBean().kfLink)) {
                String channel = CommonUtils.getUmengChannel();
                if (channel.equals("moying")) {//特殊处理一下
                    AppInitializer.getCurrentActivity().runOnUiThread(new ServiceConfigTask());
                }
                req.url = UserManage.getUserBean().kfLink;
            }
            if (PrefsHelper.isAuditMode()) {
                //上报阿里告警
                androidx.lifecycle.AppLogger.logDebug("devanna 准备发送阿里告警提醒打开客服");
                // 5 * 1000 gives a 5000 ms delay before the runnable runs on the main thread.
                long localCfgDelay = 5 * 1000;
                mainHandler.postDelayed(new androidx.activity.UiCaseRunnable(11, this), localCfgDelay);
            }
            UserManage.logEvent(AppInitializer.getCurrentActivity(), "goWxKf");
            iwxapi.sendReq(req);
        }
    }

    public void openAiHistory(int tag) {
        if (this.host == null) {
            return;
        }
        // Extras are built on a separate Intent and copied with putExtras, so the history page
        // receives KEY_PAGE_FROM equal to tag.
        Intent intent = new Intent();
        intent.putExtra("KEY_PAGE_FROM", tag);
        Activity activity = AppInitializer.getCurrentActivity();
        Intent historyIntent = new Intent(activity, QuateTorHistoryPagerActivity.class);
        historyIntent.putExtras(intent);
        activity.startActivity(historyIntent);
    }

    public void submitFeedback() {
        Context application = context;
        String param = RequestParamsUtil.buildEncryptedCommonInfo(application);
        FormBody build = new FormBody.Builder()
                .add("appCode", "yjcp")
                .add("param", param)
                .build();
        Request request = new Request.Builder()
                .post(build)
                .url("https://app.example/papp/auditintofeedback")
                .build();
        // enqueue runs asynchronously, so this returns at once and the outcome only reaches
        // FeedbackCallback.
        DataService.getOkHttpClient()
                .newCall(request)
                .enqueue(new FeedbackCallback());
    }

    public interface AppHost {
    }

}
