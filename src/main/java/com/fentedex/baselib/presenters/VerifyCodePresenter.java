/*
 * Presenter for the login verification code. It extends UserInfoPresenter and keeps the
 * LoginDataView in a public field that VerifyCodeCallback reads to deliver results.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.PrefsHelper;

/**
 * @ClassName VerifyCodePresenter
 */
public final class VerifyCodePresenter extends UserInfoPresenter {
    public final Contact.LoginDataView view;

    public VerifyCodePresenter(Contact.LoginDataView view) {
        super(view);
        this.view = view;
        view.getViewContext();
        PrefsHelper.getInstance();
    }
}
