/*
 * Shows agreement popups on a PopReminder. Confirm reports agreement through
 * ProtocolAgreeClickListener, and cancel goes to PopCancelClickListener with the same callback. In
 * the login variant the message is centered, and its 《》 titles become gray links through
 * SpanTextBuilder. showToastOnUiThread hands a string to the current activity's UI thread.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopReminder;

import app.init.AppInitializer;
import listeners.PopCancelClickListener;
import app.event.UiTask;

public final class ProtocolPopUtils {
    public interface OnAgreeCallback {
        void onAgreeChanged (boolean hasAgreed);
    }

    /**
     * Login variant built from string resources; isLogin true turns on the link styling.
     */
    public static void showLoginProtocol (Context context, OnAgreeCallback callback) {
        context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        showProtocolPop(context,
                context.getString(R.string.string_login_read_protocol),
                context.getString(R.string.string_agree),
                context.getString(R.string.string_disagree), true, callback);
    }

    public static void showProtocolPop (Context context, String message, String confirm, String cancel, boolean isLogin, OnAgreeCallback callback) {
        context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        PopReminder popup = new PopReminder(context);
        popup.confirmView.setText(confirm);
        popup.cancelView.setText(cancel);
        popup.setMessageAndCancel(message,
                new ProtocolAgreeClickListener(popup, callback), new PopCancelClickListener(popup, 1, callback));
        if (isLogin) {
            // 1 is Gravity.CENTER_HORIZONTAL.
            popup.msgText.setGravity(1);
            SpanTextBuilder builder = new SpanTextBuilder();
            String secondText = null, firstText = null;
            // Only when the whole message equals this sentence is the first builder styled bold at
            // size 16. Otherwise its spannable stays empty and linkBuilder keeps its own.
            if (popup.message.equals("加入会员需要您详细阅读并同意")) {
                builder.context = popup.getContext();
                builder.targetView = popup.msgText;
                builder.setText(popup.message);
                builder.firstText = "加入会员需要您详细阅读并同意";
                builder.applyBold();
                builder.applySize(16, false);
            }

            String message1 = popup.message;
            // indexOf finds the first 《…》 pair and lastIndexOf the last, so the message must hold
            // at least one pair. Example: "请阅读《A》和《B》" gives "《A》" and "《B》", and a single pair
            // yields the same title twice.
            int startIndex1 = message1.indexOf("《");
            int endIndex1 = message1.indexOf("》");
            int startIndex2 = message1.lastIndexOf("《");
            int endIndex2 = message1.lastIndexOf("》");

            firstText = message1.substring(startIndex1, endIndex1 + 1);
            secondText = message1.substring(startIndex2, endIndex2 + 1);


            androidx.lifecycle.AppLogger.logInfo("devkai 协议内容 = " + popup.message);
            androidx.lifecycle.AppLogger.logInfo("devkai 协议名称1 = " + firstText);
            androidx.lifecycle.AppLogger.logInfo("devkai 协议名称2 = " + secondText);
            SpanTextBuilder linkBuilder = new SpanTextBuilder();
            linkBuilder.context = popup.getContext();
            linkBuilder.targetView = popup.msgText;
            linkBuilder.setText(popup.message);
            // reuse the styled text of the first builder if it was set up
            linkBuilder.spannable = builder.spannable.toString().equals("") ? linkBuilder.spannable : builder.spannable;
            linkBuilder.firstText = firstText;
            linkBuilder.secondText = secondText;
            // Each title, brackets included, is the key for UserManage.getAgreementUrl.
            linkBuilder.setLinks(UserManage.getAgreementUrl(firstText), UserManage.getAgreementUrl(secondText));
            linkBuilder.applyColorToBoth(popup.getContext().getColor(R.color.color_gray_999999));
            linkBuilder.applySize(14, true);
            linkBuilder.show();
        }
        // Runs for both variants; the styling above applies only when isLogin is true.
        popup.showPopupWindow();
    }

    public static void showAuthorizationDialog (Activity activity, String message, OnAgreeCallback callback) {
        // The non-login variant skips link parsing, so its message needs no 《》 titles.
        showProtocolPop((Context) android.support.v4.media.StringLogHelper.checkNotNull(activity), message, "开始授权", "取消", false, callback);
    }

    /**
     * getCurrentActivity must return an activity; UiTask in mode 5 receives the action string on
     * its UI thread.
     */
    public static void showToastOnUiThread (String action) {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new UiTask(activity, 5, action));
    }
}
