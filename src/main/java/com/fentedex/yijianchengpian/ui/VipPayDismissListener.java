/*
 * Calls the activity's onComplete when the popup it is attached to is dismissed.
 */
package com.fentedex.yijianchengpian.ui;

import razerdp.basepopup.BasePopupWindow;

public final class VipPayDismissListener extends BasePopupWindow.OnDismissListener {
    public final VipPayActivity activity;

    public VipPayDismissListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.onComplete();
    }
}
