/*
 * When its animation ends, rolls rtvVipPrice to the selected goods price plus 20 over 1.5 seconds,
 * with scroll-down digits and eased timing. 400 ms later it posts UiActionCaseRunnable with case
 * 12 on the activity's handler.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.widget.UiActionCaseRunnable;

import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import direction.Direction;

public final class VipPayPriceAnimListener extends AnimatorEndAdapter {
    public final VipPayActivity activity;

    public VipPayPriceAnimListener(VipPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayActivity activity = this.activity;
        RollingTextView priceView = activity.binding.rtvVipPrice;
        priceView.setAnimationDuration(1500L);
        priceView.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
        priceView.addCharOrder(CharOrder.Number);
        priceView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // The end listener is attached before setText starts the roll, so VipPayAnimEndListener2
        // fires when this roll completes.
        priceView.addAnimatorListener(new VipPayAnimEndListener2(activity));
        priceView.setText(String.valueOf((int) activity.selectedGoods.price + 20));
        activity.handler.postDelayed(new UiActionCaseRunnable(12, activity), 400L);
    }
}
