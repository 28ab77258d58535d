/*
 * Shows a popup that explains a permission request, with the message text given to the
 * constructor.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限获取提示弹层
 */
public class PopPermissionTipWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView tvMessage;

    public PopPermissionTipWindow(Activity activity, String msg) {
        super(activity);
        setContentView(q());
        Activity context = (Activity) android.support.v4.media.StringLogHelper.checkNotNull(activity);
        // tvMessage must already be bound by onViewCreated at this point, which is why
        // setContentView comes first.
        tvMessage.setText(msg);
    }

    @Override
    public final void onViewCreated(View view) {
        // Input-method adjustment is turned off, so the popup does not move for the soft keyboard.
        setAdjustInputMethod(false);
        tvMessage = view.findViewById(R.id.tv_pop_permission_tip);
    }

    public final View q() {
        return createPopupById(R.layout.pop_permission_tip);
    }

    @Override
    public final void onClick(View v) {
    }
}
