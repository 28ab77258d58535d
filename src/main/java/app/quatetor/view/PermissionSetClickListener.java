/*
 * Opens the permission settings screen from the activity that AppInitializer reports as current
 * whenever the view is clicked.
 */
package app.quatetor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.init.AppInitializer;
import com.fentedex.yijianchengpian.ui.PermissionSetActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class PermissionSetClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
        int state = PermissionSetActivity.DEFAULT_VALUE;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        // The screen is launched from an Activity context with a plain explicit Intent, so no
        // new-task flag or extras are involved.
        currentActivity.startActivity(new Intent(currentActivity, PermissionSetActivity.class));
    }
}
