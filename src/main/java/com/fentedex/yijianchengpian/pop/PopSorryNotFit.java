/*
 * Inflates pop_sorry_not_fit and wires its tv_got_it button to onClick.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 抱歉未匹配上
 */
public class PopSorryNotFit extends BasePopupWindow implements View.OnClickListener {
    /**
     * The only button is "got it", and its click just calls dismiss().
     */
    public TextView confirmButton;

    public PopSorryNotFit(Activity activity) {
        super(activity);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        confirmButton = contentView.findViewById(R.id.tv_got_it);
        confirmButton.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_sorry_not_fit);
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == confirmButton) {

            dismiss();
        }
    }
}
