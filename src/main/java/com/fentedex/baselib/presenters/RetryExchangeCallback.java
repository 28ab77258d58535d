/*
 * Observer for retrying an exchange task that passes a code and a string to the presenter's
 * exchangeView. Code 0 is reported under "retryExchangeTask" and delivered with the message. Any
 * other code delivers result.result cast to String in place of the message. A failed call is
 * reported and delivered as code 0.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

public final class RetryExchangeCallback extends BaseViewObserver {
    public final ExchangeVideoPresenter presenter;

    public RetryExchangeCallback(ExchangeVideoPresenter presenter, Contact.ExchangeVideoDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        int code = result.code;
        if (code == 0) {
            UserManage.reportRequestError("retryExchangeTask", result.msg);
            presenter.exchangeView.onRetryRequestResult(code, result.msg);
            return;
        }
        // A result that is not a String throws ClassCastException here.
        presenter.exchangeView.onRetryRequestResult(code, (String) result.result);
    }

    @Override
    public final void onErrorMessage(String msg) {
        // 接口调用失败
        UserManage.reportRequestError("retryExchangeTask", msg);
        presenter.exchangeView.onRetryRequestResult(0, msg);
    }
}
