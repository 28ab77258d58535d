/*
 * On the close click, stops pending handler work, hides binding.d and starts the goods fly
 * animation.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

public final class VipPayCloseClickListener implements View.OnClickListener {

    public final VipPayActivity activity;

    public VipPayCloseClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null token removes every pending callback and message, including the delayed runnables
        // posted by the intro tasks and listeners.
        activity.handler.removeCallbacksAndMessages(null);
        activity.binding.d.setVisibility(View.GONE);
        activity.playGoodsFlyAnimation();
    }
}
