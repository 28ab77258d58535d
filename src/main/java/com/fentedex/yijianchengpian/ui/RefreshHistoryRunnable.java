/*
 * Resets the history page when its data is refreshed. It hides the content area, dismisses the
 * progress widget's popup if it is showing, and adds the activity's makingEntity to the adapter
 * with the flag set to true.
 */
package com.fentedex.yijianchengpian.ui;

import android.util.Log;
import android.view.View;

import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import razerdp.basepopup.BasePopupWindow;

public final class RefreshHistoryRunnable implements Runnable {
    public final AiVideoHistoryActivity activity;

    public RefreshHistoryRunnable(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("dev", "refreshVideoHistoryData");
        activity.binding.pageContent.setVisibility(View.GONE);
        QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar)activity.binding.styleSelectWidget;
        BasePopupWindow watchWindow = progressBar.pop;
        if (watchWindow != null && watchWindow.isShowing()) {
            watchWindow.dismiss();
        }
        activity.adapter.addItem(activity.makingEntity, true);
    }
}
