/*
 * Clears the script activity's popIllegalReport reference whenever the popup this listener is
 * attached to is dismissed, so the activity no longer points at a closed popup.
 */
package com.fentedex.yijianchengpian.ui;

import razerdp.basepopup.BasePopupWindow;

public final class AiScriptDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiScriptAnswerActivity activity;

    public AiScriptDismissListener(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        AiScriptAnswerActivity thisObj = activity;
        thisObj.popIllegalReport = null;
    }

}
