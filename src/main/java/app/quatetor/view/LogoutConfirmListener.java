/*
 * Handles confirmation in the logout reminder. It closes the reminder, then passes control to the
 * personal-center activity, which gets a UI task posted to its main handler and has its login
 * area's click listener set back to itself.
 */
package app.quatetor.view;

import android.view.View;

import androidx.activity.UiCaseRunnable;

import json.JsonParser;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.yijianchengpian.ui.PersonalCenterActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

import razerdp.basepopup.BasePopupWindow;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final QuateTorPersonalCenterFuncContainer container;
    public final PopReminder reminder;

    public LogoutConfirmListener(QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer, PopReminder popReminder) {
        this.container = quateTorPersonalCenterFuncContainer;
        this.reminder = popReminder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer = this.container;
        BasePopupWindow basePopupWindow = this.reminder;
        int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
        // The reminder is dismissed before any activity work, so it closes even if the steps below
        // fail.
        basePopupWindow.dismiss();
        // logoutListener must really be a PersonalCenterActivity; any other implementation makes
        // this cast throw ClassCastException.
        PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) quateTorPersonalCenterFuncContainer.logoutListener;
        // The UiCaseRunnable task is posted, so it runs after this click returns, while the login area
        // listener is reattached right away.
        personalCenterActivity.mainHandler.post(new UiCaseRunnable(21, personalCenterActivity));
        personalCenterActivity.loginArea.setOnClickListener(personalCenterActivity);
        JsonParser gson = UserManage.gson;
    }
}
