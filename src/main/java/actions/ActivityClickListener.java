package actions;

import android.app.Activity;
import android.view.View;

/** Click on a screen's close button: kind 1 closes the activity. */
public class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.finish();
        }
    }
}
