/*
 * Observer for marking tips as read: on success it sets hadReadTips on the stored user bean and
 * saves it, and on error it only logs. It passes null as the base observer's view.
 */
package com.fentedex.baselib.presenters;

import androidx.lifecycle.AppLogger;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;

public final class ReadTipsCallback extends BaseViewObserver {
    public ReadTipsCallback() {
        super(null);
    }

    @Override
    public final void onSuccess(Object o) {
        AppLogger.logDebug("devtester 已设置成已阅读状态");
        UserManage.getUserBean().hadReadTips = true;
        UserManage.saveUserBean();
    }

    @Override
    public final void onErrorMessage(String msg) {
        AppLogger.logDebug("devtester 设置阅读状态失败");
    }
}
