/*
 * Runs the launch flow. It checks the inflated layout for its required views and asks for protocol
 * consent on first start. It calls an attribution config endpoint only for two channels, then
 * polls IApplication.isInitialized about every 100 ms for up to roughly 3 seconds before routing
 * to the guide or main screen. Each path through fetchOppoAiaConfig ends in pollOaid, whether the
 * request fails, parses or throws. pollOaid and timeoutHandler share elapsedTime and message code
 * 12251724, and goToNextPage uploads funnel events and finishes this activity.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.OppoAIABean;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopProtocol;
import com.fentedex.baselib.presenters.MainInterpreterPresenter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.IApplication;
import com.fentedex.yijianchengpian.ui.guide.GuideActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

import app.device.DeviceInfoHelper;
import json.JsonParser;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseBindActivity implements PopProtocol.ProtocolListener, Contact.MainInterpreterDataView {
    /**
     * Used both as the status bar style value and as the value of each funnel event.
     */
    public static final int defaultValue = 0;
    /**
     * Accumulates across polling messages and is reset to 0 only when polling ends through the
     * handler with a success or timeout report.
     */
    public long elapsedTime;
    @Override
    public BasePresenter createPresenter() {
        return new MainInterpreterPresenter(this);
    }
    /**
     * Assigned in initView and used by goToNextPage, so routing must not happen before initView.
     */
    public FunnelEventReporter preloader;
    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // 校验布局中必需的子 View，缺失时抛出异常
        int id = R.id.app_name_text;
        // Each check advances id to the next required view, so when one is missing, id names it;
        // for example, if logo_group is absent, the exception message names logo_group.
        if ((TextView) ViewFinder.find(R.id.app_name_text, view) != null) {
            id = R.id.logo_group;
            if ((Group) ViewFinder.find(R.id.logo_group, view) != null) {
                id = R.id.logo_text;
                if ((TextView) ViewFinder.find(R.id.logo_text, view) != null) {
                    id = R.id.splash_bg_bottom;
                    if ((QuateTorClipCornerImageView) ViewFinder.find(R.id.splash_bg_bottom, view) != null) {
                        id = R.id.splash_bg_top;
                        if ((QuateTorClipCornerImageView) ViewFinder.find(R.id.splash_bg_top, view) != null) {
                            // The root view must be a ConstraintLayout for this cast to succeed.
                            return (ConstraintLayout) view;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarStyle(this, defaultValue, false);
        // 初始化漏斗埋点工具类
        preloader = FunnelEventReporter.getInstance(this);
        // The flag defaults to false, so a fresh install always sees the consent popup.
        boolean agreed =
                PrefsHelper.getPrefs().getBoolean("protocol_agree", false);
        // 用户未同意协议则弹出协议弹窗
        if (!agreed) {
            PopProtocol popProtocol = new PopProtocol(this);
            popProtocol.listener = this; // 设置监听器
            popProtocol.showPopupWindow(); // 展示弹窗
        } else {
            // After earlier consent the start proceeds at once; without it, the flow waits for
            // initApp.
            DeviceInfoHelper.of(this, this);
            fetchOppoAiaConfig();
        }
    }
    @Override
    public void onProtocolAgreed() {
    }
    /** Called by PopProtocol once consent is given: continues the start as on a later launch. */
    public void initApp() {
        fetchOppoAiaConfig();
    }
    @Override
    public void initListener() {
    }
    @Override
    public void onRegisterResult(String token, int isFirstInstall) {

    }
    @Override
    public void onUserInfoResult(UserInfoEntity userInfoEntity, String message, int code, boolean isAutoStart) {

    }
    /**
     * Bound to the main looper, so every polling tick runs on the UI thread whichever thread sent
     * the first message.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12251724:
                    // 累计等待耗时
                    Object tt = msg.obj;
                    // obj holds the time the message was sent, so each tick adds its real wait
                    // including delivery lag; for example, ticks of 100, 105 and 102 ms bring
                    // elapsedTime to 307.
                    long start  = CommonUtils.toLong(tt);
                    elapsedTime =   elapsedTime
                            + (System.currentTimeMillis() - start);
                    // oaid 获取成功
                    if (IApplication.isInitialized) {
                        AppLogger.logDebug("tlog oaid获取成功用时=" + elapsedTime);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("isSuccess", "1");
                        map.put("useTime",  elapsedTime + "");
                        UserManage.reportInitLog(SplashActivity.this, map);
                        // 初始化时间清零
                        elapsedTime = 0;
                        goToNextPage();
                    } else {
                        // Once the total reaches 3000 ms, roughly 30 ticks of about 100 ms, the
                        // launch goes on and reports isSuccess 0.
                        if (elapsedTime >=  3 *   1000) {
                            // 初始化时间清零
                            AppLogger.logDebug("tlog oaid获取超时用时=" + elapsedTime);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("isSuccess", "0");
                            map.put("useTime",  elapsedTime + "");
                            UserManage.reportInitLog(SplashActivity.this, map);
                            elapsedTime = 0;
                            goToNextPage();
                        } else {
                            AppLogger.logDebug("tlog oaid等待获取用时=" + elapsedTime);
                            // 判断是否成功获取
                            Message m = new Message();
                            m.what = 12251724;
                            // Each new message carries its own send time, so the next tick adds
                            // only its own wait.
                            m.obj = Long.parseLong(System.currentTimeMillis() + "");
                            timeoutHandler.sendMessageDelayed(m,  1 *  100);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始轮询获取oaid
     */
    public final void pollOaid() {
        // oaid 获取成功
        if (IApplication.isInitialized) {
            // If initialization is already done at the first poll, the flow proceeds without any
            // init report; only handler-driven outcomes report isSuccess and useTime.
            AppLogger.logDebug("tlog oaid获取结束");
            goToNextPage();
        } else {
            AppLogger.logDebug("tlog oaid获取中_" + SystemClock.elapsedRealtime());
            // 判断是否成功获取
            Message message = new Message();
            message.what = 12251724;
            message.obj = Long.parseLong(System.currentTimeMillis() + "");
            // Schedules the first delayed check; later checks are chained by the handler itself.
            timeoutHandler.sendMessageDelayed(message, 100);
        }
    }
    /**
     * 跳转到下一个页面
     */
    public final void goToNextPage() {
        // 清除退出app 重置标识
        PrefsHelper.getPrefs().edit()
                .putBoolean("is_skip_out", false)
                .apply();
        UserBean userBean = UserManage.getUserBean();
        AppLogger.logDebug("tlog is_register=" + userBean.is_register);
        // Six funnel events, each with value 0, are joined into a single upload.
        ArrayList<FunnelEventReporter.FunnelEventItem> events = new ArrayList<>();
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.eventKeyC,
                        defaultValue)
        );
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.eventKeyL,
                        defaultValue)
        );
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.eventKeyK,
                        defaultValue)
        );
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.eventKeyB,
                        defaultValue)
        );
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.drawEventKey,
                        defaultValue)
        );
        events.add(
                new FunnelEventReporter.FunnelEventItem(
                        FunnelEventReporter.eventKeyD,
                        defaultValue)
        );
        preloader.uploadFunnelEvents(preloader.buildJointEventIds(events));
        // 未注册且没有注册时间时进入引导页，否则进入首页
        if (!userBean.is_register && PrefsHelper.getRegisterTimeMillis() <= 0) {
            AppLogger.logDebug("tlog to_GuideActivity");
            Intent t0 =
                    new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(t0);
        } else {
            AppLogger.logDebug("tlog to_MainActivity");
            // vipPayPending is cleared before MainActivity starts.
            MainActivity.vipPayPending = false;
            Intent t0 =
                    new Intent(SplashActivity.this, MainActivity.class);
            startActivity(t0);
            finish();
        }
        finish();
    }
    // OppoAIA 接口
    public final void fetchOppoAiaConfig() {
        // 非 moying / vivo 渠道无需调用 oppoAIA 接口
        String channel = UserManage.getUmChannel();
        // Only the moying and vivo channels call the endpoint; every other channel polls
        // immediately.
        boolean needOppoAia =
                channel.equals("moying") || channel.equals("vivo") ;

        if (!needOppoAia) {
            pollOaid();
            return;
        }
        AppLogger.logDebug("tlog 执行 oppoAIA 接口");
        // POSTs an empty JSON body; the response is parsed as OppoAIABean.
        Request request =
                new Request.Builder()
                        .url("https://callback.example/service/oppoaia")
                        .post(
                                RequestBody.create(
                                        "",
                                        MediaType.parse("application/json")))
                        .build();

        Call call = DataService.getOkHttpClient().newCall(request);
        call.enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call p1, IOException p2) {
                        // A network failure still continues the launch.
                        pollOaid();
                        AppLogger.logDebug("tlog oppoAIA onError::: " + p2);
                    }
                    @Override
                    public void onResponse(Call p1, Response p2)
                            throws IOException {
                        ResponseBody body = p2.body();
                        try {
                            String json = body.string();
                            AppLogger.logDebug("tlog oppoAIA success::: " + json);
                            JsonParser parser = new JsonParser();
                            OppoAIABean bean = parser.fromJson(OppoAIABean.class, json);
                            // Only code 1 copies the result's adtype into InstallAttribution.b.
                            if (bean.getCode() == 1) {
                                androidx.lifecycle.InstallAttribution.b = bean.getResult().getAdtype();
                            }
                        } catch (Exception e) {
                            AppLogger.logDebug("tlog oppoAIA onError::: " + e);
                        } finally {
                            // The finally block runs pollOaid after success, parse errors or a
                            // missing body alike, then closes the body when there is one.
                            pollOaid();
                            if (body != null) {
                                body.close();
                            }
                        }
                    }
                });
    }
}
