/*
 * Popup with four text options; every option only dismisses the popup, so choosing any of them has
 * the same effect as closing it.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopEditContetnWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView firstOption;
    public TextView secondOption;
    public TextView thirdOption;
    public TextView fourthOption;

    protected PopEditContetnWindow() {
        super((Context) null);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_edit_content);
    }

    @Override
    public final void onViewCreated(View view) {
        // Tells the popup not to adjust for the soft keyboard, unlike the feedback popup, which
        // turns this on for its text field.
        setAdjustInputMethod(false);
        firstOption = view.findViewById( R.id.first_tv);
        secondOption = view.findViewById( R.id.second_tv);
        thirdOption = view.findViewById( R.id.third_tv);
        fourthOption = view.findViewById( R.id.fourth_tv);
        // All four options share this popup as their listener, and onClick tells them apart by
        // object identity rather than by id.
        secondOption.setOnClickListener(this);
        firstOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == firstOption) {
            dismiss();
        } else if (v == secondOption) {
           dismiss();
        } else if (v == thirdOption) {
            dismiss();
        } else if (v == fourthOption) {
           dismiss();
        }
    }
}
