/*
 * Holds the view that receives tip list results; AppMessageCallback reads view6 directly to
 * deliver them.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

public final class AppMessagePresenter extends BasePresenter {

    public final Contact.AppMessageDataView view6;

    public AppMessagePresenter(Contact.AppMessageDataView dataView) {
        super(dataView);
        this.view6 = dataView;
    }
}
