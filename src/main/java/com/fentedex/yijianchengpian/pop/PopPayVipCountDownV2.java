/*
 * Shows a timed payment popup with a pay-type picker, an agreement check and a countdown. The
 * countdown's end time is kept in the user bean, so reopening the popup continues the same
 * 10-minute window until it runs out. dismiss reads countDownManager, so startCountDown must have
 * run before the popup is dismissed. Pay and agreement acceptance pass the pay type to
 * UserManage.resultCallback; back reports events, dismisses, cancels the timer and calls the
 * callback's onComplete.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;

import app.callback.ResultCallback;
import app.model.AnalyticsEvent;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CountdownHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.VipPayCountDownTimer;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;

import app.init.AppInitializer;

import java.util.ArrayList;
import java.util.List;

import k3.FadeAnimationBuilder;
import animstyle.AnimationStyle;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会员付费弹框
 */
public class PopPayVipCountDownV2 extends BasePopupWindow implements View.OnClickListener, ProtocolPopUtils.OnAgreeCallback {
    public TextView btnBack;
    public TextView btnPay;
    public CountdownHelper countDownManager;
    public TextView tvMinute;
    public TextView tvSecond;
    public TextView tvMillis;
    public TextView tvHour;
    public QuateTorPayTypeContainerV2 payTypeContainer;
    public QuateTorProtocol protocolView;
    public TextView tvCountDownHint;
    public ImageView ivIcon;

    /**
     * Back press and outside taps are turned off, so the popup closes through btnBack or when the
     * countdown ends.
     */
    public PopPayVipCountDownV2(Context context) {
        super(context);
        setContentView(q());
        androidx.activity.ContextToastHelper.checkNotNull(context);
        setBackgroundColor(context.getColor(R.color.app_transfer_color));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    /**
     * 初始化界面
     */
    @Override
    public final void onViewCreated(View view) {
        btnBack = view.findViewById(R.id.btn_pop_pay_back);
        ivIcon = view.findViewById(R.id.imageView4);
        tvCountDownHint = view.findViewById(R.id.tv_count_down_hint);
        btnPay = view.findViewById(R.id.btn_paytype_pay);
        tvHour = view.findViewById(R.id.tv_count_down_hour);
        tvMinute = view.findViewById(R.id.tv_count_down_minute);
        tvSecond = view.findViewById(R.id.tv_count_down_second);
        tvMillis = view.findViewById(R.id.tv_count_down_microsecond);
        payTypeContainer = view.findViewById(R.id.payTypeContainer);
        protocolView = view.findViewById(R.id.protocolView);
        btnBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public final Animation onCreateShowAnimation() {
        FadeAnimationBuilder popAnimatorBuilder = new FadeAnimationBuilder();
        popAnimatorBuilder.withConfig(AnimationStyle.SHOW_CONFIG);
        return popAnimatorBuilder.toShow();
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.reportPayBehavior(AnalyticsEvent.POP_SHOW.eventId);
    }

    public final void startCountDown() {
        Activity currentActivity = getContext();
        // The process-wide CountdownHelper is created with double-checked locking on first use, so
        // every caller shares one helper and its single timer field.
        if (CountdownHelper.instance == null) {
            synchronized (CountdownHelper.class) {
                if (CountdownHelper.instance == null) {
                    CountdownHelper.instance = new CountdownHelper(currentActivity);
                }
            }
        }
        CountdownHelper helper = CountdownHelper.instance;
        countDownManager = helper;
        // Each tick writes the four parts into their views; on finish the views show zeros and the
        // popup is dismissed, which also cancels and clears the timer.
        CountdownHelper.CountdownListener listener = new CountdownHelper.CountdownListener() {
            @Override
            public final void onTick(String hour, String minute, String second, String millisecond) {
                tvHour.setText(hour);
                tvMinute.setText(minute);
                tvSecond.setText(second);
                tvMillis.setText(millisecond);
            }

            @Override
            public final void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                tvMillis.setText("000");
                PopPayVipCountDownV2.this.dismiss();
            }
        };
        // 倒计时10分钟，未开始或已结束时重新计时
        UserBean bean = UserManage.getUserBean();
        long currentTimeMillis = System.currentTimeMillis();
        long countDownFinishMillis = bean.countDownFinishMillis;
        long finishMillis;
        long remainMillis;
        // A stored end of 0 means no countdown has started, and an end in the past starts a fresh
        // window. For example, a stored end of 1,000,000 at a time of 1,200,000 gives -200,000
        // remaining, so the new end is 1,800,000 with 600,000 ms remaining. An end still in the
        // future is used as it is.
        if (countDownFinishMillis == 0L) {
            finishMillis = 10 * 60L * 1000L + currentTimeMillis;
            bean.countDownFinishMillis = finishMillis;
            remainMillis = finishMillis - currentTimeMillis;
        } else {
            remainMillis = countDownFinishMillis - currentTimeMillis;
            if (remainMillis <= 0L) {
                finishMillis = 10 * 60L * 1000L + currentTimeMillis;
                bean.countDownFinishMillis = finishMillis;
                remainMillis = finishMillis - currentTimeMillis;
            }
        }
        Log.d("paylog", "paylog countDownTime millis => " + remainMillis);
        // The timer is stored on the shared helper so dismiss can reach it through
        // countDownManager.
        helper.timer = new VipPayCountDownTimer(helper, remainMillis, listener).start();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        CountdownHelper manager = this.countDownManager;
        // Setting the timer to null after cancelling lets a later dismiss skip the cancel.
        CountDownTimer timer = manager.timer;
        if (timer != null) {
            timer.cancel();
            manager.timer = null;
        }
    }

    @Override
    public final boolean onBackPressed() {
        UserManage.reportPayBehavior(AnalyticsEvent.POP_BACK.eventId);
        dismiss();
        // With a registered callback, onComplete is called and the back press is consumed; with no
        // callback, the base onBackPressed result is returned.
        ResultCallback payCallback = UserManage.resultCallback;
        if (payCallback == null) {
            return super.onBackPressed();
        }
        payCallback.onComplete();
        return true;
    }

    @Override
    public final void onClick(View v) {
        if (ImageLoadUtils.isFastClick(v)) {
            return;
        }
        if (v == btnBack) {
            // Back first uploads one funnel event, step 3 under key C, built through
            // buildJointEventIds, and then follows the normal back path.
            List<FunnelEventReporter.FunnelEventItem> events = new ArrayList<>();
            events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyC, 3));
            FunnelEventReporter instance = FunnelEventReporter.getInstance(AppInitializer.application);
            instance.uploadFunnelEvents(instance.buildJointEventIds(events));
            onBackPressed();
        } else if (v == btnPay) {
            UserManage.reportPayBehavior(AnalyticsEvent.POP_CLICK_PAY.eventId);
            // 需要同意用户协议
            if (protocolView.requireAgreement(false, this)) {
                return;
            }
            ResultCallback payCallback = UserManage.resultCallback;
            if (payCallback != null) {
                payCallback.onResult(payTypeContainer.getPayType());
            }
        }
    }

    public final View q() {
        return createPopupById(R.layout.pop_pay_countdown_v2);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        FadeAnimationBuilder popAnimatorBuilder = new FadeAnimationBuilder();
        popAnimatorBuilder.withConfig(AnimationStyle.DISMISS_CONFIG);
        return popAnimatorBuilder.toDismiss();
    }

    @Override
    public final void onAgreeChanged(boolean checked) {
        // Accepting passes on the pay type like the pay button does; the checkbox then follows the
        // choice either way.
        if (checked) {
            ResultCallback payCallback = UserManage.resultCallback;
            if (payCallback != null) {
                payCallback.onResult(payTypeContainer.getPayType());
            }
        }
        protocolView.setCbChecked(checked);
    }

}
