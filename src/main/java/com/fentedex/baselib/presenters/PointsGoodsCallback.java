/*
 * Receives the result of the points-goods list request that PointsGoodsPresenter starts. It
 * forwards that result to the presenter's view through onPointsGoodsResult(code, list, message).
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseView;
import app.adapter.BaseViewObserver;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.HttpResult;

import java.util.List;

/**
 * @ClassName PointsGoodsCallback
 */
public final class PointsGoodsCallback extends BaseViewObserver {
    public final PointsGoodsPresenter presenter;

    public PointsGoodsCallback(PointsGoodsPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * Transport errors reach the view with code 0 and a null list, the same shape as a code-0
     * reply below.
     */
    @Override
    public final void onErrorMessage(String errorMessage) {
        presenter.view.onPointsGoodsResult(0, null, errorMessage);
        UserManage.reportRequestError("pointslistgoods", errorMessage);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult res = (HttpResult) data;
        // A code of 0 counts as a failure: the view gets a null list, and the message plus code is
        // reported under the "pointslistgoods" tag. Any other code passes res.result through as
        // the list.
        if (res.code == 0) {
            presenter.view.onPointsGoodsResult(res.code, null, res.msg);
            UserManage.reportRequestError("pointslistgoods", res.msg + "&code=" + res.code);
        } else {
            presenter.view.onPointsGoodsResult(res.code, (List) res.result, res.msg);
        }
    }
}
