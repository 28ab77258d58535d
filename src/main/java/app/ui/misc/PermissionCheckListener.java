/*
 * Saves the function-permission switch to the stored user profile on every toggle, setting
 * hadFuncUsePerm to the new checked state and persisting it at once.
 */
package app.ui.misc;

import android.widget.CompoundButton;

import com.fentedex.baselib.mgr.UserManage;

public final class PermissionCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserManage.getUserBean().hadFuncUsePerm = isChecked;
        UserManage.saveUserBean();
    }
}
