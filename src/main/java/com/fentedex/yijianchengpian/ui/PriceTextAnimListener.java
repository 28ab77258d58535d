/*
 * After the price roll ends, sets the first goods item's old-price RollingTextView to that item's
 * price plus 20.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fentedex.yijianchengpian.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import rolling.DefaultCharStrategy;

public final class PriceTextAnimListener extends AnimatorListenerAdapter {

    public final TTVipPayActivity activity;

    public PriceTextAnimListener(TTVipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RollingTextView view = (RollingTextView) activity.goodsWidget.getFirstGoodHolder().getView(R.id.tv_vip_pay_old_price);
        view.setCharStrategy(new DefaultCharStrategy());
        // The price is cut to an int before adding, so 39.9 shows as 59, and the default char
        // strategy replaces any strategy set earlier.
        view.setText(String.valueOf((int) activity.goodsWidget.getFirstGoodsEntity().price + 20));
    }
}
