package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * One-button notice. Confirm closes the popup and finishes the host activity, so the user leaves
 * that screen.
 */
public class PopAlreadyForeverVip extends BasePopupWindow implements View.OnClickListener {

    public final Activity activity;
    public TextView confirmButton;
    public TextView messageText;

    public PopAlreadyForeverVip(Activity context) {
        super(context);
        setContentView(q());
        this.activity = (Activity) android.support.v4.media.d_2.d(context);
    }

    public View q() {
        return createPopupById(2131558729);
    }

    @Override
    public void onViewCreated(View contentView) {
        messageText = contentView.findViewById(2131363289);
        confirmButton = contentView.findViewById(2131363438);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps anywhere other than confirmButton are ignored.
        if (v == confirmButton) {
            dismiss();
            activity.finish();
        }
    }
}
