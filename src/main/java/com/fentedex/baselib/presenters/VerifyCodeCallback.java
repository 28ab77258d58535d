/*
 * Delivers the verification-code request result to the VerifyCodePresenter's LoginDataView as
 * onVerifyCodeResult(message, code).
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

/**
 * @ClassName VerifyCodeCallback
 */
public final class VerifyCodeCallback extends BaseViewObserver {
    public final VerifyCodePresenter presenter;

    public VerifyCodeCallback(VerifyCodePresenter presenter, Contact.LoginDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMessage(String errorMessage) {
        // Transport errors pass the error text with code 0; successful replies below pass the
        // server's msg and code unchanged.
        presenter.view.onVerifyCodeResult(errorMessage, 0);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult res = (HttpResult) data;
        presenter.view.onVerifyCodeResult(res.msg, res.code);
    }
}
