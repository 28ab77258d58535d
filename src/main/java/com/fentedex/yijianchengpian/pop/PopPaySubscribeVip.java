/*
 * Shows a subscription payment popup that loads goods, lets the user pay once the agreement is
 * accepted, and then confirms membership. Showing it shows loading and attaches the popup to an
 * AddOrderPresenter; onGoodResult picks the goods and stores price, agreement flag and group id,
 * which payNow sends to createOrder. onAddOrderResult hands the order to WxPayManager, and
 * onPayResult then asks the presenter for user info. onUserInfoResult closes the popup on
 * membership, or reloads user info through mainHandler with correctCount as the shared attempt
 * counter, or shows an error popup. Funnel steps 7, 8 and 9 are reported under a key chosen by
 * goodsType.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.AppLogger;

import app.callback.MainPayListener;
import app.event.UiTask;
import app.init.AppInitializer;
import app.model.AnalyticsEvent;
import app.model.VideoTab;
import app.player.ShowLoadingRunnable;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AddOrderPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.widgets.LoadingPopView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.fentedex.yijianchengpian.utils.PayPopupManager;
import com.fentedex.yijianchengpian.utils.UserInfoLoader;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;
import wxpay.WxPayManager;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支付弹框
 */
public class PopPaySubscribeVip extends BasePopupWindow implements Contact.AddOrderDataView, Contact.GoodsListDataView, WxPayManager.PayCallback, Contact.UserInfoDataView, View.OnClickListener, ProtocolPopUtils.OnAgreeCallback {
    public static final int NO_VALUE = 0;
    /**
     * Tab id that picks the funnel key (F, B or G) reported at show, pay and pay result; for any
     * other value no tab-specific step is reported.
     */
    public int goodsType;
    /**
     * Count of user-info checks that found no membership since the last reset; it sets the retry
     * timing in onUserInfoResult and goes back to 0 when the error popup is shown.
     */
    public int correctCount;
    /**
     * Runnable posted on mainHandler to reload user info; it is created on the first retry and
     * then reused, so removeCallbacks can cancel a pending run of it.
     */
    public UserInfoLoader userInfoTask;
    public TextView tvTitle;
    public TextView tvDiscount;
    public TextView tvPayAmount;
    public TextView btnPay;
    public QuateTorProtocol protocolView;
    public TextView tvCountDown;
    public ImageView ivClose;
    /**
     * Goods picked in onGoodResult; it stays null until goods arrive.
     */
    public GoodsEntity selectedGoods;
    /**
     * price, agreementFlag and goodsGroupId are copied from selectedGoods and sent to createOrder;
     * before goods load they keep their default 0.
     */
    public float price;
    public int agreementFlag;
    public int goodsGroupId;
    public LoadingPopView loadingView;
    public final Context context;
    public final FunnelEventReporter statTracker;
    public final AddOrderPresenter payPresenter;
    /**
     * Main-looper handler used for the user-info retries and for the delayed refresh after
     * dismiss.
     */
    public final Handler mainHandler;

    /**
     * Back press and outside taps are turned off in the popup base, so the popup closes through
     * ivClose, which calls onBackPressed directly.
     */
    public PopPaySubscribeVip(Context context) {
        super(context);
        setContentView(q());
        this.context = context;
        setBackgroundColor(context.getColor(R.color.app_transfer_color));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        this.statTracker = FunnelEventReporter.getInstance(AppInitializer.getCurrentActivity());
        this.payPresenter = new AddOrderPresenter(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 初始化界面
     */
    @Override
    public final void onViewCreated(View view) {
        CardView clContent = view.findViewById(R.id.cl_pop_pay_content);
        ivClose = view.findViewById(R.id.iv_pop_pay_subscribe_close);
        tvTitle = view.findViewById(R.id.tv_pop_pay_subscribe_title);
        tvDiscount = view.findViewById(R.id.tv_pop_pay_discount);
        tvPayAmount = view.findViewById(R.id.tv_pop_pay_amount);
        btnPay = view.findViewById(R.id.btn_pop_pay_commit);
        protocolView = view.findViewById(R.id.protocolView);
        tvCountDown = view.findViewById(R.id.tv_pay_vip_count_down);

        Context context = AppInitializer.getCurrentActivity();

        new SpannableString("");

        // 将折扣文本中的 15 设为主题色
        String discount = tvDiscount.getText().toString();
        SpannableString discountSpannable = new SpannableString(discount);
        String redColorText = String.valueOf(15);
        int textColor = context.getColor(R.color.common_color_main);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        // 找到要应用样式的文本的起始位置和结束位置
        int newStart = discount.indexOf(redColorText);
        // If "15" is absent, newStart is -1, so the span is only set after the check below; for
        // example, in the text "省15元" the span covers start 1 to end 3.
        int newEnd = newStart + redColorText.length();
        // 在文本上应用ForegroundColorSpan
        if (newStart != -1) {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the
            // color and text inserted at the end does not.
            discountSpannable.setSpan(foregroundColorSpan, newStart, newEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 更新 TextView
        tvDiscount.setText(discountSpannable);

        // 支付按钮循环缩放动画
        AnimatorHelper helper = new AnimatorHelper();
        helper.init(context);
        helper.targetView = btnPay;
        // -1 is the value of ValueAnimator.INFINITE, so the scale animation is set to repeat; the
        // scale goes 1.0, 0.9, 1.0, so each cycle ends at normal size.
        helper.repeatCount = -1;
        helper.addScaleAnimators(2000, 1.0f, 0.9f, 1.0f);
        helper.interpolator = new LinearInterpolator();
        helper.playAnimatorsWithDuration(0);

        btnPay.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withConfig(AnimationStyle.SHOW_CONFIG);
        return popAnimatorBuilder.toShow();
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.reportPayBehavior(AnalyticsEvent.SUB_POP_SHOW.eventId);
        // Loading stays visible until onGoodResult receives a nonzero code and calls hideLoading.
        showLoading();
        payPresenter.attachView(this);

        // Every show reports funnel step 7 under the key for goodsType, if there is one, and then
        // step 3 under key I.
        if (VideoTab.isAiVideoTab(goodsType)) {
            statTracker.reportFunnelEvent(7, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(goodsType)) {
            statTracker.reportFunnelEvent(7, FunnelEventReporter.eventKeyB);
        } else if (goodsType == VideoTab.AI_IMG_VIDEO.id) {
            statTracker.reportFunnelEvent(7, FunnelEventReporter.eventKeyG);
        }
        statTracker.reportFunnelEvent(3, FunnelEventReporter.eventKeyI);
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withConfig(AnimationStyle.DISMISS_CONFIG);
        return popAnimatorBuilder.toDismiss();
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // When auditFlag is set, it is cleared and user info is refreshed 300 ms later, so each
        // set of the flag gives one refresh.
        if (UserManage.auditFlag) {
            UserManage.auditFlag = false;
            mainHandler.postDelayed(new UserInfoRefreshTask(), 300L);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true after dismissing, so the base class's own back handling is skipped; both
        // the close button and the back key report SUB_POP_CLICK_BACK.
        UserManage.reportPayBehavior(AnalyticsEvent.SUB_POP_CLICK_BACK.eventId);
        dismiss();
        return true;
    }

    public final View q() {
        return createPopupById(R.layout.pop_pay_subscribe_vip);
    }

    /**
     * 点击同意协议回调
     *
     * @param checked   是否选中协议
     */
    @Override
    public final void onAgreeChanged(boolean checked) {
        // Accepting the agreement from the prompt starts payment at once, so the user does not
        // have to tap pay again; after that the checkbox follows the choice.
        if (checked) {
            payNow();
        }
        protocolView.setCbChecked(checked);
    }

    @Override
    public final void onClick(View v) {
        if (v == btnPay) {
            // 需要同意订阅服务协议
            if (protocolView.requireAgreement(false, this)) {
                return;
            }
            payNow();
        } else if (v == ivClose) {
            onBackPressed();
        }
    }

    /**
     * 立即支付
     */
    public final void payNow() {
        if (VideoTab.isAiVideoTab(goodsType)) {
            statTracker.reportFunnelEvent(8, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(goodsType)) {
            statTracker.reportFunnelEvent(8, FunnelEventReporter.eventKeyB);
        } else if (goodsType == VideoTab.AI_IMG_VIDEO.id) {
            statTracker.reportFunnelEvent(8, FunnelEventReporter.eventKeyG);
        }
        statTracker.reportFunnelEvent(4, FunnelEventReporter.eventKeyI);
        UserManage.reportPayBehavior(AnalyticsEvent.SUB_POP_CLICK_PAY.eventId);
        // The pay type is always "ali" and the price is sent as a string, for example 19.9f
        // becomes "19.9"; the result arrives in onAddOrderResult.
        payPresenter.createOrder(goodsGroupId, agreementFlag, "ali", String.valueOf(price), false);
    }

    /**
     * 下单结果回调，成功后发起支付
     */
    @Override
    public final void onAddOrderResult(String orderInfo, String msg, boolean agreement, int code) {
        Activity activity = AppInitializer.getCurrentActivity();
        // A code of 0 returns without starting payment.
        if (code == 0) {
            return;
        }
        // The agreement value from the order result is passed on, and this popup receives the
        // result in onPayResult.
        WxPayManager.getInstance().startPay(activity, agreement, false, orderInfo, this);
    }

    /**
     * 支付成功回调
     */
    @Override
    public final void onPayResult(boolean success) {
        // Reports funnel step 9, step 5 and pay success whatever the value of success, then checks
        // membership through fetchUserInfo.
        if (VideoTab.isAiVideoTab(goodsType)) {
            statTracker.reportFunnelEvent(9, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(goodsType)) {
            statTracker.reportFunnelEvent(9, FunnelEventReporter.eventKeyB);
        } else if (goodsType == VideoTab.AI_IMG_VIDEO.id) {
            statTracker.reportFunnelEvent(9, FunnelEventReporter.eventKeyG);
        }
        statTracker.reportFunnelEvent(5, FunnelEventReporter.eventKeyI);
        UserManage.reportPayBehavior(AnalyticsEvent.SUB_POP_PAY_SUCCESS.eventId);

        payPresenter.fetchUserInfo(this);
    }

    /**
     * 获取APP上下文
     */
    @Override
    public final Context getViewContext() {
        return AppInitializer.getCurrentActivity();
    }

    /**
     * 显示加载正在进行中的提示弹窗
     */
    @Override
    public final void showLoading() {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new ShowLoadingRunnable(this, 6, activity));
    }

    /**
     * 隐藏加载正在进行中的提示弹窗
     */
    @Override
    public final void hideLoading() {
        AppInitializer.getCurrentActivity().runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(9, this));
    }

    @Override
    public final void onGoodResult(List<GoodsEntity> listData, boolean fromCache, String msg, int code) {
        // A code of 0 returns early, and the loading view stays visible.
        if (code == 0) {
            return;
        }
        hideLoading();
        // 优先选中订阅商品
        for (int i = 0; i < listData.size(); i++) {
            // Keeps the first goods with isAgreement 1; if no goods has it, the last entry stays
            // selected. For example, [A(0), B(1), C(1)] selects B and [A(0), C(0)] selects C. An
            // empty list keeps the earlier selection.
            selectedGoods = listData.get(i);
            if (selectedGoods.isAgreement == 1) {
                break;
            }
        }
        GoodsEntity data = selectedGoods;
        if (data != null) {
            price = data.price;
            agreementFlag = data.isAgreement;
            goodsGroupId = data.goodsgroupId;
            float oPrice = data.oPrice;
            Activity activity = AppInitializer.getCurrentActivity();
            // The view update for the chosen goods is handed to UiTask on the activity's UI
            // thread.
            activity.runOnUiThread(new UiTask(this, 7, activity));
        }
    }

    /**
     * 用户信息回调接口
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity vipData, String msg, int code, boolean fromCache) {
        AppLogger.logDebug("paylog onUserInfoResult 付费页面用户信息接口回调 code = " + code);
        PayPopupManager instance1 = PayPopupManager.getInstance(context);
        // A code of 0 resets the attempt count and shows the error popup; closing that popup also
        // closes this one.
        if (code == 0) {
            correctCount = 0;
            instance1.showErrorPopup(new BasePopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    PopPaySubscribeVip.this.dismiss();
                }
            });
            return;
        }
        String uid = UserManage.getUserCode("correctPay");
        // Membership means isVip == 1; any other value counts as rights not yet delivered.
        boolean vip = vipData.isVip == 1;
        AppLogger.logDebug("paylog onUserInfoResult 付费页面用户信息接口回调 isVip = " + vip);
        if (vip) {
            // 支付成功时
            UserManage.reportLogEvent("correct_sub_pay_succeed", uid, "&correctCount=" + correctCount);
            // Closes the retry prompt left by earlier attempts and clears the manager's reference
            // to it.
            BasePopupWindow correctPopup = instance1.correctPopup;
            if (correctPopup != null) {
                correctPopup.dismiss();
                instance1.correctPopup = null;
            }
            Activity activity = AppInitializer.getCurrentActivity();
            activity.runOnUiThread(new androidx.core.app.ActivityNoticeCaseRunnable(activity, 3));
            // 刷新首页两个tab数据
            MainPayListener mainPayListener = WxPayManager.appConfig;
            // WxPayManager.appConfig is cast to MainActivity, so when it is not null it must be a
            // MainActivity.
            if (mainPayListener != null) {
                ((MainActivity) mainPayListener).clearCacheAndRefresh();
            }
            dismiss();
            return;
        }
        // 支付成功 会员权益未配送成功提示
        if (userInfoTask == null) {
            userInfoTask = new UserInfoLoader(this);
        }
        // Removes any pending run of the task before it is scheduled again, so only one reload is
        // queued at a time.
        mainHandler.removeCallbacks(userInfoTask);
        // 记录次数
        correctCount++;
        instance1.showCorrectPopup();
        UserManage.reportLogEvent("correct_sub_pay", uid, "&correctCount=" + correctCount);
        AppLogger.logError("用户会员信息未更新 检索次数 = " + correctCount);
        // After the first failed check the reload runs at once, after the second and third it
        // waits 3000 ms, and the fourth failed check shows the error popup and resets the count to
        // 0.
        if (correctCount == 1) {
            // 立即刷新
            mainHandler.post(userInfoTask);
        } else if (correctCount < 4) {
            // 间隔3秒
            mainHandler.postDelayed(userInfoTask, 3 * 1000);
        } else {
            // 支付成功 会员权益未配送成功提示
            UserManage.reportLogEvent("correct_sub_pay_failed", uid, "&correctCount=" + correctCount);
            correctCount = 0;
            instance1.showErrorPopup(new BasePopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    PopPaySubscribeVip.this.dismiss();
                }
            });
        }
    }


}
