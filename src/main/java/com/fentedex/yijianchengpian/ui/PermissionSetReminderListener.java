/*
 * Holds a reference to the permission settings activity for the reminder popup's callback
 * interface, and declares no methods of its own.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.pop.PermissionSetReminder;

public final class PermissionSetReminderListener implements PermissionSetReminder.PermissionSetCallback {
    public final PermissionSetActivity activity;

    public PermissionSetReminderListener(PermissionSetActivity permissionSetActivity) {
        this.activity = permissionSetActivity;
    }
}
