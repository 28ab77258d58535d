/*
 * Shows a payment popup with a pay-type picker and an agreement check, and hands the chosen pay
 * type to the shared UserManage.resultCallback instead of creating orders itself. onViewCreated
 * binds the views and connects the back and pay buttons to onClick. The pay path passes through
 * the agreement check, and onAgreeChanged continues it when the user accepts.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;

import app.callback.ResultCallback;
import app.model.AnalyticsEvent;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;

import k3.FadeAnimationBuilder;
import animstyle.AnimationStyle;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会员付费弹框
 */
public class PopPayVipCountDown extends BasePopupWindow implements View.OnClickListener, ProtocolPopUtils.OnAgreeCallback {
    public TextView btnBack;
    public TextView btnPay;
    public QuateTorPayTypeContainerV2 payTypeContainer;
    public QuateTorProtocol protocolView;

    protected PopPayVipCountDown() {
        super((Context) null);
        setContentView(q());
    }

    /**
     * 初始化界面
     */
    @Override
    public final void onViewCreated(View view) {
        PrefsHelper.getInstance();
        btnBack = view.findViewById(R.id.btn_pop_pay_back);
        TextView tvTimeSymbol = view.findViewById(R.id.tv_pay_time_symbol);
        TextView tvTime = view.findViewById(R.id.vip_tv_count_down_time);
        TextView tvPayTip = view.findViewById(R.id.vip_tv_count_down_tip);
        btnPay = view.findViewById(R.id.btn_paytype_pay);
        TextView tvHour = view.findViewById(R.id.tv_count_down_hour);
        TextView tvMinute = view.findViewById(R.id.tv_count_down_minute);
        TextView tvSecond = view.findViewById(R.id.tv_count_down_second);
        TextView tvMillis = view.findViewById(R.id.tv_count_down_microsecond);
        TextView tvVipDesc = view.findViewById(R.id.vip_tv_count_down_desc);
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
    public final void dismiss() {
        super.dismiss();
        throw null;
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        FadeAnimationBuilder popAnimatorBuilder = new FadeAnimationBuilder();
        popAnimatorBuilder.withConfig(AnimationStyle.DISMISS_CONFIG);
        return popAnimatorBuilder.toDismiss();
    }

    @Override
    public final boolean onBackPressed() {
        UserManage.reportPayBehavior(AnalyticsEvent.POP_BACK.eventId);
        super.dismiss();
        throw null;
    }

    public final View q() {
        return createPopupById(R.layout.pop_pay_countdown);
    }

    @Override
    public final void onClick(View v) {
        // Taps that isFastClick flags are ignored before anything is reported.
        if (ImageLoadUtils.isFastClick(v)) {
            return;
        }
        if (v == btnBack) {
            onBackPressed();
            throw null;
        } else if (v == btnPay) {
            // POP_CLICK_PAY is reported on every accepted tap, even when the agreement prompt then
            // holds up payment.
            UserManage.reportPayBehavior(AnalyticsEvent.POP_CLICK_PAY.eventId);
            // 需要同意用户协议
            if (protocolView.requireAgreement(false, this)) {
                return;
            }
            // If no callback is registered, the tap does nothing after reporting.
            ResultCallback payCallback = UserManage.resultCallback;
            if (payCallback != null) {
                payCallback.onResult(payTypeContainer.getPayType());
            }
        }
    }

    /**
     * 点击同意协议回调
     *
     * @param checked 协议是否同意
     */
    @Override
    public final void onAgreeChanged(boolean checked) {
        // Accepting passes on the current pay type the same way as the pay button; declining does
        // nothing.
        if (checked) {
            ResultCallback payCallback = UserManage.resultCallback;
            if (payCallback != null) {
                payCallback.onResult(payTypeContainer.getPayType());
            }
        }
    }

}
