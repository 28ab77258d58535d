/*
 * Shows a confirm-or-cancel prompt for leaving without saving, with a checkbox that stores a
 * no-remind flag on the user bean. Both buttons dismiss the popup, and only confirm then notifies
 * the listener. The checkbox writes its state the moment it changes, whichever button is pressed
 * afterwards.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBackNotSaveReminder extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView cancelView, confirmView;
    public CheckBox noRemindCheckBox;
    public OnBackConfirmListener listener;

    public PopBackNotSaveReminder(Context context) {
        super(context);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        TextView titleView = view.findViewById(R.id.tipTitleTv);
        cancelView = view.findViewById(R.id.agreementCancelTv);
        confirmView = view.findViewById(R.id.agreementConfirmTv);
        noRemindCheckBox = view.findViewById(R.id.noRemindCheckBox);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        noRemindCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set and saved on every toggle, so unchecking writes false back, and pressing
        // cancel afterwards does not undo it.
        UserManage.getUserBean().hadBackNotSaveNoRemind = isChecked;
        UserManage.saveUserBean();
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes before the callback, so the listener runs with the popup already
        // closing; with no listener, confirm behaves like cancel.
        dismiss();
        if (v == confirmView) {
            if (listener != null) listener.onConfirm();
        }
    }

    public interface OnBackConfirmListener {
        void onConfirm();
    }

    public final View q() {
        return createPopupById(R.layout.lt_dialog_back_not_save);
    }
}
