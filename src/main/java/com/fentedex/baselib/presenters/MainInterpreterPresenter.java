/*
 * Holds the splash screen's view as a MainInterpreterDataView in view2, besides passing it to
 * BasePresenter.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

/** Presenter of the splash screen. */
public class MainInterpreterPresenter extends BasePresenter {

    public final Contact.MainInterpreterDataView view2;

    public MainInterpreterPresenter(Contact.MainInterpreterDataView view) {
        super(view);
        this.view2 = view;
    }
}
