/*
 * Process-wide holder for the payment success and error popups, reached through a lazily built
 * singleton. The first context passed to getInstance is the one every later popup uses; later
 * arguments are ignored. Showing the error popup closes and forgets any success popup.
 */
package com.fentedex.yijianchengpian.utils;

import android.content.Context;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.pop.PopPayCorrect;
import com.fentedex.yijianchengpian.pop.PopPayError;

import razerdp.basepopup.BasePopupWindow;

public final class PayPopupManager {

    public final Context context;
    public PopPayError errorPopup;
    public PopPayCorrect correctPopup;

    /**
     * volatile lets the double-checked lock publish a fully built instance to other threads.
     */
    public static volatile PayPopupManager instance;

    public PayPopupManager(Context context) {
        this.context = (Context) ContextToastHelper.checkNotNull(context);
    }

    public static PayPopupManager getInstance(Context context){
        if (instance == null) {
            synchronized (PayPopupManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new PayPopupManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 展示确认弹窗
     */
    public void showCorrectPopup(){
        AppLogger.logError("展示确认弹窗");
        // 防止重复弹出
        if (correctPopup != null && correctPopup.isShowing()) {
            return;
        }
        correctPopup = new PopPayCorrect(context);
        correctPopup.showPopupWindow();
    }

    /**
     * 展示错误弹窗
     */
    public void showErrorPopup(BasePopupWindow.OnDismissListener callback) {
        // A new error popup is built on every call, without a showing check.
        errorPopup = new PopPayError(context);
        errorPopup.setOnDismissListener(callback);
        if (correctPopup != null) {
            correctPopup.dismiss();
            correctPopup = null;
        }
        errorPopup.showPopupWindow();
    }

}
