/*
 * A service-update notice with a check button, a reminder text and a close image. The two
 * clickable views share one click handler that only dismisses the popup. remindText is bound here
 * but never written by this class.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopServiceUpdate extends BasePopupWindow implements View.OnClickListener {
    public TextView checkButton,remindText;
    public ImageView closeImage;

    public PopServiceUpdate(Context context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_service_update);
    }

    @Override
    public final void onViewCreated(View contentView) {
        checkButton = contentView.findViewById(R.id.tv_click_check);
        // Found so callers can fill it; no click listener is attached to it.
        remindText = contentView.findViewById(R.id.tv_remind_msg);
        closeImage = contentView.findViewById(R.id.img_pop_close);

        checkButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }


    /**
     * The check button and the close image get the same handling: both only call dismiss().
     */
    @Override
    public final void onClick(View view) {
        this.dismiss();
    }
}
