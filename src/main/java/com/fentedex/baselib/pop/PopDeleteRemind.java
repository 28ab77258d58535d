/*
 * Delete confirmation popup with cancel and confirm buttons; confirm calls the listener's
 * onConfirm() when a listener is set.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDeleteRemind extends BasePopupWindow implements View.OnClickListener {
    public DeleteConfirmListener listener;

    public TextView cancelView;
    public TextView correctView;

    public TextView titleView;

    /**
     * Called directly, with no cast, so any implementation can be assigned to listener.
     */
    public interface DeleteConfirmListener {
        void onConfirm();
    }

    public PopDeleteRemind(Activity context) {
        super(context);
        setContentView(q());
    }

    //自己去创建视图
    public final View q() {
        return createPopupById(R.layout.pop_delete_remind);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // Only titleView among the display views is kept in a field; the tag image and message
        // views are looked up and then dropped.
        titleView = (TextView) contentView.findViewById(R.id.tv_remind_title);
        ImageView remindTagView = (ImageView) contentView.findViewById(R.id.img_remind_tag);
        TextView remindMsgView = (TextView) contentView.findViewById(R.id.tv_remind_msg);
        cancelView = (TextView) contentView.findViewById(R.id.tv_remind_cancel);
        correctView = (TextView) contentView.findViewById(R.id.tv_remind_correct);


        cancelView.setOnClickListener(this);
        correctView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // dismiss() runs for both buttons before the listener is called.
        dismiss();
        if (view == correctView) {
            // A null listener makes confirm behave like cancel: the popup closes and nothing else
            // happens.
            if (listener != null) {
                listener.onConfirm();
            }
        }

    }


}
