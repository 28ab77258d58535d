package renewal;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.yijianchengpian.ui.RenewalUnsubscribeActivityV2;

import fragment.RenewalUnsubscribeFragment;

/**
 * What the renewal popups need from the auto-renewal screen: its activity, presenter and loading
 * view. It also carries the refund reason the user gave, and sends the refund when confirmed.
 */
public class RenewalUnsubscribeDelegate {
    public final RenewalUnsubscribeFragment fragment;
    public final RenewalUnsubscribeActivityV2 activity;
    public String refundReason;

    public RenewalUnsubscribeDelegate(RenewalUnsubscribeFragment fragment, RenewalUnsubscribeActivityV2 activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public BasePresenter getPresenter() {
        return fragment.getPresenter();
    }

    public void showLoading() {
        fragment.showLoading();
    }

    /** Logs the reason, then refunds every renewal order on the result screen. */
    public void confirmRefund() {
        fragment.confirmRefund(refundReason);
    }
}
