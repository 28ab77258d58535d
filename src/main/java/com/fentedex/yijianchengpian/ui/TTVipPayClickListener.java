/*
 * On click, this cancels everything pending on the pay activity's main handler, hides the guide
 * view and starts the activity's fly animation.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

public final class TTVipPayClickListener implements View.OnClickListener {
    public final TTVipPayActivity activity;

    public TTVipPayClickListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mainHandler.removeCallbacksAndMessages(null);
        activity.binding.guideView.setVisibility(View.GONE);
        activity.playFlyAnim();
    }
}
