/*
 * Opens the customer service screen on click. It starts CustomerServiceActivity from the
 * container's context, with the extra "title" set to the row label 客服反馈.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.fentedex.yijianchengpian.ui.CustomerServiceActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

/** Personal center row 客服反馈: opens the customer service screen. */
public class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final QuateTorPersonalCenterFuncContainer container;

    public FeedbackClickListener(int kind, QuateTorPersonalCenterFuncContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // The intent names its screen by class and carries only the title extra, so each click
        // starts a fresh screen.
        container.getContext().startActivity(new Intent(container.getContext(), CustomerServiceActivity.class).putExtra("title", "客服反馈"));
    }
}
