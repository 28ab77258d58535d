/*
 * Opens the app message screen from the activity that AppInitializer reports as current whenever
 * the view is clicked.
 */
package app.quatetor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.init.AppInitializer;
import com.fentedex.yijianchengpian.ui.AppMessageActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class AppMessageClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        int state = AppMessageActivity.DEFAULT_STATE;
        // Starting from an Activity context lets this explicit Intent launch without
        // FLAG_ACTIVITY_NEW_TASK, and it passes no extras to the screen.
        currentActivity.startActivity(new Intent(currentActivity, AppMessageActivity.class));
    }
}
