/*
 * Confirm-or-cancel prompt with a settable title; both buttons dismiss it, and only confirm then
 * notifies the listener.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDeleteRemind extends BasePopupWindow implements View.OnClickListener {

    /**
     * titleView must be bound by onViewCreated before setTitle is called, because setTitle writes
     * to it directly.
     */
    public TextView titleView, cancelView, confirmView;
    public OnDeleteConfirmListener listener;

    public PopDeleteRemind(Activity activity) {
        super(activity);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        titleView = view.findViewById(R.id.check_update_title);
        ImageView closeView1 = view.findViewById(R.id.closePopImg);
        TextView titleTv = view.findViewById(R.id.check_update_agreement_tip);
        cancelView = view.findViewById(R.id.cancelDownloadTv);
        confirmView = view.findViewById(R.id.confirmDownloadTv);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public final void setTitle(String title) {
        // Null or empty titles are ignored, which leaves whatever title the view already shows.
        if (TextUtils.isEmpty(title)) return;
        titleView.setText(title);
    }

    @Override
    public final void onClick(View v) {
        // Dismissing first means the listener runs after the popup has begun closing; with no
        // listener, confirm acts like cancel.
        dismiss();
        if (v == confirmView) {
            if (listener != null) listener.onConfirm();
        }
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }

    public final View q() {
        return createPopupById(R.layout.lt_dialog_check_update);
    }
}
