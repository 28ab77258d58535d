/*
 * Confirmation prompt that hands a caller-supplied type and value to a listener on confirm; the
 * close button only dismisses.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBoardBornReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView titleView, confirmView;
    public ImageView closeView;
    public OnReminderConfirmListener listener;
    /**
     * type and value are not read from the layout. The caller sets them before showing, and
     * onConfirm receives them unchanged as its type and action arguments.
     */
    public int type;
    public String value;

    public PopBoardBornReminder(Activity activity) {
        super(activity);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        titleView = view.findViewById(R.id.tipTitleTv);
        confirmView = view.findViewById(R.id.tv_board_born_confirm);
        closeView = view.findViewById(R.id.closeBgmSelectorImg);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Either button dismisses, and then only confirm notifies, and only when a listener is
        // set.
        dismiss();
        if (v == confirmView) {
            if (listener != null) listener.onConfirm(type, value);
        }
    }

    public interface OnReminderConfirmListener {
        void onConfirm(int type, String action);
    }

    public final View q() {
        return createPopupById(R.layout.lt_dialog_board_born);
    }
}
