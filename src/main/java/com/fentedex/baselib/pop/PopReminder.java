/*
 * A generic message dialog with confirm and cancel buttons. After construction, callers set the
 * text and the confirm action through setMessage or setMessageAndCancel. Both write to views bound
 * in onViewCreated. The popup itself handles only cancel, by dismissing.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView cancelView;
    public TextView confirmView;
    public TextView msgText;
    /**
     * Holds the last text passed to setMessage or setMessageAndCancel.
     */
    public String message;

    public PopReminder(Context context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_layout_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        msgText = contentView.findViewById(R.id.tv_dialog_msg);
        confirmView = contentView.findViewById(R.id.tv_correct);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        // By default cancel only calls dismiss(). setMessageAndCancel replaces this listener with the
        // caller's.
        cancelView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }

    public final void setMessage(String msg, View.OnClickListener okListener) {
        message = msg;
        msgText.setText(msg);
        // The confirm listener comes from the caller, and this class never dismisses on confirm,
        // so that listener must dismiss if needed.
        confirmView.setOnClickListener(okListener);
        // Only setMessage calls setOutSideDismiss(false) and setBackPressEnable(false); setMessageAndCancel leaves them as they
        // were.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final void setMessageAndCancel(String msg, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        message = msg;
        msgText.setText(msg);
        confirmView.setOnClickListener(okListener);
        // Replacing the listener removes the default dismiss, so cancelListener has to dismiss
        // itself if that is wanted.
        cancelView.setOnClickListener(cancelListener);
    }
}
