/*
 * Tools popup with one button that opens a delete confirmation. The confirmation reports straight
 * to the listener given to the constructor, not to this popup.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopHistoryTools extends BasePopupWindow implements View.OnClickListener {

    public TextView historyButton;
    public PopDeleteRemind deleteRemindPop;

    public PopDeleteRemind.OnDeleteConfirmListener deleteListener;
    /**
     * Read only when the confirmation popup is first built, so it must be set before the first
     * click. Later changes do not reach the cached popup.
     */
    public String deleteMessage;

    public PopHistoryTools(Context mContext, PopDeleteRemind.OnDeleteConfirmListener deleteListener) {
        super(mContext);
        setContentView(q());
        this.deleteListener = deleteListener;
        setBackgroundColor(mContext.getColor(R.color.color_trans_0));
    }

    public final View q() {
        return createPopupById(R.layout.pop_history_tools);
    }

    @Override
    public final void onViewCreated(View view) {
        historyButton = view.findViewById(R.id.history_button);
        historyButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == historyButton) {
            // Built once and reused, with its title and listener fixed at creation.
            if (deleteRemindPop == null) {
                deleteRemindPop = new PopDeleteRemind(getContext());
                deleteRemindPop.setTitle(deleteMessage);
                deleteRemindPop.listener = deleteListener;
            }
            deleteRemindPop.showPopupWindow();
        }
    }


}
