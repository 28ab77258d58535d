package com.fentedex.yijianchengpian.widgets;

import android.app.Activity;

/**
 * Toolbar listener of the AI video pages: back finishes activity, history and new-session start
 * from hostActivity.
 */
public class AiVideoToolBarClickListener extends QuateTorSecondLevelToolbar.ToolbarClickListener {
    public Activity hostActivity;

    public AiVideoToolBarClickListener(Activity activity, Activity hostActivity) {
        super(activity);
        this.hostActivity = hostActivity;
    }
}
