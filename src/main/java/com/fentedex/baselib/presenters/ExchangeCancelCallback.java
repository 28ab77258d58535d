/*
 * Observer for cancelling an exchange task that forwards code and message to the presenter's
 * exchangeView through onExchangeCancelResult. A server code of 0 and a failed call are both
 * reported under the "queryExchange" key. A failed call reaches the view as code 0, the same value
 * as a server refusal.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

public final class ExchangeCancelCallback extends BaseViewObserver {
    public final ExchangeVideoPresenter presenter;

    public ExchangeCancelCallback(ExchangeVideoPresenter presenter, Contact.ExchangeVideoDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;

        int code = result.code;
        if (code == 0) {
            UserManage.reportRequestError("queryExchange", result.msg);
        }
        presenter.exchangeView.onExchangeCancelResult(code, result.msg);
    }

    @Override
    public final void onErrorMessage(String msg) {
        // 操作失败
        presenter.exchangeView.onExchangeCancelResult(0, msg);
        UserManage.reportRequestError("queryExchange", msg);
    }
}
