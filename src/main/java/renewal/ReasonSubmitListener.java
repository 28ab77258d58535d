package renewal;

import com.fentedex.yijianchengpian.pop.PopApplicationReason;

/** Submit listener of PopApplicationReason: the reason goes to the controller. */
public class ReasonSubmitListener implements PopApplicationReason.SubmitListener {
    public final RenewalUnsubscribeDelegate controller;

    public ReasonSubmitListener(RenewalUnsubscribeDelegate controller) {
        this.controller = controller;
    }
}
