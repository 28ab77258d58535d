/*
 * When onAgreeChanged reports agreement, asks the system for the given permissions with request
 * code 13. The answer arrives in the activity's onRequestPermissionsResult. Declining does
 * nothing.
 */
package com.fentedex.baselib.mgr;

import android.app.Activity;

import com.fentedex.baselib.utils.ProtocolPopUtils;

public final class PermissionRequestCallback implements ProtocolPopUtils.OnAgreeCallback {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestCallback(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = 13;
    }

    @Override
    public final void onAgreeChanged(boolean agree) {
        if (agree) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
