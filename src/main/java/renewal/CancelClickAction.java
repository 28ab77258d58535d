/*
 * Click listener that dismisses the reminder popup it was built with and does nothing else.
 */
package renewal;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

/** Cancel button of the refund reminder: only closes it. */
public class CancelClickAction implements View.OnClickListener {
    public final RenewalUnsubscribeDelegate controller;
    public final PopReminder reminder;
    public final int action;

    public CancelClickAction(RenewalUnsubscribeDelegate controller, PopReminder reminder, int action) {
        this.controller = controller;
        this.reminder = reminder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is the whole effect, so no refund request is sent on this path.
        reminder.dismiss();
    }
}
