/*
 * Reveals the VipPayActivity content and goods list, then chooses between a short button pulse and
 * a longer first-visit intro. The goods list and WeChat pay state are given at construction. The
 * intro pops binding.e in, schedules a follow-up on the activity handler, fills in the holiday
 * text and spins binding.l, with listeners chaining the later steps.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import app.device.DeviceInfoHelper;

import java.util.List;

public final class ShowVipPayTask implements Runnable {

    public final VipPayActivity activity;
    public final boolean wxPayState;
    public final List goodsList;

    public ShowVipPayTask(VipPayActivity activity, boolean wxPayState, List goodsList) {
        this.activity = activity;
        this.wxPayState = wxPayState;
        this.goodsList = goodsList;
    }

    @Override
    public void run() {
        // binding.c fades in over 1000 ms whichever branch follows.
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        activity.binding.c.setVisibility(View.VISIBLE);
        activity.binding.c.startAnimation(alphaAnimation);
        activity.binding.a.setOnGoodsSelectListener(activity);
        activity.binding.a.setWxPayState(wxPayState);
        activity.goodsWidget.bindGoodsList(goodsList);
        // Users already marked with hadVipPageAnim get only the pulse.
        if (UserManage.getUserBean().hadVipPageAnim) {
            activity.playButtonPulse();
        } else {
            activity.binding.d.setVisibility(View.VISIBLE);
            activity.binding.e.setVisibility(View.VISIBLE);
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(activity.binding.e, "scaleX", 0f, 1f);
            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(activity.binding.e, "scaleY", 0f, 1f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(activity.binding.e, "alpha", 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleAnimX);
            set.playTogether(scaleAnimY);
            set.playTogether(alphaAnimator);
            // Scale and alpha of binding.e go from 0 to 1 over 1200 ms, and
            // VipPayRotateEndListener takes over when the set ends.
            set.setDuration(1200L);
            set.addListener(new VipPayRotateEndListener(activity));
            set.start();

            // At 1400 ms this runs 200 ms after the 1200 ms pop-in, and clearing the handler's
            // queue cancels it.
            activity.handler.postDelayed(new androidx.core.widget.UiStateCaseRunnable(14, activity), 1400L);

            String festivalName = DeviceInfoHelper.getFestivalName();
            activity.binding.r.setText(activity.getString(R.string.num_holiday_preferential, festivalName));
            Animation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(2000);
            // One repeat gives two full turns, 4000 ms in total, pivoting on the view's centre.
            animation.setRepeatCount(1);
            animation.setAnimationListener(new VipPayRepeatListener(activity));
            activity.binding.l.startAnimation(animation);

        }
    }

}
