/*
 * Runs a membership purchase screen. It inflates and checks the layout, asks the presenter for the
 * goods list, shows the goods next to a row of preview-video tabs, and turns a pay tap into an
 * order, a payment request and a membership check. Goods flow from the presenter through
 * onGoodResult into the goods widget. A payment flows from submitPayOrder through
 * onAddOrderResult, onPayResult and fetchUserInfo to onUserInfoResult, which either finishes the
 * page or retries through retryUpdateVip. Playback state is shared through mainHandler,
 * mediaPlayer and the muted flag by playVideo, toggleMute, the lifecycle callbacks and
 * AutoSwitchTask. The static isSpecialEntry flag and keyPageFrom decide which funnel steps are
 * reported.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ScreenCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.VipPayVideoEntity;
import com.fentedex.baselib.entities.VipPayVideoTabEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AddOrderPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopCountLimitRemind;
import com.fentedex.yijianchengpian.pop.PopPayVipCountDownV2;
import com.fentedex.yijianchengpian.utils.PayPopupManager;
import com.fentedex.yijianchengpian.utils.UserInfoLoader;
import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;
import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.misc.VipPayVideoTabAdapter;
import app.callback.AnimatorEndAdapter;
import app.callback.ResultCallback;
import databinding.TTVipPayBinding;
import app.audio.sink.DispatchRunnable;
import app.goods.GoodsCallback;
import includes.LayoutInspirationBinding;
import app.model.AnalyticsEvent;
import app.model.EntrySource;
import app.model.VideoTab;
import razerdp.basepopup.BasePopupWindow;
import app.adapter.ItemViewHolder;
import views.ViewFinder;
import wxpay.WxPayManager;

public class TTVipPayActivity extends BaseBindActivity implements Contact.AddOrderDataView,
        WxPayManager.PayCallback, Contact.UserInfoDataView, ProtocolPopUtils.OnAgreeCallback,
        ResultCallback, Contact.GoodsListDataView, GoodsCallback, ItemViewHolder.OnItemChildClickListener {

    /**
     * Main-looper handler that carries the delayed auto-switch, the user-info retries and the
     * post-prepare runnable; onDestroy clears every message on it, so nothing queued here outlives
     * the page.
     */
    public Handler mainHandler;
    public ImageView closeButton;

    public ImageView volumeButton;
    public VipPayVideoTabAdapter tabAdapter;
    public ArrayList<VipPayVideoEntity> videoList;
    /**
     * Player for the preview of the selected tab; playVideo is the only place that sets its source
     * and listeners.
     */
    public VideoView videoView;
    /**
     * Player captured in onPrepared and reset to null at the start of every playVideo, so it is
     * non-null only after the current clip has prepared.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Wanted mute state. It is kept even when no player is held, and onPrepared applies it to each
     * newly prepared clip.
     */
    public boolean muted;
    public String payPageTitle;
    /**
     * Extra that selects which tab conversion funnel (video, drawing or image-to-video) gets the
     * show, pay and success steps 4, 5 and 6.
     */
    public int keyPageFrom;
    public int pageFrom;
    public boolean isSubscribe;
    /**
     * Shared task that advances to the next tab. Its index is written before every post, so only
     * one pending instance is ever scheduled.
     */
    public TTVipPayActivity.AutoSwitchTask autoSwitchTask;
    public PopCountLimitRemind countLimitPopup;
    /**
     * Runnable created once and reposted by retryUpdateVip to fetch user info again.
     */
    public UserInfoLoader correctPayTask;
    /**
     * Number of membership checks made since the last payment. It is reset to zero only after the
     * fourth failed check.
     */
    public int correctPayCount;
    public PopPayVipCountDownV2 countDownPopup;
    public FunnelEventReporter payStatManager;

    /**
     * Static, so its value is shared by every instance of this page. It switches the reporting to
     * the special-entry funnel keys and changes how back presses behave.
     */
    public static boolean isSpecialEntry = false;
    public QuateTorGoodsWidgetV2 goodsWidget;
    public RecyclerView tabRecyclerView;
    /**
     * First item of the filtered goods list from onGoodResult. The back popup hint, the price roll
     * animation and the popup-driven order in onResult all read it.
     */
    public GoodsEntity goods;

    public TTVipPayBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new AddOrderPresenter(this);
    }

    @Override
    public View inflateContentView() {
        // Inflated without a parent, so the root layout params are not applied from a container
        // here.
        View rootView = getLayoutInflater().inflate(R.layout.activity_tt_vip_pay, null, false);
        // Holds the id being checked, so after a break it names the view that was missing.
        int id;
        // 逐个查找布局中必需的子视图，缺少任何一个都抛出异常
        missingId:
        {
            id = R.id.vip_goods_widget;
            QuateTorGoodsWidgetV2 goodsWidgetView = (QuateTorGoodsWidgetV2) ViewFinder.findChildViewById(id, rootView);
            if (goodsWidgetView == null) {
                break missingId;
            }
            id = R.id.vip_protocol;
            QuateTorProtocol protocol = (QuateTorProtocol) ViewFinder.findChildViewById(id, rootView);
            if (protocol == null) {
                break missingId;
            }
            id = R.id.vip_goods_container;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.vip_cb_agree;
            if ((CheckBox) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_intro_frame;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.vip_tip_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.vip_prompt_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (constraintLayout2 == null) {
                break missingId;
            }
            id = R.id.vip_bottom_layout;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (constraintLayout3 == null) {
                break missingId;
            }
            id = R.id.vip_price_layout;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (constraintLayout4 == null) {
                break missingId;
            }
            id = R.id.vip_iv_volume;
            ImageView volumeImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (volumeImage == null) {
                break missingId;
            }
            id = R.id.vip_iv_bg_top;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_iv_bg_bottom;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_iv_flash;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.vip_iv_swing;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.vip_iv_rotate_light;
            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.vip_iv_tag;
            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView4 == null) {
                break missingId;
            }
            id = R.id.vip_iv_tag_bg;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.img_remind_tag;
            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.vip_iv_price_badge;
            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView6 == null) {
                break missingId;
            }
            id = R.id.vip_iv_cover;
            ImageView coverImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.vip_flying_goods;
            View inspirationView = ViewFinder.findChildViewById(id, rootView);
            if (inspirationView == null) {
                break missingId;
            }
            // The nested layout is bound from its root view, so its own children are resolved by
            // its generated binding and not by these checks.
            LayoutInspirationBinding inspiration = LayoutInspirationBinding.bind(inspirationView);
            id = R.id.vip_tab_recycler;
            RecyclerView tabRecycler = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (tabRecycler == null) {
                break missingId;
            }
            id = R.id.vip_tv_notice;
            TextView textView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }
            id = R.id.vip_tv_notice2;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_gift_points;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.vip_tv_rolling_price;
            RollingTextView rollingPrice = (RollingTextView) ViewFinder.findChildViewById(id, rootView);
            if (rollingPrice == null) {
                break missingId;
            }
            id = R.id.vip_tv_price_unit;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_pay;
            TextView payButton = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.vip_tv_original_price;
            RollingTextView rollingTextView = (RollingTextView) ViewFinder.findChildViewById(id, rootView);
            if (rollingTextView == null) {
                break missingId;
            }
            id = R.id.vip_tv_vip_type;
            TextView textView3 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.vip_tv_price_tip;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_tips;
            TextView textView4 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.vip_video_view;
            VideoView videoPlayer = (VideoView) ViewFinder.findChildViewById(id, rootView);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.vip_space;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top element has to be one.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The argument order must match the binding constructor exactly. Views that were only
            // checked are not passed.
            binding = new TTVipPayBinding(root, goodsWidgetView, protocol, contentLayout,
                    frameLayout, constraintLayout, constraintLayout2, constraintLayout3,
                    constraintLayout4, volumeImage, imageView, imageView2, imageView3,
                    closeImage, imageView4, imageView5, imageView6, coverImage, inspiration,
                    tabRecycler, textView, textView2, rollingPrice, payButton,
                    rollingTextView, textView3, textView4, videoPlayer);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // The loading indicator stays up until onGoodResult calls hideLoading, on both its failure
        // and its success path.
        showLoading();
        ((AddOrderPresenter) getPresenter()).getGoodsList(this);
        // The task copies mainHandler and tabAdapter when it is constructed, so both must already
        // be assigned by the time this line runs, or the task keeps nulls.
        autoSwitchTask = new TTVipPayActivity.AutoSwitchTask(this);
    }

    @Override
    public void initView() {
        AppLogger.logDebug("dbg tttvip");
        // 设置状态栏为透明
        StatusBarUtils.setStatusBarStyle(this, 0, false);

        //支付相关初始化
        payStatManager = FunnelEventReporter.getInstance(this);

        // Special-entry pages report the opening steps of the attribution, efficiency and two
        // main-business funnels right away. Ordinary entries report their own pay-popup funnel at
        // the end of this method.
        if (isSpecialEntry) {
            payStatManager.reportFunnelEvent(7, FunnelEventReporter.ATTRIBUTION_CONVERSION_FUNNEL_KEY);
            payStatManager.reportFunnelEvent(1, FunnelEventReporter.EFFICIENCY_CONVERSION_FUNNEL_KEY);
            payStatManager.reportFunnelEvent(8, FunnelEventReporter.MAIN_BUSINESS_BACKGROUND_EVENT_KEY);
            payStatManager.reportFunnelEvent(7, FunnelEventReporter.MAIN_BUSINESS_NAVIGATION_EVENT_KEY);
        }

        mainHandler = new Handler(Looper.getMainLooper());

        // Registers this page as the global result callback, so that onResult can place a
        // popup-driven order. onDestroy clears it only if it still points here.
        UserManage.resultCallback = this;

        final OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();

        // Back presses never simply pop the page. They either close it through onComplete, which
        // sets RESULT_OK, or show the countdown popup.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //显示倒计时弹窗
                if (countDownPopup == null) {
                    countDownPopup = new PopPayVipCountDownV2(TTVipPayActivity.this);
                }
                // Only period types 4 and 3 get a custom hint and banner. Any other type keeps
                // what the popup already shows.
                if (goods != null) {
                    int periodType = goods.periodType;
                    if (periodType == 4) {
                        countDownPopup.tvCountDownHint.setText("折后0.01元/天");
                        countDownPopup.ivIcon.setImageResource(R.mipmap.pay_banner);
                    } else if (periodType == 3) {
                        countDownPopup.tvCountDownHint.setText("折后0.27元/天");
                        countDownPopup.ivIcon.setImageResource(R.mipmap.pay_banner_year);
                    }
                }
                UserManage.reportPayBehavior(AnalyticsEvent.CLICK_BACK.eventId);
                GoodsEntity firstGoodsEntity = binding.goodsWidget.getFirstGoodsEntity();
                // Without any goods in the widget there is nothing to offer, so the page closes at
                // once.
                if (firstGoodsEntity == null) {
                    onComplete();
                    return;
                }
                boolean subscriptionActive = UserManage.isSubscriptionActive();
                // A special entry always shows the countdown, even when a subscription is active.
                // Otherwise, an active subscription closes the page, and the popup is shown only
                // to users without one.
                if (isSpecialEntry) {
                    countDownPopup.startCountDown();
                    countDownPopup.showPopupWindow();
                    return;
                }

                if (subscriptionActive) {
                    onComplete();
                } else {
                    countDownPopup.startCountDown();
                    countDownPopup.showPopupWindow();
                }
            }
        };

        dispatcher.addCallback(callback);

        closeButton = binding.closeImage;
        tabRecyclerView = binding.tabRecycler;

        //商品区域初始化
        goodsWidget = binding.goodsWidget;
        videoView = binding.videoPlayer;
        volumeButton = binding.volumeImage;
        // Tab order here must match the adapter's items, because playVideo reads this list and
        // tabAdapter.items with the same index. The first entry is a bundled raw resource; the
        // others are remote files that get cached.
        videoList = new ArrayList<>();
        videoList.add(new VipPayVideoEntity("一键成片", R.mipmap.icon_vip_tab_3, "android.resource://" + getPackageName() + "/raw/" + R.raw.quatetor_vip));
        videoList.add(new VipPayVideoEntity("双图合成", R.mipmap.icon_vip_tab_1, "https://media.example/vip/i2V_double.mp4"));
        videoList.add(new VipPayVideoEntity("图生视频", R.mipmap.icon_vip_tab_2, "https://media.example/vip/i2V_Single.mp4"));
        videoList.add(new VipPayVideoEntity("文字生图", R.mipmap.icon_vip_tab_4, "https://media.example/vip/T2I.mp4"));

        tabAdapter = new VipPayVideoTabAdapter(this);
        // This activity receives tab clicks through onItemChildClick.
        tabAdapter.itemLongClickCallback = this;
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter);

        StatusBarUtils.setStatusBarStyle(this, 0, true);

        Intent intent = getIntent();
        payPageTitle = intent.getStringExtra("PAY_PAGE_TITLE");
        keyPageFrom = intent.getIntExtra("KEY_PAGE_FROM", 0);
        pageFrom = intent.getIntExtra("PAGE_FROM", 0);

        // Entry source precedence: the default is not-first-login; a first app launch
        // (appEnterCount 1) changes it; pageFrom 2 or 1 overrides both. For example, a first
        // launch opened with pageFrom 1 reports the personal entry.
        int userEntrySource = EntrySource.NOT_FIRST_LOGIN_ENTER.fromType;
        if (UserManage.getUserBean().appEnterCount == 1) {
            userEntrySource = EntrySource.FIRST_ENTER.fromType;
        }
        if (pageFrom == 2) {
            userEntrySource = EntrySource.TOP_LEFT_ENTER.fromType;
        }
        if (pageFrom == 1) {
            userEntrySource = EntrySource.PERSONAL_ENTER.fromType;
        }

        // All three buttons go through onClick, which tells them apart by identity.
        binding.payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        UserManage.setFrontTag(userEntrySource);
        //进入付费页面的用户行为
        UserManage.reportPayBehavior(AnalyticsEvent.SHOW.eventId);


        // These checks are tried in this order, so a page that matches more than one reports only
        // to the first. The same chain repeats in submitPayOrder and onPayResult with steps 5 and
        // 6.
        if (VideoTab.isAiVideoTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(4, FunnelEventReporter.VIDEO_CONVERSION_FUNNEL_KEY);
        } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(4, FunnelEventReporter.DRAW_CONVERSION_FUNNEL_KEY);
        } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
            payStatManager.reportFunnelEvent(4, FunnelEventReporter.I2V_CONVERSION_FUNNEL_KEY);
        }

        //普通支付转化漏斗
        if (!isSpecialEntry) {
            payStatManager.reportFunnelEvent(1, FunnelEventReporter.FUNNEL_KEY_PAY_POP_SHOW);
            payStatManager.reportFunnelEvent(1, FunnelEventReporter.PAY_CONVERSION_FUNNEL_KEY);
        }
    }

    /**
     * Builds an order from the goods selected in the widget, with isPopPay false. It reports the
     * pay-click funnel steps first, so those steps are sent even if order creation later fails.
     */
    public void submitPayOrder() {
        if (isSpecialEntry) {
            //特化路径购买按钮漏斗
            List<FunnelEventReporter.FunnelEventItem> funnelIdWithToken = new ArrayList<>();
            funnelIdWithToken.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.ATTRIBUTION_CONVERSION_FUNNEL_KEY, 8));
            payStatManager.uploadFunnelEvents(payStatManager.buildJointEventIds(funnelIdWithToken));
            //特化路径主营业务前台点击支付漏斗
            payStatManager.reportFunnelEvent(9, FunnelEventReporter.MAIN_BUSINESS_BACKGROUND_EVENT_KEY);
            //特化路径主营业务前台触达面板-支付漏斗
            payStatManager.reportFunnelEvent(8, FunnelEventReporter.MAIN_BUSINESS_NAVIGATION_EVENT_KEY);
        }

        if (VideoTab.isAiVideoTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(5, FunnelEventReporter.VIDEO_CONVERSION_FUNNEL_KEY);
        } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(5, FunnelEventReporter.DRAW_CONVERSION_FUNNEL_KEY);
        } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
            payStatManager.reportFunnelEvent(5, FunnelEventReporter.I2V_CONVERSION_FUNNEL_KEY);
        }

        String payType = binding.goodsWidget.getVipPayType();
        // Assumes the widget has a selection. The order uses its group id, agreement flag and
        // price, with the price sent as its string form, for example 19.9f becomes "19.9".
        GoodsEntity goodsEntity = binding.goodsWidget.getSelectedGoodsEntity();
        int goodsgroupId = goodsEntity.goodsgroupId;
        int isAgreement = goodsEntity.isAgreement;
        float price = goodsEntity.price;
        ((AddOrderPresenter) getPresenter()).createOrder(
                goodsgroupId, isAgreement, payType, String.valueOf(price), false);
    }

    @Override
    public void initListener() {
    }

    /**
     * Does nothing until the intro animation has run once, because hadVipPageAnim is set at the
     * end of playFlyAnim. If a clip is playing, it restarts the selected tab. Otherwise it selects
     * the first tab whose aiType equals the user's attributionAdType and falls back to tab 0 when
     * none matches.
     */
    public void playCurrentTabVideo() {
        if (UserManage.getUserBean().hadVipPageAnim) {
            if (videoView.isPlaying()) {
                playVideo(tabAdapter.selectedIndex);
                return;
            }
            if (tabAdapter != null) {
                // Starts at 0, so an unmatched attribution type plays the first tab.
                int quateTorIndex = 0;
                int attributionAdType = UserManage.getUserBean().attributionAdType;
                for (int i = 0; i < tabAdapter.items.size(); i++) {
                    if (((VipPayVideoTabEntity) tabAdapter.items.get(i)).aiType == attributionAdType) {
                        quateTorIndex = i;
                        break;
                    }
                }
                tabAdapter.selectedIndex = quateTorIndex;
                tabAdapter.notifyDataSetChangedOnMain();
                playVideo(quateTorIndex);
            }
        }
    }

    /**
     * 统一静音切换方法
     */
    public void toggleMute() {
        muted = !muted;
        if (mediaPlayer != null) {
            // Volume changes can throw if the player is in a bad state, so failures are only
            // printed and the flag keeps its new value.
            try {
                if (muted) {
                    mediaPlayer.setVolume(0f, 0f);
                    volumeButton.setImageResource(R.drawable.ic_vip_volume_off);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                    volumeButton.setImageResource(R.drawable.ic_vip_volume_on);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rechecks membership after a payment whose result has not reached the user info yet. The
     * first check runs immediately, the second and third run 3 s after the call, and a fourth call
     * gives up. Example: checks 1, 2 and 3 run at 0 s, +3 s and +3 s; on the fourth miss it
     * reports failure, resets the count and shows the error popup.
     */
    public void retryUpdateVip() {
        PayPopupManager payPopupManager = PayPopupManager.getInstance(this);
        String userCode = UserManage.getUserCode("correctPay");
        if (correctPayTask == null) {
            correctPayTask = new UserInfoLoader(this);
        }
        // Drops any pending check, so at most one scheduled fetch exists at a time.
        mainHandler.removeCallbacks(correctPayTask);

        //回调成功，3秒后再次获取一次用户信息，防止用户信息未更新
        correctPayCount++;
        payPopupManager.showCorrectPopup();
        UserManage.reportLogEvent("correct_pay", userCode, "&correctCount=" + correctPayCount);
        AppLogger.logError("用户会员信息未更新 检索次数 = " + correctPayCount);
        if (correctPayCount == 1) {
            mainHandler.post(correctPayTask);
        } else if (correctPayCount < 4) {
            mainHandler.postDelayed(correctPayTask, 3000);
        } else {
            UserManage.reportLogEvent("correct_pay_failed",
                    userCode,
                    "&correctCount=" + correctPayCount);
            correctPayCount = 0;
            PayPopupManager.getInstance(this).showErrorPopup(new VipPayDismissListener2(this));
        }
    }

    /**
     * Switches the preview to the tab at index. The index must be valid in both videoList and
     * tabAdapter.items, which hold the tabs in the same order.
     */
    public void playVideo(int index) {
        // 清空之前的MediaPlayer引用
        mediaPlayer = null;
        VipPayVideoTabEntity item = null;
        final List<VipPayVideoTabEntity> items = tabAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (index == i) {
                item = items.get(i);
                break;
            }
        }
        VipPayVideoTabEntity finalItem = item;

        // Clearing the URI and stopping playback releases the previous clip before the new source
        // is set.
        videoView.setVideoURI(null);
        videoView.stopPlayback();
        tabRecyclerView.smoothScrollToPosition(index);

        // 记录当前播放状态
        boolean wasPlaying = videoView.isPlaying();

        VipPayVideoEntity videoEntity = videoList.get(index);
        String videoUrl = videoEntity.videoUrl;
        int imgDrawableRes = videoEntity.imgDrawableRes;

        // A tab with no URL shows its still image, hides the volume button and moves on to the
        // next tab after 3 s instead of playing.
        if (TextUtils.isEmpty(videoUrl)) {
            binding.coverImage.setImageResource(imgDrawableRes);
            binding.coverImage.setVisibility(View.VISIBLE);
            volumeButton.setVisibility(View.GONE);
            autoSwitchTask.index = index;
            mainHandler.removeCallbacks(autoSwitchTask);
            mainHandler.postDelayed(autoSwitchTask, 3000);
            return;
        }

        // 如果当前正在播放，先暂停
        if (wasPlaying) {
            videoView.pause();
        }

        /**************************** 视频下载逻辑 S**************************************/
        String downFolderPath = FileUtils.getExternalQuatetorDir(this, "download_resources");
        String fileNameSimple = FileUtils.getFileNameSimple(videoUrl);
        File videoFile = new File(downFolderPath, fileNameSimple);

        // Remote clips play from the local copy when that file exists and its size reaches
        // UserManage.maxFileSizeKb. Otherwise the file is copied in the background and this run
        // streams from the URL. Sources that do not start with "http", such as the bundled
        // resource URI, are played directly.
        if (videoUrl.startsWith("http") || videoUrl.startsWith("https")) {
            //SD卡存在的视频文件播放
            String videoFilePath = videoFile.getPath();
            boolean isVideoFileExist = FileUtils.fileExists(videoFilePath) && FileUtils.getFileSize(videoFilePath) >= UserManage.maxFileSizeKb;
            if (isVideoFileExist) {
                videoView.setVideoPath(videoFile.getPath());
                AppLogger.logError("付费页面使用本地已下载的视频播放");
            } else {
                if (videoUrl.startsWith("https") || videoUrl.startsWith("http")) {
                    FileUtils.copyFileAsync(videoUrl,
                            downFolderPath,
                            FileUtils.getFileNameSimple(videoUrl), null);
                }
                videoView.setVideoPath(videoUrl);
            }
        } else {
            videoView.setVideoPath(videoUrl);
        }
        /**************************** 视频下载逻辑 E**************************************/
        if (finalItem.isHadAudio) {
            volumeButton.setVisibility(View.VISIBLE);
            volumeButton.setImageResource(R.drawable.ic_vip_volume_on);
        } else {
            volumeButton.setVisibility(View.GONE);
        }

        // The tab image is shown over the video while the clip loads.
        binding.coverImage.setImageResource(imgDrawableRes);
        binding.coverImage.setVisibility(View.VISIBLE);


        // When a clip finishes, the auto-switch task runs at once from this tab's index, so
        // playback moves on to the next tab.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                autoSwitchTask.index = index;
                mainHandler.removeCallbacks(autoSwitchTask);
                mainHandler.post(autoSwitchTask);
            }
        });

        videoView.start();

        // The prepared player is kept so toggleMute can reach it, and the current mute flag is
        // applied to it, so the mute state carries across tab switches.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mainHandler.postDelayed(new ScreenCaseRunnable(25, TTVipPayActivity.this), 400);

                if (muted) {
                    mediaPlayer.setVolume(0f, 0f);
                    volumeButton.setImageResource(R.drawable.ic_vip_volume_off);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                    volumeButton.setImageResource(R.drawable.ic_vip_volume_on);
                }
            }
        });
    }

    /**
     * Pulses the pay button through scales 1, 1.1, 1, 0.9 and 1 over 2000 ms with linear timing,
     * repeating without end.
     */
    public void playPulseAnim() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(this);
        animatorHelper.targetView = binding.payButton;
        animatorHelper.repeatCount = ValueAnimator.INFINITE;
        animatorHelper.addScaleAnimators(2000, 1f, 1.1f, 1f, 0.9f, 1f);
        animatorHelper.interpolator = new LinearInterpolator();
        animatorHelper.playAnimatorsWithDuration(0);
    }


    /**
     * Plays the intro: the nested layout shrinks to zero while moving 300 px left and down by part
     * of the gap to the goods container. Example: container y 1200 and view y 200 give a drop of
     * (1200 − 200) / 2.5 = 400 px.
     */
    public void playFlyAnim() {
        int acquire = (int) binding.contentLayout.getY();
        int roundCallback = (int) binding.inspirationBinding.getRoot().getY();

// 创建属性动画
        ObjectAnimator translationX = ObjectAnimator.ofFloat(binding.inspirationBinding.getRoot(), "translationX", 0f, -300f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.inspirationBinding.getRoot(), "translationY", 0f, (acquire - roundCallback) / 2.5f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.inspirationBinding.getRoot(), "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.inspirationBinding.getRoot(), "scaleY", 1f, 0f);

// 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator is added with no order between them, so all four run at the same time over
        // the set's 800 ms.
        animatorSet.playTogether(translationX);
        animatorSet.playTogether(translationY);
        animatorSet.playTogether(scaleX);
        animatorSet.playTogether(scaleY);
        animatorSet.setDuration(800); // 设置动画时长

        animatorSet.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 在这里处理动画结束后的操作
                binding.inspirationBinding.getRoot().setVisibility(View.GONE);
                // Rolls the first goods item's price down to the whole-number part of goods.price.
                // For example, 19.9 shows as "19".
                RollingTextView tvRollingTextView1 = (RollingTextView) binding.goodsWidget.getFirstGoodHolder().findViewById(R.id.tv_rolling_price1);
                tvRollingTextView1.setAnimationDuration(1500L);
                tvRollingTextView1.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
                tvRollingTextView1.addCharOrder(CharOrder.Number);
                tvRollingTextView1.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
                tvRollingTextView1.setText(String.valueOf((int) goods.price));
                tvRollingTextView1.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        RollingTextView viewById3 = tvRollingTextView1;
                        int repeatCount = 2;
                        // Scales the price 1 → 1.2 → 1 and repeats it twice, so it pulses three
                        // times in all.
                        ValueAnimator callbackKey = ObjectAnimator.ofFloat(viewById3, "scaleX", 1.0f, 1 + 0.2f, 1.0f);
                        ValueAnimator captchaSn = ObjectAnimator.ofFloat(viewById3, "scaleY", 1.0f, 1 + 0.2f, 1.0f);
                        // 设置重复次数
                        captchaSn.setRepeatCount(repeatCount);
                        callbackKey.setRepeatCount(repeatCount);

// 使用 AnimatorSet 组合 scaleX 和 scaleY 的动画
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(callbackKey);
                        animatorSet.playTogether(captchaSn);
                        animatorSet.setDuration(800); // 设置动画时长

                        animatorSet.addListener(new VipPayAnimEndListener3(TTVipPayActivity.this));

                        animatorSet.start();
                    }
                });
                // The flag is saved before playCurrentTabVideo runs, because that method plays
                // nothing until the flag is set.
                UserManage.getUserBean().hadVipPageAnim = true;
                UserManage.saveUserBean();
                playCurrentTabVideo();
            }
        });

        animatorSet.start(); // 开始动画
    }

    @Override
    public void onItemChildClick(ItemViewHolder h, View v, Object item, int index) {
        VipPayVideoTabEntity data = (VipPayVideoTabEntity) item;
        // Cancels a pending auto-switch so it cannot replace the tab the user just chose.
        mainHandler.removeCallbacks(autoSwitchTask);
        tabAdapter.selectedIndex = index;
        tabAdapter.notifyDataSetChangedOnMain();
        playVideo(index);
    }

    @Override
    public void onComplete() {
        // Closes the page with RESULT_OK. Only ordinary entries set the pending flag and report
        // step 2 of the pay-popup funnel.
        if (!isSpecialEntry) {
            FuncPermUtil.pendingFlag = true;
            payStatManager.reportFunnelEvent(2, FunnelEventReporter.FUNNEL_KEY_PAY_POP_SHOW);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResult(String payType) {
        ((AddOrderPresenter) getPresenter()).createOrder(
                goods.goodsgroupId, goods.isAgreement, payType,
                String.valueOf(goods.price), true);
    }

    @Override
    public void onAddOrderResult(String orderSn, String payType, boolean isPopPay, int code) {
        // Code 0 means order creation failed, and no payment is started.
        if (code == 0) {
            return;
        }
        WxPayManager manager = WxPayManager.getInstance();
        // The pay type chooses the payment route: the literal "wechat" uses one request, and every
        // other value goes to startPay.
        if (payType.equals("wechat")) {
            manager.requestWeChatPay(this, orderSn, this);
        } else {
            manager.startPay(this, false, false, orderSn, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.payButton) {
            UserManage.reportPayBehavior(AnalyticsEvent.CLICK_PAY.eventId);
            // When agreement is still needed, the protocol view takes this page as its callback
            // and the order is not sent here; onAgreeChanged(true) ticks the box and submits
            // instead.
            if (binding.protocol.requireAgreement(isSubscribe, this)) {
                return;
            }
            submitPayOrder();
        } else if (v == closeButton) {
            //关闭支付的埋点
            List<FunnelEventReporter.FunnelEventItem> funnelIdWithToken = new ArrayList<>();
            funnelIdWithToken.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.EFFICIENCY_CONVERSION_FUNNEL_KEY, 2));
            payStatManager.uploadFunnelEvents(payStatManager.buildJointEventIds(funnelIdWithToken));

            // One specific channel value closes the page directly. Every other channel goes
            // through the back dispatcher, and so through the countdown logic registered in
            // initView.
            if (UserManage.getUmChannel().equals("huawei")) {
                onComplete();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else if (v == volumeButton) {
            toggleMute();
        }
    }

    @Override
    public void onGoodResult(List<GoodsEntity> goodsList, boolean isOverSeas, String message, int code) {
        hideLoading();
        // A code of 0 or an empty list shows the message on the UI thread, logs the failure and
        // stops, leaving goods null.
        if (code == 0 || goodsList.isEmpty()) {
            runOnUiThread(new DispatchRunnable(this, 6, message));
            UserManage.logEventWithParam(this, "goods_list_not_callback_code_0", "&message=" + message);
            return;
        }
        AppLogger.logDebug("商品列表传递成功!商品数量=" + goodsList.size());

        // Looks for the first year item (periodType 2, period 1) that is not a subscription, and
        // removes it only if a subscription item came before it in the list. Example:
        // [subscription, year, month] removes the year item at index 1, while [year, subscription]
        // stops at index 0 and removes nothing. Each subscription item seen before the stop saves
        // its prices, so the last one wins.
        boolean isSubGoods = false;
        int intermediaryCount = -1;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsEntity goodsEntity = goodsList.get(i);
            boolean isNormalSubGoodsEntity = goodsEntity.isAgreement == 1;
            if (isNormalSubGoodsEntity) {
                isSubGoods = true;
                UserManage.getUserBean().subGoodsPrice = goodsEntity.price;
                UserManage.getUserBean().subOGoodsPrice = goodsEntity.oPrice;
                UserManage.saveUserBean();
            }
            int periodType = goodsEntity.periodType;
            int period = goodsEntity.period;
            boolean isYearGoodsEntity = periodType == 2 && period == 1;
            if (isYearGoodsEntity && !isNormalSubGoodsEntity) {
                intermediaryCount = i;
                break;
            }
        }
        if (isSubGoods && intermediaryCount > -1) {
            goodsList.remove(intermediaryCount);
        }

        runOnUiThread(new ScreenCaseRunnable(24, this));

        // Read after the removal, so goods is the first item that is actually shown.
        goods = goodsList.get(0);

        // The widget is filled on the UI thread because this callback may arrive on another
        // thread.
        runOnUiThread(new VipPayGoodsRunnable(this, goodsList, isOverSeas));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Setting muted to true before toggling means the toggle always leaves muted false and, if
        // a player is held, restores full volume and the volume-on icon.
        videoView.pause();
        muted = true;
        toggleMute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes preview playback, but only once the intro animation has been recorded as played.
        playCurrentTabVideo();
    }

    @Override
    public void onDestroy() {
        if (UserManage.resultCallback == this) {
            UserManage.resultCallback = null;
        }
        // Removes every pending task and retry from the handler before teardown, so none of them
        // runs against a destroyed page.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onUserInfoResult(UserInfoEntity infoEntity, String message, int code, boolean isPayVip) {
        AppLogger.logDebug("devtest onUserInfoResult 付费页面用户信息接口回调 code = " + code);
        // A failed request counts as "not yet a member" and goes into the same retry schedule.
        if (code == 0) {
            retryUpdateVip();
            return;
        }
        PayPopupManager payPopupManager = PayPopupManager.getInstance(this);
        String userCode = UserManage.getUserCode("checkVip");
        boolean isVip = infoEntity.isVip == 1;
        AppLogger.logDebug("devtest onUserInfoResult 付费页面用户信息接口回调 isVip = " + isVip);
        // Once membership is confirmed, the check popup is dismissed and cleared, the success
        // result is shown, this page finishes, and the main screen refreshes its cache when the
        // shared config is set.
        if (isVip) {
            UserManage.reportLogEvent("correct_pay_succeed",
                    userCode,
                    "&correctCount=" + correctPayCount);
            BasePopupWindow correctPopup = payPopupManager.correctPopup;
            if (correctPopup != null) {
                correctPopup.dismiss();
                payPopupManager.correctPopup = null;
            }
            runOnUiThread(new VipPayResultRunnable(this, 0));

            finish();
            if (WxPayManager.appConfig != null) {
                ((MainActivity) WxPayManager.appConfig).clearCacheAndRefresh();
            }
            return;
        }
        retryUpdateVip();
    }

    @Override
    public void onPayResult(boolean isPopPay) {
        // Payment success is reported as popup or ordinary. After the funnel steps, user info is
        // fetched to confirm membership in onUserInfoResult.
        if (isPopPay) {
            //用户行为分析 支付成功-弹窗支付-埋点
            UserManage.reportPayBehavior(AnalyticsEvent.POP_PAY_SUCCESS.eventId);
        } else {
            //用户行为分析 支付成功-普通支付-埋点
            UserManage.reportPayBehavior(AnalyticsEvent.PAY_SUCCESS.eventId);
        }

        if (isSpecialEntry) {
            //如果是特化路线，则直接上报漏斗
            List<FunnelEventReporter.FunnelEventItem> funnelIdWithToken = new ArrayList<>();
            funnelIdWithToken.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.ATTRIBUTION_CONVERSION_FUNNEL_KEY, 9));
            payStatManager.uploadFunnelEvents(payStatManager.buildJointEventIds(funnelIdWithToken));
            //特化路径主营业务前台支付成功漏斗
            payStatManager.reportFunnelEvent(10, FunnelEventReporter.MAIN_BUSINESS_BACKGROUND_EVENT_KEY);
            //特化路径主营业务前台触达面板-支付成功漏斗
            payStatManager.reportFunnelEvent(9, FunnelEventReporter.MAIN_BUSINESS_NAVIGATION_EVENT_KEY);
        }
        if (VideoTab.isAiVideoTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(6, FunnelEventReporter.VIDEO_CONVERSION_FUNNEL_KEY);
        } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
            payStatManager.reportFunnelEvent(6, FunnelEventReporter.DRAW_CONVERSION_FUNNEL_KEY);
        } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
            payStatManager.reportFunnelEvent(6, FunnelEventReporter.I2V_CONVERSION_FUNNEL_KEY);
        }

        ((AddOrderPresenter) getPresenter()).fetchUserInfo(this);
    }

    @Override
    public void onGoodsChosen(GoodsEntity item) {
        // Goods with isAgreement 1 are subscriptions. The flag decides which agreement the
        // protocol view asks for when pay is tapped.
        boolean isSub = item.isAgreement == 1;
        isSubscribe = isSub;
        binding.protocol.setIsSubscribeType(isSubscribe);
        binding.payButton.setText("立即解锁");
    }

    @Override
    public void onAgreeChanged(boolean makeTrue) {
        // Only a fresh agreement submits, and the box is ticked first so a second tap on pay is
        // not blocked again.
        if (makeTrue) {
            binding.protocol.setCbChecked(true);
            submitPayOrder();
        }
    }

    /**
     * Advances the selected tab and plays it. It is posted by playVideo's completion listener and
     * by the no-URL branch.
     */
    public static final class AutoSwitchTask implements Runnable {
        public final TTVipPayActivity activity;
        public final Handler handler;
        public final VipPayVideoTabAdapter adapter;
        public int index = 0;

        public AutoSwitchTask(TTVipPayActivity context) {
            // The referent is read right away and stored as an ordinary field.
            activity = new WeakReference<>(context).get();
            handler = context.mainHandler;
            adapter = context.tabAdapter;
        }

        @Override
        public void run() {
            index++;
            // After the last tab, the index is set to -1 and the task reposts itself, so the next
            // run increments it to 0. Example with 4 tabs: index 3 becomes 4, which equals the
            // count, so it becomes -1, then 0 on the next run, and tab 0 plays.
            if (index == adapter.getItemCount()) {
                index = -1;
                handler.post(this);
                return;
            }
            adapter.selectedIndex = index;
            adapter.notifyDataSetChangedOnMain();
            activity.playVideo(index);
        }
    }
}
