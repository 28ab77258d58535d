/*
 * Shows the content report dialog on click. Each click builds a new PopIllegalReport on the
 * container's context and shows it.
 */
package actions;

import android.view.View;

import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

/** Personal center row 举报中心: opens the content report dialog. */
public class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final QuateTorPersonalCenterFuncContainer container;

    public ReportClickListener(int kind, QuateTorPersonalCenterFuncContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        new PopIllegalReport(container.getContext()).showPopupWindow();
    }
}
