/*
 * A plain tip popup inflated from pop_public_tip_window. onViewCreated binds the title, confirm,
 * cancel and close views and routes clicks on the last three to onClick.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Tip popup with confirm, cancel and close buttons. Each of them calls dismiss() before anything else
 * happens.
 */
public class PopPublicTipWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView confirmButton;
    public TextView cancelButton;
    public ImageView closeButton;

    protected PopPublicTipWindow() {
        super((Context) null);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        // setAdjustInputMethod(false) is applied before any views are looked up or listeners attached.
        this.setAdjustInputMethod(false);
        TextView titleView = contentView.findViewById(R.id.tv_title);
        confirmButton = contentView.findViewById(R.id.tv_ok);
        // The cancel field is bound to the tv_submit view and the confirm field to tv_ok.
        cancelButton = contentView.findViewById(R.id.tv_submit);
        closeButton = contentView.findViewById(R.id.iv_close);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_public_tip_window);
    }

    @Override
    public final void onClick(View v) {
        // Every branch does the same thing, so a click on a view other than these three does
        // nothing.
        if (v == cancelButton) {
            dismiss();
        } else if (v == confirmButton) {
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }
}
