/*
 * Observer for the verification code login that hides loading and forwards message and code to the
 * presenter's view. After a server reply with any code, it stores a masked form of the phone
 * number as collected info. A failed call only hides loading and reports code 0.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

public final class LoginCallback extends BaseViewObserver {

    public final String phone;
    public final VerifyCodePresenter presenter;

    public LoginCallback(VerifyCodePresenter presenter, Contact.LoginDataView view, String phone) {
        super(view);
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseModel = (HttpResult) o;
        presenter.view.hideLoading();
        int code = baseModel.code;
        String msg = baseModel.msg;
        presenter.view.onLoginResult(msg, code);

        // 上报脱敏后的手机号
        try {
            // Keeps the first three characters and everything from index 7 on; for example,
            // 12345678901 becomes 123****8901. A null phone or one shorter than 7 characters
            // throws and is only logged.
            String label = phone.substring(0, 3) + "****" + phone.substring(7);
            UserManage.updateCollectInfo(UserManage.phoneNumberLabel, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorMessage(String msg) {
        presenter.view.hideLoading();
        presenter.view.onLoginResult(msg, 0);
    }
}
