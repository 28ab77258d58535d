package com.fentedex.baselib.widgets;

import android.content.Context;

/** The full-screen loading popup, shown while a slow action runs. */
public class LoadingView extends LoadingPopView {

    public LoadingView(Context context) {
        super(context);
    }

    public void show() {
        showPopupWindow();
    }

    public void showLoading() {
        showPopupWindow();
    }

    public void hideLoading() {
        dismiss();
    }
}
