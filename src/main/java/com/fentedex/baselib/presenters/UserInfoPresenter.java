/*
 * Passes its user info view to the base presenter and keeps it in view2 for direct access; the
 * class is not final, so it can be subclassed.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

public class UserInfoPresenter extends BasePresenter {

    public final Contact.UserInfoDataView view2;

    public UserInfoPresenter(Contact.UserInfoDataView view) {
        super(view);
        this.view2 = view;
    }
}
