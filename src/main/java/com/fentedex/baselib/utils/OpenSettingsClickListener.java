/*
 * Dismisses a reminder popup and opens this app's system details settings page, started for a
 * result with request code 1002 so the calling activity can recognise the return.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

public final class OpenSettingsClickListener implements View.OnClickListener {

    public final PopReminder popup;
    public final Context context;
    public final int requestCode;

    @Override
    public void onClick(View v) {
        popup.dismiss();
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.fromParts("package",
                context.getPackageName(), null));

        // context must be an Activity, since startActivityForResult exists only there; any other
        // Context fails this cast.
        Activity act = (Activity) context;
        act.startActivityForResult(intent, requestCode);
    }

    public OpenSettingsClickListener(PopReminder popPermDescReminder, Context context) {
        this.popup = popPermDescReminder;
        this.context = context;
        this.requestCode = 1002;
    }
}
