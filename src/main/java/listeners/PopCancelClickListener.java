package listeners;

import android.view.View;

import com.fentedex.baselib.utils.ProtocolPopUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Cancel button of a protocol popup: closes the popup and reports agreement as false.
 * The code picks the action; 1 is the protocol cancel.
 */
public final class PopCancelClickListener implements View.OnClickListener {
    public final BasePopupWindow popup;
    public final int code;
    public final ProtocolPopUtils.OnAgreeCallback callback;

    public PopCancelClickListener(BasePopupWindow popup, int code, ProtocolPopUtils.OnAgreeCallback callback) {
        this.popup = popup;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        if (code == 1) {
            callback.onAgreeChanged(false);
        }
    }
}
