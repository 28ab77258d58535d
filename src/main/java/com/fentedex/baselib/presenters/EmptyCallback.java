/*
 * Observer that ignores both success and error, for subscribing a request whose outcome is
 * discarded.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseView;
import app.adapter.BaseViewObserver;

/**
 * 通用的 Observer();
 */
public final class EmptyCallback extends BaseViewObserver {

    public EmptyCallback(BaseView view) {
        super(view);
    }

    @Override
    public final void onSuccess(Object o) {

    }

    @Override
    public final void onErrorMessage(String msg) {

    }
}
