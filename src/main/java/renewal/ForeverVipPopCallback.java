package renewal;

import com.fentedex.baselib.pop.PopFreeUpdateVip;

/** Callback of PopFreeUpdateVip: both of its buttons act through the delegate. */
public class ForeverVipPopCallback implements PopFreeUpdateVip.UpdateVipCallback {
    public final RenewalUnsubscribeDelegate delegate;

    public ForeverVipPopCallback(RenewalUnsubscribeDelegate delegate) {
        this.delegate = delegate;
    }
}
