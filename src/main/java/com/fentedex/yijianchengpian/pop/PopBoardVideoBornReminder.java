/*
 * Notice popup with a single button that only dismisses it.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBoardVideoBornReminder extends BasePopupWindow implements View.OnClickListener {

    public PopBoardVideoBornReminder(Activity activity) {
        super(activity);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        TextView confirmView = view.findViewById(R.id.tv_correct);
        // Only this view is wired for clicks, so onClick never needs to check which view was
        // tapped.
        confirmView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    public final View q() {
        return createPopupById(R.layout.lt_dialog_video_board_born);
    }

}
