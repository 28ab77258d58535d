/*
 * Runs one of two delayed UI steps on the VIP pay page, selected by the type given at
 * construction. Type 0 fades the fade layout in over 1200 ms and keeps it opaque. Any other type
 * hides the loading layout and shows the retain layout, with a click listener on its action icon.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class VipPayAnimRunnable implements Runnable {
    public final int type;
    public final TTVipPayActivity activity;

    public VipPayAnimRunnable(TTVipPayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                alphaAnimation.setDuration(1200L);
                // setFillAfter keeps the final alpha of 1 after the animation ends instead of
                // letting the view snap back.
                alphaAnimation.setFillAfter(true);
                activity.binding.fadeLayout.setVisibility(View.VISIBLE);
                activity.binding.fadeLayout.startAnimation(alphaAnimation);
                return;
            default:
                activity.binding.loadingLayout.setVisibility(View.GONE);
                activity.binding.retainLayout.getRoot().setVisibility(View.VISIBLE);
                activity.binding.retainLayout.ivAction.setOnClickListener(new TTVipPayClickListener(activity));
                return;
        }
    }
}
