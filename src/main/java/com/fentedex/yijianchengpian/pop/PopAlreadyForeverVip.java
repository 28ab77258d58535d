/*
 * Shows a one-button notice whose confirm button closes the popup and then finishes the activity
 * the popup was created with.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

public class PopAlreadyForeverVip extends BasePopupWindow implements View.OnClickListener {

    public final Activity activity;
    public TextView confirmButton;
    public TextView messageText;

    public PopAlreadyForeverVip(Activity context) {
        super(context);
        setContentView(q());
        // The activity is kept so that the confirm click can finish it.
        this.activity = (Activity) android.support.v4.media.StringLogHelper.checkNotNull(context);
    }

    public View q() {
        return createPopupById(R.layout.pop_already_forever_vip);
    }

    @Override
    public void onViewCreated(View contentView) {
        messageText = contentView.findViewById(R.id.tv_content);
        confirmButton = contentView.findViewById(R.id.forever_tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // The popup is dismissed before finish(), so it closes while its activity is still
            // alive.
            dismiss();
            activity.finish();
        }
    }
}
