/*
 * Decides when to ask the user for an app-store review, and opens the store page that matches the
 * device channel or model. checkAndShowCommentPop first applies the block flags and the entry
 * count. It then either shows a popup directly or, where CommonUtils.isHuawei is true, starts a
 * worker task that calls the blocking isCommentPopEnabled request and posts back to mainHandler.
 * goToMarketComment saves hadCommented, tries each vendor branch in order and falls back to the
 * generic market details page. The singleton keeps the context that store activities are started
 * from.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.Executors;

import app.init.AppInitializer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.event.UiTask;
import app.audio.sink.DispatchRunnable;

public final class CommentManager {
    /**
     * Built lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed object.
     */
    public volatile static CommentManager instance;
    /**
     * Context from the first getInstance call; store intents are started from it, and a failed
     * start in a vendor branch lands in goToMarketComment's catch.
     */
    public Context context;
    /**
     * Main-looper handler; worker tasks post their popup step here so UI work runs on the main
     * thread.
     */
    public final Handler mainHandler;

    public CommentManager (Context context) {
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        PrefsHelper.getInstance();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronous POST of the channel and app code, so callers run it off the main thread. Returns
     * true only when the JSON has code 1 and result.isShow 1. A missing result, any other code, or
     * a network or parse failure gives false. Example: {"code":1,"result":{"isShow":0}} returns
     * false.
     */
    public static boolean isCommentPopEnabled () {
        OkHttpClient client = DataService.getOkHttpClient();
        String channel = CommonUtils.getUmengChannel();
        FormBody form = new FormBody.Builder()
                .add("channel", channel)
                .add("appCode", "YOUR_APP_CODE")
                .build();
        Request request = new Request.Builder()
                .post(form)
                .url("https://callback.example/service/commentconfig")
                .build();
        try {
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            String json = responseBody.string();
            JSONObject obj = new JSONObject(json);
            JSONObject result = obj.optJSONObject("result");
            // Checked before code, so a body with code 1 but no result object still gives false.
            if (result == null) return false;

            if (obj.optInt("code") == 1) {
                if (result.optInt("isShow") == 1) {
                    return true;
                }
            } else {
                // Non-1 codes only log the raw body and fall through to false.
                androidx.lifecycle.AppLogger.logDebug("devkai json => " + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static CommentManager getInstance (Context context) {
        if (instance == null) {
            synchronized (CommentManager.class) {
                if (instance == null) {
                    instance = new CommentManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses the long version code from API 28 on and the int field before that. Returns -1 when the
     * package is missing, which stays below any positive threshold.
     */
    public static long getAppVersionCode (Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 128);
            if (packageInfo != null) {
                return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1L;
    }

    /**
     * The channel match is case-sensitive, while the model or brand match ignores case and accepts
     * either of two brand strings.
     */
    public static boolean isOppoDevice () {
        String channel = UserManage.getUmChannel();
        String model = CommonUtils.getPhoneModelOrBrand(1);
        return channel.equals("oppo") || model.equalsIgnoreCase("oppo") || model.equalsIgnoreCase("OnePlus");
    }

    /**
     * Checks in order: a stored location flag, audit mode, then whether the user already went to
     * the store. Each true case is logged and suppresses the popup.
     */
    public static boolean isCommentBlocked () {
        if (PrefsHelper.getPrefs().getBoolean("user_location", false)) {
            androidx.lifecycle.AppLogger.logDebug("judgeDontComment 地域是一线城市");
            return true;
        } else if (PrefsHelper.isAuditMode()) {
            androidx.lifecycle.AppLogger.logDebug("judgeDontComment 现在是审核模式");
            return true;
        }

        boolean hadCommented = UserManage.getUserBean().hadCommented;
        if (hadCommented) {
            androidx.lifecycle.AppLogger.logDebug("judgeDontComment 已经点击过评论了");
        }
        return hadCommented;
    }

    /**
     * The context must be an Activity for the cast. Any exception, including a bad cast or no
     * matching store activity, is printed and returns false. Request code 100 is used for the
     * result.
     */
    public static boolean launchMarket (Context context, Uri uri, String packageName) {
        boolean launched = false;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageName);
            intent.setData(uri);
            ((Activity) context).startActivityForResult(intent, 100);
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launched;
    }

    /**
     * The deep link is sent only to a store app whose version code is at least 84000. It tries the
     * first store package, then the second, and does nothing if neither qualifies.
     */
    public static void openMarketComment (Context context) {
        String uri = "oaps://mk/developer/comment?pkg=" + context.getPackageName();
        long vCode = getAppVersionCode(context, "com.heytap.market");
        if (vCode >= 84000) {
            launchMarket(context, Uri.parse(uri), "com.heytap.market");
        } else {
            vCode = getAppVersionCode(context, "com.oppo.market");
            if (vCode >= 84000) {
                launchMarket(context, Uri.parse(uri), "com.oppo.market");
            }
        }
    }

    public static void reportHuaweiComment () {
        String umChannel = UserManage.getUmChannel();
        String model = CommonUtils.getPhoneModelOrBrand(1);
        // Returns early unless the channel or model matches, so openMarketDetail can call this
        // unconditionally.
        if (!umChannel.equals("huawei") && !model.equalsIgnoreCase("huawei")) return;
        OkHttpClient client = DataService.getOkHttpClient();
        String channel = CommonUtils.getUmengChannel();
        FormBody form = new FormBody.Builder()
                .add("channel", channel)
                .add("appCode", "YOUR_APP_CODE")
                .build();
        Request request = new Request.Builder()
                .post(form)
                .url("https://callback.example/service/commentreport")
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure (Call call, IOException e) {
                String show = "report market comment failed: error -> " + e.getMessage();
                androidx.lifecycle.AppLogger.logInfo(show);
            }

            @Override
            public void onResponse (Call call, Response response) throws IOException {
                // The body is read and logged whatever the HTTP status.
                String json = response.body().string();
                androidx.lifecycle.AppLogger.logDebug("report market comment succeed: json -> " + json);
            }
        };
        // enqueue sends asynchronously; both outcomes are only logged on OkHttp's callback thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * hadCommented is saved before any launch, so isCommentBlocked suppresses later popups even
     * when the store fails to open.
     */
    public final void goToMarketComment () {
        // Captured up front; only the last vendor branch starts its intent from this activity.
        Activity activity = AppInitializer.getCurrentActivity();
        UserManage.getUserBean().hadCommented = true;
        UserManage.saveUserBean();
        String model = CommonUtils.getPhoneModelOrBrand(1);

        try {
            String channel = UserManage.getUmChannel();
            // Vendor branches are tried in order and the first match returns.
            if (isOppoDevice()) {
                openMarketComment(context);
                return;
            }

            if (channel.equals("vivo") || model.equalsIgnoreCase("vivo")) {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + "&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.bbk.appstore");
                // Started from the stored context with no NEW_TASK flag; if this throws, the catch
                // opens the generic details page instead.
                context.startActivity(intent);
                return;
            }

            String huaweiChannel = UserManage.getUmChannel();
            String huaweiModel = CommonUtils.getPhoneModelOrBrand(1);
            if (huaweiChannel.equals("huawei") || huaweiModel.equalsIgnoreCase("huawei")) {
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", context.getPackageName());
                context.startActivity(intent);
                // After the app-detail screen opens, the comment is reported to the server.
                reportHuaweiComment();
                return;
            }

            String honorChannel = UserManage.getUmChannel();
            String honorModel = CommonUtils.getPhoneModelOrBrand(1);
            if (honorChannel.equals("honor") || honorModel.equalsIgnoreCase("honor")) {
                androidx.lifecycle.AppLogger.logDebug("xyz isChannelHonor");
                // Used only for the store version lookup; the launch below uses the activity
                // captured at the start.
                Context currentContext = AppInitializer.getCurrentActivity();
                long marketVersionCode = -1;
                try {
                    // Below API 28 the lookup is skipped, the code stays -1, and the details link
                    // is used.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        marketVersionCode = currentContext.getPackageManager().getPackageInfo("com.hihonor.appmarket", 1).getLongVersionCode();
                    }
                } catch (Exception e) {
                }
                androidx.lifecycle.AppLogger.logDebug("xyz honorVersionCode=" + marketVersionCode);
                Uri uri;
                // Store versions at or above 160036301 get the comment link; older or missing ones
                // get the plain details page.
                if (marketVersionCode >= 160036301L) {
                    uri = Uri.parse("market://comment?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.hihonor.appmarket");
                    activity.startActivity(intent);
                } else {
                    uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.hihonor.appmarket");
                    activity.startActivity(intent);
                }
                return;
            }

            // No vendor matched, so the generic market details page opens.
            openMarketDetail();
        } catch (Exception e) {
            // Any exception in a vendor branch falls back to the generic page before the trace is
            // printed.
            openMarketDetail();
            e.printStackTrace();
        }
    }

    /**
     * NEW_TASK lets this start from a non-Activity context. The report call that follows only
     * sends for the matching channel or model.
     */
    public final void openMarketDetail () {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        reportHuaweiComment();
    }

    /**
     * Runs only on the 2nd, 5th and 10th app entries. VIP users get the plain popup at any hour.
     * Others get it from 7:00 to 20:59 and the star popup otherwise. Example: count 5, non-VIP,
     * hour 21 leads to showStarCommentPop(0). On devices where isHuawei is true, the first two
     * paths check the remote switch on a new worker thread first.
     */
    public final void checkAndShowCommentPop () {
        if (isCommentBlocked()) return;
        int appEnterCount = UserManage.getUserBean().appEnterCount;
        androidx.lifecycle.AppLogger.logDebug("comment 登录首页次数 = " + appEnterCount);
        if (appEnterCount == 2 || appEnterCount == 5 || appEnterCount == 10) {
            boolean vip = UserManage.isVip();
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            if (vip) {
                if (CommonUtils.isHuawei()) {
                    // CommentEntryTask mode 0 makes the network check off the main thread, then
                    // posts a task that calls showCommentPop(0).
                    Executors.newCachedThreadPool()
                            .execute(new CommentEntryTask(this, 0));
                } else {
                    showCommentPop(0);
                }
            } else if (currentHour >= 7 && currentHour < 21) {
                if (CommonUtils.isHuawei()) {
                    // CommentShowTask mode 0 checks the switch, then posts CommentPopShowTask mode
                    // 0, which calls showCommentPop(0).
                    Executors.newCachedThreadPool().execute(new CommentShowTask(this, 0));
                } else {
                    showCommentPop(0);
                }
            } else {
                if (CommonUtils.isHuawei()) {
                    Executors.newCachedThreadPool()
                            .execute(new androidx.activity.PostedActionRunnable(9, this));
                } else {
                    showStarCommentPop(0);
                }
            }
        }
    }

    /**
     * Hands a DispatchRunnable in mode 2 to the app context's main executor, then logs an event
     * whose name ends in index so the paths can be told apart.
     */
    public final void showCommentPop (int index) {
        AppContextHolder acHolder = AppContextHolder.getInstance();
        ContextCompat.getMainExecutor(acHolder.appContext).execute(new DispatchRunnable(this, 2, acHolder));
        UserManage.logEvent(context, "show_comment_pop_" + index);
    }

    /**
     * Same pattern as showCommentPop, with UiTask in mode 4 and a star-specific event name.
     */
    public final void showStarCommentPop (int index) {
        AppContextHolder acHolder = AppContextHolder.getInstance();
        UserManage.getUmChannel();
        ContextCompat.getMainExecutor(acHolder.appContext).execute(new UiTask(this, 4, acHolder));
        UserManage.logEvent(context, "show_star_comment_pop_" + index);
    }
}
