/*
 * When the main price roll ends, sets the rolling price view in the first goods item to that
 * item's price plus 20, using DefaultCharStrategy instead of the scroll-down strategy.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yy.mobile.rollingtextview.RollingTextView;

import rolling.DefaultCharStrategy;

public final class VipPayPriceAnimEndListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;

    public VipPayPriceAnimEndListener(VipPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        RollingTextView rollingTextView = (RollingTextView) activity.goodsWidget.getFirstGoodHolder().getView(R.id.vip_tv_rolling_price);
        rollingTextView.setCharStrategy(new DefaultCharStrategy());
        // The int cast drops any fraction before 20 is added, so a price of 29.9 shows as 49.
        rollingTextView.setText(String.valueOf((int) activity.goodsWidget.getFirstGoodsEntity().price + 20));
    }
}
