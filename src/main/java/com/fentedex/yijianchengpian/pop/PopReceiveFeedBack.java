/*
 * A two-button feedback popup. On any click it dismisses first and then reports the to-change or
 * cancel choice to feedBackCallback, a public field the caller assigns after constructing the
 * popup.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopReceiveFeedBack extends BasePopupWindow implements View.OnClickListener {
    public TextView toChangeButton;
    public TextView cancelButton;
    public Contact.ReceiveFeedBackCallBack feedBackCallback;

    public PopReceiveFeedBack(Activity activity) {
        super(activity);
        // q() inflates pop_receive_feed_back; the two buttons are bound and given this listener in
        // onViewCreated.
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        toChangeButton = contentView.findViewById(R.id.tv_to_change);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        toChangeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_receive_feed_back);
    }

    @Override
    public final void onClick(View v) {
        // dismiss() runs on every click, before either callback, so the callbacks always run after it.
        dismiss();
        if (v == toChangeButton) {
            // feedBackCallback is optional. When it is null, a click does nothing beyond dismiss().
            if (feedBackCallback != null) {
                feedBackCallback.onToChange();
            }
        } else if (v == cancelButton) {
            if (feedBackCallback != null) {
                feedBackCallback.onCancel();
            }
        }
    }
}
