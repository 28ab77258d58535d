/*
 * Resets the convert progress bar's imageView3 to the folded icon when the popup this listener is
 * attached to is dismissed.
 */
package app.quatetor.view;

import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import razerdp.basepopup.BasePopupWindow;

public final class ConvertProgressDismissListener extends BasePopupWindow.OnDismissListener {
    public final QuateTorConvertProgressBar progressBar;
    public final View statusView;

    public ConvertProgressDismissListener(QuateTorConvertProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.statusView = textView;
    }

    @Override // razerdp.basepopup.BasePopupWindow.OnDismissListener
    public final void onDismiss() {
        // The check compares references, so only the bar's own binding textView triggers the
        // reset, and any other TextView passed in leaves the icon as it was.
        if (this.statusView == this.progressBar.binding.textView) {
            this.progressBar.binding.imageView3.setImageResource(R.drawable.ai_box_convert_icon_folded);
        }
    }
}
