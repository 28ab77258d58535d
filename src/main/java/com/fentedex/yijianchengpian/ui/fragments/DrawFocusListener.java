/*
 * Focus listener for the AI drawing input. It logs every focus change and calls the fragment's
 * hideKeyboard only when focus is lost. Gaining focus has no effect beyond the log.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.view.View;

import androidx.lifecycle.AppLogger;

public final class DrawFocusListener implements View.OnFocusChangeListener {

    public final AiDrawFragment fragment;

    public DrawFocusListener(AiDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AiDrawFragment fragment = this.fragment;
        AppLogger.logDebug("devtag onFocusChange = " + hasFocus);
        if (!hasFocus) {
            fragment.hideKeyboard();
        }
    }
}
