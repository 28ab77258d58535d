/*
 * Keeps a reference to the transfer-VIP activity for the service-tip popup; it overrides none of
 * the callback interface's methods.
 */
package app.ui.listeners;

import com.fentedex.baselib.pop.PopFindOrderByServiceTip;
import com.fentedex.baselib.ui.TransferVipActivity;

public final class TransferVipPopCallback implements PopFindOrderByServiceTip.ServiceTipCallback {
    public final TransferVipActivity activity;

    public TransferVipPopCallback(TransferVipActivity activity) {
        this.activity = activity;
    }
}
