/*
 * Serves three personal-center buttons chosen by kind: 0 opens the privacy-policy web page, 1
 * starts account deletion, and any other value asks the user to confirm logout. Deletion and
 * logout both go through a PopReminder whose confirm button carries the follow-up action, so this
 * click alone never deletes the account or logs out.
 */
package app.quatetor.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ui.PersonalCenterActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

import app.ui.misc.ActionClickListener;

public final class PersonalCenterClickListener implements View.OnClickListener {

    public final int kind;
    public final QuateTorPersonalCenterFuncContainer container;

    /**
     * One class serves several buttons, and each instance is bound to a single kind for its
     * lifetime.
     */
    public PersonalCenterClickListener(QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer, int i) {
        this.kind = i;
        this.container = quateTorPersonalCenterFuncContainer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer = this.container;
                int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
                // The web page receives its title and address as the PROTOCOL_TITLE and
                // PROTOCOL_URL extras and is started from the container's context.
                Intent intent = new Intent(quateTorPersonalCenterFuncContainer.getContext(), ProtocolWebActivity.class);
                intent.putExtra("PROTOCOL_TITLE", "隐私政策");
                UserManage.checkOppoChannel();
                intent.putExtra("PROTOCOL_URL", "https://xy.studio.example/privacyAgreement?a=yjcp&t=5");
                quateTorPersonalCenterFuncContainer.getContext().startActivity(intent);
                return;
            case 1:
                QuateTorPersonalCenterFuncContainer.OnDeleteAccountClickListener onDeleteAccountClickListener = this.container.deleteAccountListener;
                // When no delete-account listener is set, the click does nothing; when one is set,
                // it must be a PersonalCenterActivity for the cast below to succeed.
                if (onDeleteAccountClickListener != null) {
                    PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) onDeleteAccountClickListener;
                    // A missing user_state reads as -1 and means not logged in, 1 means the
                    // account is already cancelled, and any other value, such as 0, goes on to the
                    // confirmation dialog.
                    int userState = PrefsHelper.getPrefs().getInt("user_state", -1);
                    if (userState == -1) {
                        Toast.makeText(personalCenterActivity, "您还没有登录呢", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (userState == 1) {
                        Toast.makeText(personalCenterActivity, "您的账号已经注销", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PopReminder popReminder = new PopReminder(personalCenterActivity);
                    // On confirm, ActionClickListener case 1 runs with the activity and this
                    // reminder.
                    popReminder.setMessage("注销账户\n您确定要清空所有数据并注销账户吗", new ActionClickListener(personalCenterActivity, 1, popReminder));
                    popReminder.showPopupWindow();
                    return;
                }
                return;
            default:
                QuateTorPersonalCenterFuncContainer funcContainer = this.container;
                int j = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
                // The confirm listener receives both the container and the reminder, because it
                // dismisses the reminder and then reaches the activity through the container's
                // logoutListener.
                PopReminder logoutReminder = new PopReminder(funcContainer.context);
                logoutReminder.setMessage("退出登录\n您确定要退出登录吗", new LogoutConfirmListener(funcContainer, logoutReminder));
                logoutReminder.showPopupWindow();
                return;
        }
    }
}
