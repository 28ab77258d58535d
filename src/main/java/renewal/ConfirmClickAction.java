/*
 * Dismisses the popup before anything else, so it is closed even when no refund follows.
 */
package renewal;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

/** Confirm button of the refund reminder: closes it and sends the refund (action 0). */
public class ConfirmClickAction implements View.OnClickListener {
    public final RenewalUnsubscribeDelegate controller;
    public final int action;
    public final PopReminder reminder;

    public ConfirmClickAction(RenewalUnsubscribeDelegate controller, int action, PopReminder reminder) {
        this.controller = controller;
        this.action = action;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        reminder.dismiss();
        // Only action 0 sends a refund; any other value just closes the popup.
        if (action == 0) {
            // The delegate passes its stored refundReason on to the fragment.
            controller.confirmRefund();
        }
    }
}
