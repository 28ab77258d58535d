/*
 * Confirm handler for a protocol popup. It dismisses the popup first, then passes true to the
 * caller's OnAgreeCallback. ProtocolPopUtils.showProtocolPop pairs it with a cancel listener on
 * the same popup and callback.
 */
package com.fentedex.baselib.utils;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class ProtocolAgreeClickListener implements View.OnClickListener {
    public final PopReminder popup;
    public final ProtocolPopUtils.OnAgreeCallback callback;

    @Override
    public final void onClick (View v) {
        BasePopupWindow popup = this.popup;
        ProtocolPopUtils.OnAgreeCallback callback = this.callback;
        popup.dismiss();
        callback.onAgreeChanged(true);
    }

    public ProtocolAgreeClickListener (PopReminder popReminder, ProtocolPopUtils.OnAgreeCallback onAgreeCallback) {
        this.popup = popReminder;
        this.callback = onAgreeCallback;
    }
}
