/*
 * Observer for the exchange video info request. It casts the result to ExVideoExampleEntity and
 * passes it with code and message to the presenter's exchangeView. A server code of 0 is reported
 * under "getExVideoInfo", but the cast result is still delivered. A failed call delivers code 0
 * with a null entity and is reported afterwards.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.entities.ExVideoExampleEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

public final class ExVideoInfoCallback extends BaseViewObserver {

    public final ExchangeVideoPresenter presenter;

    public ExVideoInfoCallback(ExchangeVideoPresenter presenter, Contact.ExchangeVideoDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseResult = (HttpResult) o;
        int code = baseResult.code;
        if (code == 0) {
            UserManage.reportRequestError("getExVideoInfo", baseResult.msg);
        }
        presenter.exchangeView.onExVideoInfoResult(code, (ExVideoExampleEntity) baseResult.result, baseResult.msg);
    }

    @Override
    public final void onErrorMessage(String msg) {
        presenter.exchangeView.onExVideoInfoResult(0, null, msg);
        UserManage.reportRequestError("getExVideoInfo", msg);
    }
}
