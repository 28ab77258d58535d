/*
 * Observer for the drawing request that delivers a list of beans to the presenter's productionView
 * through onRandomInsResult. Server codes are mapped to ResultCode values: 1 becomes Success with
 * the list, any other code becomes NetworkError with a null list. A failed call becomes Failure
 * with its message.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;
import app.model.ResultCode;

import java.util.List;

/**
 * 绘图制作的回调
 */
public final class DrawingProductionCallback extends BaseViewObserver {
    public final DrawingPresenter presenter;

    public DrawingProductionCallback(DrawingPresenter presenter, Contact.DrawingProductionView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMessage(String msg) {
        presenter.productionView.onRandomInsResult(ResultCode.Failure.code, msg, null);
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseResult = (HttpResult) o;
        List beanList;
        // If result is not a List, the cast throws ClassCastException, which is caught and
        // delivered as Failure with the exception text and a null list.
        try {
            beanList = (List) baseResult.result;
            int code = baseResult.code;
            String msg = baseResult.msg;
            if (code == 1) {
                presenter.productionView.onRandomInsResult(ResultCode.Success.code, msg, beanList);
            } else {
                presenter.productionView.onRandomInsResult(ResultCode.NetworkError.code, msg, null);
            }
        } catch (Exception e) {
            presenter.productionView.onRandomInsResult(ResultCode.Failure.code, e.toString(), null);
            e.printStackTrace();
        }
    }
}
