/*
 * Dismisses the video history guide on click. It records GUIDEVIDEOHISTORY as true in preferences,
 * clears the guide view's children, detaches the view from its parent and marks it as not showing.
 */
package com.fentedex.yijianchengpian.ui;

import android.util.Log;
import android.view.View;

import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.widgets.GuideView;

public final class GuideVideoHistoryClickListener implements View.OnClickListener {
    public final AiVideoHistoryActivity activity;

    public GuideVideoHistoryClickListener(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // apply writes the flag asynchronously, so the click does not wait on disk I/O.
        PrefsHelper.getPrefs().edit().putBoolean("GUIDEVIDEOHISTORY", true).apply();
        GuideView guideView = activity.guideView;
        Log.i("GuideView", "hide");
        guideView.removeAllViews();
        guideView.parentView.removeView(guideView);
        guideView.isShowing = false;
    }
}
