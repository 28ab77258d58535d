/*
 * Confirmation popup that inflates pop_permission_set_reminder, keeps its title, message and two
 * button views in public fields, and on the confirm button calls openAppDetailsSettings() on the
 * activity held by the callback. The callback is assigned from outside and is cast to
 * PermissionSetReminderListener to reach that activity, so it has to be an instance of that class.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.yijianchengpian.ui.PermissionSetReminderListener;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetReminder extends BasePopupWindow implements View.OnClickListener {


    public TextView cancelView;
    public TextView correctView;

    public PermissionSetCallback callback;

    public TextView permissionNameView;
    public TextView permissionRemindView;

    /**
     * Marker type with no methods; onClick only works with it through the cast to
     * PermissionSetReminderListener.
     */
    public interface PermissionSetCallback {

    }

    public PermissionSetReminder(Context context) {
        super(context);
        setContentView(q());
    }

    //自己去创建视图
    public final View q() {
        return createPopupById(R.layout.pop_permission_set_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The name and remind views are stored but never given text in this class.
        permissionNameView = (TextView) contentView.findViewById(R.id.tv_permission_name);
        permissionRemindView = (TextView) contentView.findViewById(R.id.tv_permission_remind);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        correctView = (TextView) contentView.findViewById(R.id.tv_correct);

        cancelView.setOnClickListener(this);
        correctView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        // Both buttons run dismiss() first. Only the confirm button, and only with a callback set, goes
        // on to open the settings.
        if (view == correctView) {
            // A null callback makes confirm behave like cancel: the popup closes and nothing else
            // happens.
            if (callback != null) {
                ((PermissionSetReminderListener) callback).activity.openAppDetailsSettings();
            }
        }
    }

}
