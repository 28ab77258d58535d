/*
 * Shows the VIP pay page once its goods list has loaded: it fades in the content, binds the goods
 * to the goods widget and the pay view, and applies wxPayEnabled. If the user bean has
 * hadVipPageAnim set, only the pulse animation plays. Otherwise the VIP type badge scales and
 * fades in, the delayed fade step is posted, the pay tip is filled, and a light rotates. Finally,
 * a count-limit popup is shown when the activity has a pay page title.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopCountLimitRemind;

import java.util.List;
import java.util.Locale;

import app.device.DeviceInfoHelper;

public final class VipPayGoodsRunnable implements Runnable {
    public final TTVipPayActivity activity;
    public final List goodsList;
    public final boolean wxPayEnabled;

    public VipPayGoodsRunnable(TTVipPayActivity activity, List goodsList, boolean wxPayEnabled) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.wxPayEnabled = wxPayEnabled;
    }

    @Override
    public final void run() {
        TTVipPayActivity activity = this.activity;
        List goodsList = this.goodsList;
        boolean wxPayEnabled = this.wxPayEnabled;
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.contentLayout.startAnimation(alphaAnimation);
        activity.goodsWidget.bindGoodsList(goodsList);
        activity.binding.goodsPayView.setOnGoodsSelectListener(activity);
        activity.binding.goodsPayView.setWxPayState(wxPayEnabled);
        if (UserManage.getUserBean().hadVipPageAnim) {
            activity.playPulseAnim();
        } else {
            // First visit: play the intro animation of the VIP badge
            GoodsEntity firstGoodsEntity = activity.goodsWidget.getFirstGoodsEntity();
            activity.binding.vipTypeBg.setVisibility(View.VISIBLE);
            activity.binding.vipTypeLayout.setVisibility(View.VISIBLE);
            int periodType = firstGoodsEntity.periodType;
            // The gift points are formatted with Locale.CHINA into the literal text around %s.
            activity.binding.tvGiftPoints.setText(String.format(Locale.CHINA, "送%s点", Integer.valueOf(firstGoodsEntity.points)));
            // periodType 3 and 4 each pick a label and an icon; other values leave the layout's
            // default text and image.
            if (periodType == 3) {
                activity.binding.tvVipType.setText("年会员");
                activity.binding.ivVipType.setImageResource(R.mipmap.ic_vip_purchase_icon_type_year);
            } else if (periodType == 4) {
                activity.binding.tvVipType.setText("永久会员");
                activity.binding.ivVipType.setImageResource(R.mipmap.ic_vip_purchase_icon_type_forever);
            }
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.vipTypeLayout, "scaleX", new float[]{0.0f, 1.0f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.vipTypeLayout, "scaleY", new float[]{0.0f, 1.0f});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.binding.vipTypeLayout, "alpha", new float[]{0.0f, 1.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            // Each playTogether call adds one animator, so all three run in parallel for 1200 ms,
            // and VipPayAnimatorEndListener receives the set's events.
            animatorSet.playTogether(scaleX);
            animatorSet.playTogether(scaleY);
            animatorSet.playTogether(alpha);
            animatorSet.setDuration(1200);
            animatorSet.addListener(new VipPayAnimatorEndListener(activity));
            animatorSet.start();
            // The fade step (VipPayAnimRunnable type 0) is posted for 1400 ms, which is 200 ms
            // after the 1200 ms badge animation would finish.
            activity.mainHandler.postDelayed(new VipPayAnimRunnable(activity, 0), 1400);
            String festivalName = DeviceInfoHelper.getFestivalName();
            // The festival name from DeviceInfoHelper fills the single format argument of the
            // pay_vip_tip string.
            activity.binding.tvPayTip.setText(activity.getString(R.string.pay_vip_tip, new Object[]{festivalName}));
            // Relative pivots of 0.5 rotate the light about its centre. A repeat count of 1 gives
            // two turns of 2000 ms each, and VipPayAlphaRepeatListener receives the animation
            // events.
            Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(1);
            rotateAnimation.setAnimationListener(new VipPayAlphaRepeatListener(activity));
            activity.binding.ivRotateLight.startAnimation(rotateAnimation);
        }
        if (!TextUtils.isEmpty(activity.payPageTitle)) {
            // The popup is created lazily and kept on the activity, so later runs reuse the same
            // instance.
            if (activity.countLimitPopup == null) {
                activity.countLimitPopup = new PopCountLimitRemind(activity);
            }
            activity.countLimitPopup.showPopupWindow();
        }
    }
}
