package com.fentedex.yijianchengpian.pop;

import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Menu with four options. Only the fourth option returns normally from onClick.
 */
public class PopEditContetnWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView firstOption;
    public TextView secondOption;
    public TextView thirdOption;
    public TextView fourthOption;

    /**
     * Passes a null context to the superclass.
     */
    protected PopEditContetnWindow() {
        super(null);
    }

    @Override
    public final View q() {
        return j(2131558749);
    }

    @Override
    public final void B(View view) {
        D(false);
        firstOption = view.findViewById( R.id.first_tv);
        secondOption = view.findViewById( R.id.second_tv);
        thirdOption = view.findViewById( R.id.third_tv);
        fourthOption = view.findViewById( R.id.fourth_tv);
        secondOption.setOnClickListener(this);
        firstOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // the first three options always end in a NullPointerException after dismissing
        if (v == firstOption) {
            // Every branch calls k() first. The first three then throw, so nothing after k() runs
            // in those branches.
            k();
            throw null;
        } else if (v == secondOption) {
           k();
           throw null;
        } else if (v == thirdOption) {
            k();
            throw null;
        } else if (v == fourthOption) {
           k();
        }
    }
}
