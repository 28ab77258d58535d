/*
 * Observer for the user tip list request that passes results to the view held by
 * AppMessagePresenter. A server code of 0 sends a null list and is reported as a request error
 * with the code appended. Any other code passes the result cast to a List.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

import java.util.List;

/**
 * 消息回调
 */
public final class AppMessageCallback extends BaseViewObserver {
    public final AppMessagePresenter presenter;

    public AppMessageCallback(AppMessagePresenter presenter, Contact.AppMessageDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseResult = (HttpResult) o;
        int code = baseResult.code;
        if (code == 0) {
            String msg = baseResult.msg;
            presenter.view6.onAppMessageResult(code, null, msg);
            // For example, a message "busy" is reported as "busy&code=0".
            UserManage.reportRequestError("usertiplist", msg + "&code=" + code);
        } else {
            List tipsEntities = (List) baseResult.result;
            presenter.view6.onAppMessageResult(code, tipsEntities, baseResult.msg);
        }
    }

    @Override
    public final void onErrorMessage(String msg) {
        // A failed call is delivered as code 0 with a null list, the same shape as a server
        // refusal, and reported with the bare message.
        presenter.view6.onAppMessageResult(0, null, msg);
        // 上报请求失败
        UserManage.reportRequestError("usertiplist", msg);
    }
}
