/*
 * Calls the pay activity's onComplete whenever the popup this listener is attached to is
 * dismissed, however it was closed.
 */
package com.fentedex.yijianchengpian.ui;

import razerdp.basepopup.BasePopupWindow;

public final class VipPayDismissListener2 extends BasePopupWindow.OnDismissListener {
    public final TTVipPayActivity activity;

    public VipPayDismissListener2(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        TTVipPayActivity thisObj = activity;
        thisObj.onComplete();
    }
}
