/*
 * Retry handler for the network-reminder popup: on retry it reissues one of three requests, chosen
 * by the task type, using the data and callback captured when the failure happened. The fragment's
 * networkRemindPending flag guards against overlapping retries: the first retry sets it, and later
 * retries return early while it stays set. Closing the popup does nothing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import app.callback.WarnDialogHelper;
import app.model.ChatTask;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

import java.util.List;

public final class NetworkRetryListener implements PopNetworkRemind.NetworkListener {

    public final AiVideoFragment fragment;
    public final ChatTask type;
    public final Object data;
    public final Object callback;

    public NetworkRetryListener(AiVideoFragment fragment, ChatTask type, Object data, Object callback) {
        this.fragment = fragment;
        this.type = type;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void onRetry() {
        AppLogger.logDebug("dbg onNetworkRetry");
        if (!fragment.networkRemindPending) {
            fragment.networkRemindPending = true;
        } else {
            AppLogger.logDebug("dbg onNetworkRetry_正在重试中");
            return;
        }
        // Each branch casts the captured objects to what its request needs: BaiduChat expects data
        // to be a List, ReportTask uses both as strings, and RiskCheck expects callback to be a
        // WarnDialogHelper.
        if (type.id == ChatTask.BaiduChat.id) {
            IncantationBean bean = UserManage.getIncantation(1);
            AiScriptManager.getInstance().dispatchReply(bean.getSystemContent(), (List) data);
        }
        if (type.id == ChatTask.ReportTask.id) {
            fragment.getPresenter();
            BasePresenter.reportTaskData(fragment, callback.toString(), data.toString());
        }
        if (type.id == ChatTask.RiskCheck.id) {
            // Empty text is replaced with the placeholder "无" before the audit request is sent.
            String passedText = TextUtils.isEmpty(data.toString()) ? "无" : data.toString();
            TextAuditPresenter.checkText(passedText, (WarnDialogHelper) callback);
        }
    }

    @Override
    public final void onClose() {

    }
}
