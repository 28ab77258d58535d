package interceptor;

import com.fentedex.baselib.pop.PopTransferTimesTip;

/**
 * Callback object shared by several owners; kind tells which. Kind 3: the VIP-transfer
 * confirmation (activity is the TransferVipActivity, result the checked order).
 */
public final class DownloadInterceptor implements PopTransferTimesTip.TransferTimesListener {
    public final Object activity;
    public final int kind;
    public final Object result;

    public DownloadInterceptor(Object activity, int kind, Object result) {
        this.activity = activity;
        this.kind = kind;
        this.result = result;
    }
}
