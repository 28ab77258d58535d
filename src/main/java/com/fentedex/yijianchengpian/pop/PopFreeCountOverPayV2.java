/*
 * Purchase popup that lists goods, creates an order for the selected one and starts payment. The
 * scene field picks an entry type and which funnel events fire at each stage: show (step 4), pay
 * tap (step 5) and pay result (step 6). Tapping pay checks protocol agreement first, then calls
 * AddOrderPresenter.createOrder. The order result routes to WeChat pay or the other pay path
 * through WxPayManager, and the pay callback refreshes user info. Outside taps and back-key
 * dismissal are turned off in the constructor, and the close button goes through onBackPressed to
 * log and dismiss.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.StringLogHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TargetCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;
import app.goods.GoodsCallback;
import app.init.AppInitializer;
import app.model.AnalyticsEvent;
import app.model.EntrySource;
import app.model.VideoTab;
import tasks.IndexedRunnable;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AddOrderPresenter;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV3;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;

import wxpay.WxPayManager;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class PopFreeCountOverPayV2 extends BasePopupWindow implements View.OnClickListener, Contact.AddOrderDataView, WxPayManager.PayCallback, Contact.UserInfoDataView, ProtocolPopUtils.OnAgreeCallback, GoodsCallback {
    public ImageView closeButton;

    public TextView payButton;
    public final FunnelEventReporter trackHelper;
    public TextView priceText;
    public ConstraintLayout contentLayout;

    /**
     * Never assigned in this class, so it stays 0 unless set from outside before showing. It
     * selects the entry type and which funnel events fire.
     */
    public int scene;
    public final Context viewContext;
    public final AddOrderPresenter payPresenter;
    /**
     * Only overwritten when scene matches a known tab, so an unmatched scene reuses the value from
     * an earlier show (0 at first).
     */
    public int enterType;
    public QuateTorGoodsWidgetV3 goodsWidget;
    public QuateTorProtocol protocolView;
    public boolean agreementChecked;
    /**
     * Failure marker: a productId or user-info result equal to 0 means the request failed.
     */
    public static final int DEFAULT = 0;

    public PopFreeCountOverPayV2(Activity mContext) {
        super(mContext);
        setContentView(q());
        Handler handler = new Handler(Looper.getMainLooper());
        viewContext = (Context) StringLogHelper.checkNotNull(mContext);
        payPresenter = new AddOrderPresenter(this);
        trackHelper = FunnelEventReporter.getInstance(mContext);
        setBackgroundColor(mContext.getColor(R.color.color_trans_black_90));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final View q() {
        return createPopupById(R.layout.pop_free_count_over_pay_v2);
    }


    @Override
    public final void onViewCreated(View view) {
        TextView titleText = view.findViewById(R.id.title_text);
        closeButton = view.findViewById(R.id.close_button);
        contentLayout = view.findViewById(R.id.content);
        goodsWidget = view.findViewById(R.id.goods_view);
        payButton = view.findViewById(R.id.pay_button);
        priceText = view.findViewById(R.id.price_text);
        protocolView = view.findViewById(R.id.protocol_view);

        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The pay button starts disabled, so onClick only receives it after something enables it.
        payButton.setEnabled(false);
        goodsWidget.setOnGoodsSelectListener(this);
    }


    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        contentLayout.setVisibility(View.VISIBLE);
        GoodsEntity selectedGoodsEntity = goodsWidget.getSelectedGoodsEntity();
        // Runs the widget's current selection through onGoodsChosen on each show, the same path a
        // user pick takes.
        onGoodsChosen(selectedGoodsEntity);
        // The video tab is tested first, so a scene that also counts as a drawing tab gets the
        // video entry type.
        if (VideoTab.isAiVideoTab(scene)) {
            enterType = EntrySource.VIDEO_MAKE_ENTER.fromType;
            trackHelper.reportFunnelEvent(4, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(scene)) {
            enterType = EntrySource.AI_DRAW_ENTER.fromType;
            ArrayList ids = new ArrayList<>();
            // Specific drawing scenes override the general drawing entry type; any other drawing
            // scene keeps AI_DRAW_ENTER.
            if (scene == UserManage.funcTagD) {
                enterType = EntrySource.AI_DRAW_DOWNLOAD_ENTER.fromType;
            } else if (scene == UserManage.aiDrawingAltTagA) {
                enterType = EntrySource.AI_DRAW_DEFAULT_PROMPT_ENTER.fromType;
            } else if (scene == UserManage.aiDrawingAltTagB) {
                enterType = EntrySource.AI_DRAW_MODULE_BORN_ENTER.fromType;
            }

            trackHelper.uploadFunnelEvents(trackHelper.buildJointEventIds(ids));
        } else if (scene == VideoTab.AI_IMG_VIDEO.id) {
            enterType = EntrySource.AI_IMG_VIDEO_ENTER.fromType;
        }
        UserManage.setFrontTag(enterType);
        UserManage.reportPayBehavior(AnalyticsEvent.POP_SHOW.eventId);
    }


    @Override
    public final Context getViewContext() {
        return viewContext;
    }

    /**
     * Logs funnel step 5 for the scene, then orders the selected goods. It needs a goods entity to
     * be selected, because it reads that entity's group id, agreement flag and price directly. The
     * price is sent as text, so 19.9f becomes "19.9". The order result arrives in
     * onAddOrderResult.
     */
    public final void startPay() {
        if (VideoTab.isAiVideoTab(scene)) {
            trackHelper.reportFunnelEvent(5, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(scene)) {
            ArrayList ids = new ArrayList<>();
            trackHelper.uploadFunnelEvents(trackHelper.buildJointEventIds(ids));
        } else if (scene == VideoTab.AI_IMG_VIDEO.id) {
            trackHelper.reportFunnelEvent(5, FunnelEventReporter.eventKeyG);
        }
        GoodsEntity selectedGoodsEntity = goodsWidget.getSelectedGoodsEntity();
        int id = selectedGoodsEntity.goodsgroupId;
        int isAgreement = selectedGoodsEntity.isAgreement;
        float price = selectedGoodsEntity.price;
        String vipPayType = goodsWidget.getVipPayType();
        payPresenter.createOrder(id, isAgreement, vipPayType, String.valueOf(price), false);
    }

    @Override
    public final boolean onBackPressed() {
        UserManage.reportPayBehavior(AnalyticsEvent.POP_BACK.eventId);
        dismiss();
        return true;
    }

    /**
     * These presenter view hooks are empty, so no loading indicator appears while an order or user
     * info is being fetched.
     */
    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onAddOrderResult(String tradeNoSdk, String payType, boolean tradeNoSu, int productId) {
        // A productId of 0 means order creation failed. The popup is not dismissed, so the user
        // can tap pay again.
        if (productId == DEFAULT) {
            Toast.makeText(viewContext, "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            WxPayManager instance = WxPayManager.getInstance();
            // Only the exact string "wechat" goes to WeChat pay, and every other pay type goes to
            // startPay. Both calls pass this popup as the callback for onPayResult.
            if (payType.equals("wechat")) {
                instance.requestWeChatPay(AppInitializer.getCurrentActivity(), tradeNoSdk, this);
            } else {
                instance.startPay(AppInitializer.getCurrentActivity(), false, false, tradeNoSdk, this);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            onBackPressed();
        } else if (v == payButton) {
            UserManage.reportPayBehavior(AnalyticsEvent.POP_CLICK_PAY.eventId);
            // When agreement is still needed, payment stops here. This popup is passed as the
            // callback, and its onAgreeChanged(true) starts payment instead.
            if (protocolView.requireAgreement(false, this)) return;
            startPay();
        }
    }


    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String msg, int result, boolean isSuc) {
        // A result of 0 means the user-info fetch failed, and the user is told to exit and
        // re-enter.
        if (result == DEFAULT) {
            Toast.makeText(viewContext, "会员信息获取失败，请退出重进", Toast.LENGTH_SHORT).show();
        } else {
            if (UserManage.isVip()) {
                Toast.makeText(viewContext, "恭喜您已成为尊贵的会员", Toast.LENGTH_SHORT).show();
            }
            // Posted to the main executor, so it runs on the UI thread even if this result arrives
            // on another thread.
            ContextCompat.getMainExecutor(viewContext).execute(new TargetCaseRunnable(15, this));
            UserManage.isNewUser();
        }
    }

 
    @Override
    public final void onPayResult(boolean suc) {
        UserManage.reportPayBehavior(AnalyticsEvent.POP_PAY_SUCCESS.eventId);
        payPresenter.fetchUserInfo(this);
        if (VideoTab.isAiVideoTab(scene)) {
            trackHelper.reportFunnelEvent(6, FunnelEventReporter.eventKeyF);
        } else if (VideoTab.isAiDrawingTab(scene)) {
            ArrayList ids = new ArrayList<>();
            trackHelper.uploadFunnelEvents(trackHelper.buildJointEventIds(ids));
        } else if (scene == VideoTab.AI_IMG_VIDEO.id) {
            trackHelper.reportFunnelEvent(6, FunnelEventReporter.eventKeyG);
        }
    }


    @Override
    public final void onGoodsChosen(GoodsEntity goodsEntity) {
        // The runnable is posted to the current activity's UI thread, so goods updates are applied
        // on the main thread whichever thread reports them.
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new IndexedRunnable(this, 9, goodsEntity));
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.SHOW);
        return animatorBuilder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.DISMISS);
        return animatorBuilder.buildDismissAnimator();
    }

    @Override
    public final void onAgreeChanged(boolean agree) {
        // Agreement starts payment before the checkbox is updated; a false value only unchecks it.
        if (agree) {
            startPay();
        }
        protocolView.setCbChecked(agree);
    }
}
