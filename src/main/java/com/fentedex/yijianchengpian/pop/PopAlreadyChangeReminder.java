/*
 * Shows a two-button reminder dialog: a click on either button closes it, and only the confirm
 * button then calls the optional ConfirmListener.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

public class PopAlreadyChangeReminder extends BasePopupWindow implements View.OnClickListener {

    /**
     * Optional; if it is left null, confirm only closes the dialog.
     */
    public ConfirmListener listener;

    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleText;

    public PopAlreadyChangeReminder(Activity context) {
        super(context);
        setContentView(q());
    }

    public View q() {
        return createPopupById(R.layout.lt_dialog_already_change);
    }

    @Override
    public void onViewCreated(View contentView) {
        titleText = contentView.findViewById(R.id.tv_already_change_title);
        confirmButton = contentView.findViewById(R.id.tv_already_change_confirm);
        cancelButton = contentView.findViewById(R.id.tv_already_change_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closing when onConfirm runs, and the cancel
        // button needs no other handling.
        dismiss();
        if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
