/*
 * Opens the AI consumption screen from the activity that AppInitializer reports as current
 * whenever the view is clicked.
 */
package app.quatetor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.init.AppInitializer;
import com.fentedex.yijianchengpian.ui.AiConsumptionActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class ConsumptionClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        int state = AiConsumptionActivity.DEFAULT_STATE;
        // The explicit Intent is started from an Activity, so it needs no new-task flag, and the
        // screen receives no extras.
        currentActivity.startActivity(new Intent(currentActivity, AiConsumptionActivity.class));
    }
}
