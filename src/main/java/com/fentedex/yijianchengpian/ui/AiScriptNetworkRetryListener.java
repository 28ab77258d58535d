/*
 * Retries a failed network step for the AI script answer screen when the network reminder popup
 * asks for it, and finishes that screen when the popup is closed. The constructor captures which
 * task failed (retryType) and two untyped values, payload and extra, whose meaning depends on that
 * task. For an AI chat reply, payload is the message list. For a report, the two values are passed
 * to reportTaskData. For a text audit, they are the text and the warning callback. onRetry sets
 * the activity's networkRetrying flag before re-issuing anything, so a further tap while the flag
 * is set does nothing.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopIllegalWordReminder;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

import app.callback.WarnDialogHelper;
import app.model.ChatTask;
import app.model.CreationType;

import java.util.List;

public final class AiScriptNetworkRetryListener implements PopNetworkRemind.NetworkListener {
    public final ChatTask retryType;
    public final Object payload;
    public final Object extra;
    public final AiScriptAnswerActivity activity;

    public AiScriptNetworkRetryListener(AiScriptAnswerActivity activity, ChatTask retryType, Object payload, Object extra) {
        this.activity = activity;
        this.retryType = retryType;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onRetry() {
        androidx.lifecycle.AppLogger.logDebug("jdoe onNetworkRetry");
        AiScriptAnswerActivity activity = this.activity;
        // Guards against overlapping retries: once the flag is true, this listener returns without
        // re-sending anything until other code clears it.
        if (activity.networkRetrying) {
            androidx.lifecycle.AppLogger.logDebug("jdoe onNetworkRetry_正在重试中");
            return;
        }
        activity.networkRetrying = true;
        // Each task type is tested in its own if rather than an else chain, matched by id. A
        // retryType that matches none of them only sets the flag.
        if (this.retryType.id == ChatTask.BaiduChat.id) {
            activity.showLoading();
            // Clears the previous partial answer and starts a fresh buffer before re-requesting,
            // so the new reply is not appended to text from the failed attempt.
            this.activity.printerEditText.setText("");
            this.activity.updateLoadingState(false);
            this.activity.generatedScript = new StringBuilder();
            IncantationBean incantationBean = UserManage.getIncantation(2);
            AiScriptManager instance = AiScriptManager.getInstance();
            // payload must be a List here, because it is cast and sent as the message history
            // together with the system content of incantation 2.
            List messagesList = (List) this.payload;
            instance.requestAiReply(incantationBean.getSystemContent(), messagesList);

        }

        if (this.retryType.id == ChatTask.ReportTask.id) {
            this.activity.showLoading();
            // extra carries the task id and payload the second argument. Both go through toString,
            // so a null in either throws.
            String videoTaskId = this.extra.toString();
            String tijiangshulidnag = this.payload.toString();
            BasePresenter.reportTaskData(this.activity,videoTaskId, tijiangshulidnag);
        }


        if (this.retryType.id == ChatTask.RiskCheck.id) {
            // An empty payload is replaced with a fixed placeholder word, so the audit never
            // receives an empty string.
            boolean isEmptyText = TextUtils.isEmpty((this.payload.toString()));
            String checkText = "无";
            if (!isEmptyText) {
                checkText = this.payload.toString();
            }

            // For this task extra must be a WarnDialogHelper, otherwise the cast throws before the
            // check is sent.
            WarnDialogHelper callback = (WarnDialogHelper) this.extra;
            PopIllegalWordReminder illegalWordReminder = TextAuditPresenter.reminder;
            TextAuditPresenter.checkTextWithType(CreationType.AiCustomScript.id, callback, checkText);
        }
    }




    /**
     * Closing the reminder ends the whole answer activity, not just the popup.
     */
    @Override
    public final void onClose() {
        this.activity.finish();
    }
}
