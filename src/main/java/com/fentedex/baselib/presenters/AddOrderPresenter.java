/*
 * Presenter bound to an AddOrderDataView. The constructor hands the view to BaseDataPresenter and
 * also keeps it in a public field for callers. attachView only delegates to the base class.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.PrefsHelper;

/**
 * @ClassName AddOrderPresenter
 */
public final class AddOrderPresenter extends BaseDataPresenter {
    public final Contact.AddOrderDataView view;

    public AddOrderPresenter(Contact.AddOrderDataView view) {
        super(view);
        this.view = view;
        view.getViewContext();
        PrefsHelper.getInstance();
    }

    @Override
    public final void attachView(Contact.GoodsListDataView view) {
        super.attachView(view);
    }
}
