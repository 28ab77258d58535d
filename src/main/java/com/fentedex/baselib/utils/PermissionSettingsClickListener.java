/*
 * Confirm handler for the storage-permission reminder. It dismisses the popup, then opens this
 * app's system details-settings screen so the user can grant permissions there.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final PopReminder popup;
    public final Context context;
    public final int requestCode;

    @Override
    public final void onClick (View v) {
        BasePopupWindow popup = this.popup;
        Context context = this.context;
        int requestCode = this.requestCode;
        popup.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public PermissionSettingsClickListener (PopReminder popReminder, Context context ) {
        this.popup = popReminder;
        this.context = context;
        // Fixed at 1002, so callers match the settings return on this value.
        this.requestCode = 1002;
    }
}
