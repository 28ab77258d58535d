/*
 * Runs a VIP purchase page. The layout is checked and wrapped in VipPayViews before initView reads
 * it, and a looping intro video with a mute toggle plays once the goods animation has been seen. A
 * pay click checks protocol agreement, then asks AddOrderPresenter for an order; onAddOrderResult
 * hands the order to WxPayManager, and onPayResult fetches user info. onUserInfoResult then
 * finishes the page when the user is VIP, or goes through retryCheckVip, which schedules further
 * checks and shows an error popup on the fourth call. Funnel steps go to FunnelEventReporter along
 * the way, keyed by the static isCorrectPay flag and the keyPageFrom tab.
 */
package com.fentedex.yijianchengpian.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AddOrderPresenter;
import com.fentedex.baselib.presenters.BaseDataPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopPayVipCountDownV2;
import com.fentedex.yijianchengpian.utils.PayPopupManager;
import com.fentedex.yijianchengpian.utils.UserInfoLoader;
import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;
import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.callback.AnimatorEndAdapter;
import app.callback.MainPayListener;
import app.callback.ResultCallback;
import app.device.DeviceInfoHelper;
import app.goods.GoodsCallback;
import includes.LayoutInspirationBinding;
import app.ui.binding.VipPayViews;
import app.model.AnalyticsEvent;
import app.model.EntrySource;
import app.model.VideoTab;
import direction.Direction;
import text.TextBuilder;
import views.ViewFinder;
import wxpay.WxPayManager;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Is its own view for orders, goods lists and user info, its own pay, agreement and result
 * callback, and its own GoodsCallback, so presenters, the pay manager and the goods widget all
 * call back into this activity.
 */
public class VipPayActivity extends BaseBindActivity implements Contact.AddOrderDataView,
        WxPayManager.PayCallback, Contact.UserInfoDataView, ProtocolPopUtils.OnAgreeCallback,
        ResultCallback, Contact.GoodsListDataView, GoodsCallback {

    /**
     * Static, so it is shared by every instance. When true, funnel steps go under the correct-pay
     * key; when false, under the VIP-pay key.
     */
    public static boolean isCorrectPay = false;
    /**
     * Intent extra keys: keyPageFrom is read from "KEY_PAGE_FROM" and pageFrom from "PAGE_FROM",
     * so the constant names do not match their values.
     */
    private static final String KEY_PAGE_TITLE = "PAY_PAGE_TITLE";
    private static final String KEY_INTENT_PAGE_FROM = "KEY_PAGE_FROM";
    private static final String KEY_PAGE_FROM = "PAGE_FROM";
    public ImageView closeButton;
    public Handler handler;
    /**
     * Tab id from the launching intent; it picks which AI funnel key receives steps 4, 5 and 6.
     */
    public int keyPageFrom;
    /**
     * 1 or 2 overrides the entry source chosen in initView; any other value keeps the default.
     */
    public int pageFrom;
    public VideoView videoView;
    public ImageView coverImage;
    public MediaPlayer mediaPlayer;
    public ImageView volumeButton;
    /**
     * Flipped by toggleMute before the volume is applied, so it can change even while no
     * MediaPlayer exists yet.
     */
    public boolean isMuted = false;

    /**
     * Other methods cast getPresenter() to AddOrderPresenter, so the type returned here must stay
     * an AddOrderPresenter.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new AddOrderPresenter(this);
    }
    /**
     * Created lazily the first time back is pressed with goods loaded, then reused.
     */
    public PopPayVipCountDownV2 countDownPop;
    public FunnelEventReporter payStats;
    public QuateTorGoodsWidgetV2 goodsWidget;
    /**
     * True when the chosen goods has isAgreement == 1; it also switches the protocol widget and
     * the pay button text.
     */
    public boolean isSubscribe;
    public VipPayViews binding;
    /**
     * Null until onGoodResult receives a non-empty list. The back handler treats null as "nothing
     * to sell" and exits at once, while onResult and playGoodsFlyAnimation read its fields
     * directly.
     */
    public GoodsEntity selectedGoods;

    /**
     * Reports the active user and attaches this activity as the presenter's view, so order results
     * come back to onAddOrderResult.
     */
    @Override
    public final void initData() {
        AddOrderPresenter addOrderPresenter = (AddOrderPresenter) getPresenter();
        BasePresenter.reportActiveUser(VipPayActivity.this, false);
        ((AddOrderPresenter) getPresenter()).attachView(this);
    }

    /**
     * Looks up every required child in a fixed order inside a labelled block. Each step stores its
     * id before the null check, so a break leaves id pointing at the first missing view, and the
     * error names that resource. Some views are only checked for presence and are not passed on to
     * VipPayViews.
     */
    @Override
    public final View inflateContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_vip_pay, null, false);
        int id;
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
            ConstraintLayout goodsContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (goodsContainer == null) {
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
            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.vip_prompt_layout;
            ConstraintLayout middleLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (middleLayout == null) {
                break missingId;
            }
            id = R.id.vip_bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.vip_price_layout;
            ConstraintLayout payLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (payLayout == null) {
                break missingId;
            }
            id = R.id.vip_iv_volume;
            ImageView ivVolume = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivVolume == null) {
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
            ImageView ivBackground = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.vip_iv_swing;
            ImageView ivTitle = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTitle == null) {
                break missingId;
            }
            id = R.id.vip_iv_rotate_light;
            ImageView ivBanner = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.vip_iv_tag;
            ImageView ivTag = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.vip_iv_tag_bg;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_iv_price_badge;
            ImageView ivHint = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivHint == null) {
                break missingId;
            }
            id = R.id.vip_iv_cover;
            ImageView ivCover = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.vip_flying_goods;
            View flyingGoodsView = ViewFinder.findChildViewById(id, rootView);
            if (flyingGoodsView == null) {
                break missingId;
            }
            // The flying-goods child is an included layout, so it is wrapped in its own binding
            // rather than kept as a bare View.
            LayoutInspirationBinding flyingGoods = LayoutInspirationBinding.bind(flyingGoodsView);
            id = R.id.vip_tv_notice;
            TextView tvNotice = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvNotice == null) {
                break missingId;
            }
            id = R.id.vip_tv_notice2;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_gift_points;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_rolling_price;
            RollingTextView tvPrice = (RollingTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.vip_tv_price_unit;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.tv_page_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.vip_tv_pay;
            TextView tvPay = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPay == null) {
                break missingId;
            }
            id = R.id.vip_tv_original_price;
            RollingTextView tvOriginalPrice = (RollingTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOriginalPrice == null) {
                break missingId;
            }
            id = R.id.vip_tv_vip_type;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_price_tip;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.vip_tv_tips;
            TextView tvTips = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.vip_video_view;
            VideoView videoViewItem = (VideoView) ViewFinder.findChildViewById(id, rootView);
            if (videoViewItem == null) {
                break missingId;
            }
            id = R.id.vip_space;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top element must be one, or
            // this throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            binding = new VipPayViews(root, goodsWidgetView, protocol, goodsContainer,
                    frameLayout, topLayout, middleLayout, bottomLayout,
                    payLayout, ivVolume, ivBackground, ivTitle, ivBanner,
                    ivClose, ivTag, ivHint, ivCover, flyingGoods, tvNotice,
                    tvPrice, tvTitle, tvPay, tvOriginalPrice, tvTips,
                    videoViewItem);
            return root;
        }
        // Reached only by a break; id still holds the view that was not found.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Needs binding from inflateContentView, because closeButton, goodsWidget and the video fields
     * are copied from it. It also registers the back handling and click listeners, and it picks
     * the entry source.
     */
    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, false);
        payStats = FunnelEventReporter.getInstance(this);
        // Correct-pay mode reports step 7 of the correct-pay funnel and step 1 of the pay-page
        // funnel as soon as the page opens.
        if (VipPayActivity.isCorrectPay) {
            payStats.reportFunnelEvent(7, FunnelEventReporter.eventKeyCorrectPay);
            payStats.reportFunnelEvent(1, FunnelEventReporter.eventKeyPayPage);
        }
        this.handler = new Handler(Looper.getMainLooper());
        // UserManage holds this activity statically as its result callback; onDestroy clears it.
        UserManage.resultCallback = this;
        // Back presses, including those sent by the close button, land here instead of closing the
        // activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                UserManage.reportPayBehavior(AnalyticsEvent.CLICK_BACK.eventId);
                // With no goods loaded there is no offer for the countdown popup, so the page
                // finishes with RESULT_OK.
                if (selectedGoods == null) {
                    onComplete();
                    return;
                }
                // For the channel value "huawei" back finishes directly, and the countdown popup
                // is skipped.
                if (UserManage.getUmChannel().equals("huawei")) {
                    onComplete();
                    return;
                }
                // The countdown starts before the popup is shown, on the single instance kept in
                // countDownPop.
                if (countDownPop == null) {
                    countDownPop = new PopPayVipCountDownV2(VipPayActivity.this);
                }
                countDownPop.startCountDown();
                if (countDownPop == null) {
                    countDownPop = new PopPayVipCountDownV2(VipPayActivity.this);
                }
                countDownPop.showPopupWindow();
            }
        });
        closeButton = binding.ivClose;
        goodsWidget = binding.goodsWidget;

        videoView = binding.videoView;
        coverImage = binding.ivCover;
        volumeButton = binding.ivVolume;

        // Sets the transparent status bar again, this time with true as the flag.
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true);
        Intent intent = getIntent();
        String pageTitle = intent.getStringExtra(KEY_PAGE_TITLE);
        this.keyPageFrom = intent.getIntExtra(KEY_INTENT_PAGE_FROM, 0);
        this.pageFrom = intent.getIntExtra(KEY_PAGE_FROM, 0);
        // Later checks overwrite earlier ones. appEnterCount 1 gives FIRST_ENTER, but with
        // pageFrom 1 it ends as PERSONAL_ENTER; pageFrom 2 gives TOP_LEFT_ENTER whatever the enter
        // count.
        int appEnterCount = UserManage.getUserBean().appEnterCount;
        int entrySourceType = EntrySource.NOT_FIRST_LOGIN_ENTER.fromType;
        if (appEnterCount == 1) {
            entrySourceType = EntrySource.FIRST_ENTER.fromType;
        }
        if (this.pageFrom == 2) {
            entrySourceType = EntrySource.TOP_LEFT_ENTER.fromType;
        }
        if (this.pageFrom == 1) {
            entrySourceType = EntrySource.PERSONAL_ENTER.fromType;
        }
        // The title view's visibility is only changed when a non-empty title extra is present.
        if (!TextUtils.isEmpty(pageTitle)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(pageTitle);
        }

        // All three clickable views share onClick, which tells them apart by identity.
        binding.tvPay.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        UserManage.setFrontTag(entrySourceType);
        UserManage.reportPayBehavior(AnalyticsEvent.SHOW.eventId);
        // Step 4 goes to at most one AI key; a keyPageFrom that matches no tab reports nothing
        // here.
        if (VideoTab.isAiVideoTab(keyPageFrom)) {
            payStats.reportFunnelEvent(4, FunnelEventReporter.eventKeyAiVideo);
        } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
            payStats.reportFunnelEvent(4, FunnelEventReporter.eventKeyAiDrawing);
        } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
            payStats.reportFunnelEvent(4, FunnelEventReporter.eventKeyPelleTor);
        }
        // Regular pages record step 1 of the VIP-pay funnel; correct-pay pages already reported
        // above.
        if (!isCorrectPay) {
            payStats.reportFunnelEvent(1, FunnelEventReporter.eventKeyVipPay);
        }
    }

    /**
     * Reports steps 5 and 2, then builds the order from the goods widget's current selection and
     * pay type, not from the selectedGoods field. The float price becomes a string through
     * String.valueOf, for example 68.0f becomes "68.0". The final false differs from onResult,
     * which passes true.
     */
    public final void submitPayOrder() {
        if (VideoTab.isAiVideoTab(keyPageFrom)) {
            payStats.reportFunnelEvent(5, FunnelEventReporter.eventKeyAiVideo);
        } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
            payStats.reportFunnelEvent(5, FunnelEventReporter.eventKeyAiDrawing);
        } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
            payStats.reportFunnelEvent(5, FunnelEventReporter.eventKeyPelleTor);
        }
        if (!isCorrectPay) {
            payStats.reportFunnelEvent(2, FunnelEventReporter.eventKeyVipPay);
        }

        String payType = binding.goodsWidget.getVipPayType();
        GoodsEntity entity = binding.goodsWidget.getSelectedGoodsEntity();

        int goodsgroup = entity.goodsgroupId;
        int isAgreement = entity.isAgreement;
        float salesPrices = entity.price;
        ((AddOrderPresenter) getPresenter()).createOrder(goodsgroup, isAgreement, payType, String.valueOf(salesPrices), false);
    }

    /**
     * Flips isMuted, then applies it to the prepared player and swaps the icon. If the video has
     * not been prepared, mediaPlayer is null and only the flag changes. Exceptions from setVolume
     * are caught and printed, so a failing player does not crash the page.
     */
    public final void toggleMute() {
        isMuted = !isMuted;
        if (mediaPlayer != null) {
            try {
                if (isMuted) {
                    mediaPlayer.setVolume(0, 0);
                    volumeButton.setImageResource(R.mipmap.pay_audio_close);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    volumeButton.setImageResource(R.mipmap.pay_audio);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Shows the cover frame and loads a raw resource from this app's package. The completion
     * listener restarts playback, so the video loops.
     */
    public final void playIntroVideo() {
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.mipmap.video_pay_frame);
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/2131886081");
        videoView.setVideoURI(videoUri);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        videoView.start();
        // Once prepared, the player is kept for toggleMute, and a UiStateCaseRunnable with case 15
        // is posted to the main handler 400 ms later.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                VipPayActivity.this.mediaPlayer = mediaPlayer;
                handler.postDelayed(new androidx.core.widget.UiStateCaseRunnable(15, VipPayActivity.this), 400L);
            }
        });
    }

    /**
     * Each call counts one VIP check, cancels any pending check and shows the correct popup. Count
     * 1 runs the loader at once, counts 2 and 3 run it after 3000 ms, and count 4 reports the
     * failure, resets the count to 0 and shows the error popup. So at most three loader runs
     * happen before the error. The removeCallbacks call keeps at most one check queued.
     */
    public final void retryCheckVip() {
        PayPopupManager payPopupManager = PayPopupManager.getInstance(this);
        String scene = UserManage.getUserCode("correctPay");
        // One UserInfoLoader is created lazily and reused for every retry.
        if (this.correctRunnable == null) {
            this.correctRunnable = new UserInfoLoader(this);
        }

        this.handler.removeCallbacks(this.correctRunnable);
        int i = this.correctCount + 1;
        this.correctCount = i;
        payPopupManager.showCorrectPopup();
        UserManage.reportLogEvent("correct_pay", scene, "&correctCount=" + this.correctCount);
        // The log text says the user's VIP info is not updated yet, with the retry count.
        androidx.lifecycle.AppLogger.logError("用户会员信息未更新 检索次数 = " + this.correctCount);
        if (this.correctCount == 1) {
            this.handler.post(this.correctRunnable);
        } else if (i < 4) {
            this.handler.postDelayed(this.correctRunnable, 3000L);
        } else {
            UserManage.reportLogEvent("correct_pay_failed", scene, TextBuilder.newBuilder("&correctCount=").append(this.correctCount).toString());
            this.correctCount = 0;
            PayPopupManager.getInstance(this).showErrorPopup(new VipPayDismissListener(this));
        }
    }

    /**
     * Pulses the pay button through 1.0, 1.1, 1.0, 0.9 and back to 1.0 over 2000 ms with a linear
     * curve. A repeatCount of -1 makes it repeat endlessly.
     */
    public final void playButtonPulse() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(this);
        animatorHelper.targetView = binding.tvPay;
        animatorHelper.repeatCount = -1;
        animatorHelper.addScaleAnimators(2000, new float[]{1.0f, 1.1f, 1.0f, 0.9f, 1.0f});
        animatorHelper.interpolator = new LinearInterpolator();
        animatorHelper.playAnimatorsWithDuration(0);
    }

    /**
     * Moves the flying goods card 300 px left, and down by (containerY - originY) / 2.5, while
     * scaling it to zero over 800 ms. For example, a container at y 1000 and a card at y 500 give
     * a drop of 200. The separate playTogether calls all add to the same set, so the four
     * animators run at once.
     */
    public final void playGoodsFlyAnimation() {
        int containerY = (int) this.binding.goodsContainer.getY();
        int originY = (int) this.binding.flyingGoods.getRoot().getY();
        ObjectAnimator moveReboot = ObjectAnimator.ofFloat(this.binding.flyingGoods.getRoot(), "translationX", 0, -300);
        ObjectAnimator moveBySelf = ObjectAnimator.ofFloat(this.binding.flyingGoods.getRoot(), "translationY", 0, (containerY - originY) / 2.5f);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(this.binding.flyingGoods.getRoot(), "scaleX", 1, 0);
        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(this.binding.flyingGoods.getRoot(), "scaleY", 1, 0);


        AnimatorSet alldanceSet = new AnimatorSet();
        alldanceSet.playTogether(moveReboot);
        alldanceSet.playTogether(moveBySelf);
        alldanceSet.playTogether(rotate);
        alldanceSet.playTogether(rotate2);

        alldanceSet.setDuration(800);//设置动画时间
        alldanceSet.addListener(new AnimatorEndAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // The card is hidden after it shrinks, so it takes no space or touches afterwards.
                binding.flyingGoods.getRoot().setVisibility(View.GONE);
                // Rolls the first goods item's price digits downward over 1500 ms to the selected
                // price cut to an int, for example 68.9 becomes "68". This needs selectedGoods set
                // and the first goods holder bound.
                RollingTextView rollingTextView = (RollingTextView) goodsWidget.getFirstGoodHolder().getView(R.id.tvPayMoney);
                rollingTextView.setAnimationDuration(1500L);
                rollingTextView.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
                rollingTextView.addCharOrder(CharOrder.Number);
                rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
                rollingTextView.setText(String.valueOf((int) selectedGoods.price));
                rollingTextView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        VipPayActivity vipPayActivity = VipPayActivity.this;
                        RollingTextView rollingView = rollingTextView;

                        // 创建缩放动画
                        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(rollingView, "scaleX", 1.0f, 1.2f, 1.0f);
                        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(rollingView, "scaleY", 1.0f, 1.2f, 1.0f);

                        // A repeat count of 2 makes each scale pulse, 1.0 to 1.2 to 1.0, run three
                        // times at 800 ms each.
                        scaleYAnimator.setRepeatCount(2);
                        scaleXAnimator.setRepeatCount(2);

                        AnimatorSet scaleAnimatorSet = new AnimatorSet();
                        scaleAnimatorSet.playTogether(scaleXAnimator);
                        scaleAnimatorSet.playTogether(scaleYAnimator); // 同时执行
                        scaleAnimatorSet.setDuration(800);
                        scaleAnimatorSet.addListener(new VipPayAnimEndListener(vipPayActivity));
                        scaleAnimatorSet.start(); // 启动动画

                        // The intro video starts only after the price roll ends, at the same time
                        // as the pulse.
                        playIntroVideo();
                    }
                });

                // Saved when the card has finished flying, before the price roll ends, so onResume
                // plays the video directly on later visits.
                UserManage.getUserBean().hadVipPageAnim = true;
                UserManage.saveUserBean();
            }
        });
        alldanceSet.start();//开始执行
    }

    /**
     * Both back and close finish through here, returning RESULT_OK to the caller.
     */
    @Override
    public final void onComplete() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Creates an order for selectedGoods with the given pay code and true as the last flag;
     * selectedGoods must already be set.
     */
    @Override
    public final void onResult(String payCode) {
        BaseDataPresenter addOrderPresenter = (AddOrderPresenter) getPresenter();
        GoodsEntity goodsEntity = selectedGoods;
        addOrderPresenter.createOrder(goodsEntity.goodsgroupId, goodsEntity.isAgreement, payCode, String.valueOf(goodsEntity.price), true);
    }

    /**
     * Code 0 means the order failed, so nothing is paid. The pay code "wechat" goes to
     * requestWeChatPay, and any other code goes to startPay with both flags false.
     */
    @Override
    public final void onAddOrderResult(String orderId, String payCode, boolean isFromPop, int code) {
        if (code == 0) {
            return;
        }

        WxPayManager wxPayManager = WxPayManager.getInstance();
        if (payCode.equals("wechat")) {
            wxPayManager.requestWeChatPay(this, orderId, this);
        } else {
            wxPayManager.startPay(this, false, false, orderId, this);
        }

    }

    /**
     * The pay, close and volume views are matched by identity after the base class handles the
     * click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.tvPay) {
            UserManage.reportPayBehavior(AnalyticsEvent.CLICK_PAY.eventId);
            // When requireAgreement returns true, the click stops here; this activity is passed as
            // the callback, so onAgreeChanged submits once the user agrees.
            if (this.binding.protocol.requireAgreement(false, this)) {
                return;
            }
            // Correct-pay mode uploads step 8 before the order is submitted.
            if (isCorrectPay) {
                List<FunnelEventReporter.FunnelEventItem> eventList = new ArrayList<>();
                eventList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyCorrectPay, 8));
                payStats.uploadFunnelEvents(payStats.buildJointEventIds(eventList));
            }
            submitPayOrder();
        } else if (view == closeButton) {
            // Close uploads step 2 of the pay-page funnel, whatever happens next.
            List<FunnelEventReporter.FunnelEventItem> eventList = new ArrayList<>();
            eventList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyPayPage, 2));
            payStats.uploadFunnelEvents(payStats.buildJointEventIds(eventList));
            if (UserManage.getUmChannel().equals("huawei")) {
                onComplete();
                return;
            }
            // Other channels go through the back dispatcher, so close shows the same countdown
            // popup as back.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view == volumeButton) {
            toggleMute();
        }
    }

    /**
     * Success needs a nonzero code and a non-empty list. The first item becomes selectedGoods, and
     * ShowVipPayTask builds the page on the UI thread with the whole list and the agreement flag.
     */
    @Override
    public final void onGoodResult(List<GoodsEntity> list, boolean has_agreement, String message, int code) {
        hideLoading();
        GoodsEntity first;
        if (code != 0 && !list.isEmpty()) {
            androidx.lifecycle.AppLogger.logDebug(TextBuilder.newBuilder("商品列表传递成功!商品数量=").append(list.size()).toString());
            first = list.get(0);
            selectedGoods = first;
            runOnUiThread(new ShowVipPayTask(this, has_agreement, list));
            return;
        }
        // On failure a ResultCaseRunnable with case 10 receives the message on the UI thread, and
        // the message is logged as an event.
        runOnUiThread(new androidx.appcompat.app.ResultCaseRunnable(this, 10, message));
        UserManage.logEventWithParam(this, "goods_list_not_callback_code_0", "&message=" + message);
    }

    /**
     * Pauses the video, then sets isMuted to true so that toggleMute flips it back to false. A
     * prepared player ends at full volume with the unmuted icon.
     */
    @Override
    public final void onPause() {
        super.onPause();
        videoView.pause();
        isMuted = true;
        toggleMute();
    }

    /**
     * Loader reused by retryCheckVip; correctCount tracks its attempts and returns to 0 after the
     * fourth call.
     */
    public UserInfoLoader correctRunnable;
    public int correctCount;

    /**
     * The cover frame is shown on every resume. The video restarts here only after the fly
     * animation has been seen once; before that, the animation starts it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean hadVipPageAnim = UserManage.getUserBean().hadVipPageAnim;
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.mipmap.video_pay_frame);
        if (hadVipPageAnim) {
            playIntroVideo();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points at this instance, so a newer pay page's registration
        // stays in place.
        if (UserManage.resultCallback == this) {
            UserManage.resultCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Reached after fetchUserInfo. Code 0 or a non-VIP result both go to retryCheckVip. A VIP
     * result reports success with the attempt count, dismisses and drops the correct popup, runs a
     * UiCaseRunnable with case 23 and finishes.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String message, int code, boolean showNotAccept) {
        androidx.lifecycle.AppLogger.logDebug("linqiao onUserInfoResult 付费页面用户信息接口回调 code = " + code);
        if (code == 0) {
            // 有问题
            retryCheckVip();
            return;
        }
        PayPopupManager payPopupManager = PayPopupManager.getInstance(VipPayActivity.this);
        String scene = UserManage.getUserCode("checkVip");
        boolean isVip = userInfoEntity.isVip == 1;
        androidx.lifecycle.AppLogger.logDebug("linqiao onUserInfoResult 付费页面用户信息接口回调 isVip = " + isVip);
        if (isVip) { // 是 vip 用户
            UserManage.reportLogEvent("correct_pay_succeed", scene, TextBuilder.newBuilder("&correctCount=").append(this.correctCount).toString());
            BasePopupWindow correctPopup = payPopupManager.correctPopup;
            if (correctPopup != null) {
                correctPopup.dismiss();
                payPopupManager.correctPopup = null;
            }
            runOnUiThread(new androidx.activity.UiCaseRunnable(23, this));
            finish();
            // When WxPayManager.appConfig is set it must be a MainActivity, because it is cast to
            // one and asked to clear its cache and refresh.
            MainPayListener mainPayListener = WxPayManager.appConfig;
            if (mainPayListener != null) {
                ((MainActivity) mainPayListener).clearCacheAndRefresh();
                return;
            }
            return;
        }
        retryCheckVip();
    }

    /**
     * Records a popup or normal pay success, then the funnel steps: step 9 in correct-pay mode, or
     * else step 6 for the matching AI tab plus step 2 of VIP pay. It then fetches user info, which
     * resolves in onUserInfoResult.
     */
    @Override
    public final void onPayResult(boolean isPopPay) {
        if (isPopPay) { // 弹窗订单
            UserManage.reportPayBehavior(AnalyticsEvent.POP_PAY_SUCCESS.eventId);
        } else {
            UserManage.reportPayBehavior(AnalyticsEvent.PAY_SUCCESS.eventId);
        }

        if (isCorrectPay) {
            List<FunnelEventReporter.FunnelEventItem> eventList = new ArrayList<>();
            eventList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyCorrectPay, 9));
            payStats.uploadFunnelEvents(payStats.buildJointEventIds(eventList));
        } else {
            if (VideoTab.isAiVideoTab(keyPageFrom)) {
                payStats.reportFunnelEvent(6, FunnelEventReporter.eventKeyAiVideo);
            } else if (VideoTab.isAiDrawingTab(keyPageFrom)) {
                payStats.reportFunnelEvent(6, FunnelEventReporter.eventKeyAiDrawing);
            } else if (keyPageFrom == VideoTab.AI_IMG_VIDEO.id) {
                payStats.reportFunnelEvent(6, FunnelEventReporter.eventKeyPelleTor);
            }
            payStats.reportFunnelEvent(2, FunnelEventReporter.eventKeyVipPay);
        }
        ((AddOrderPresenter) getPresenter()).fetchUserInfo(this);
    }

    /**
     * Called by the goods widget on selection. isAgreement 1 marks a subscription, and the button
     * then reads "subscribe now"; any other value gives "unlock now".
     */
    @Override
    public final void onGoodsChosen(GoodsEntity goodsEntity) {
        boolean subscribe = goodsEntity.isAgreement == 1;
        isSubscribe = subscribe;
        binding.protocol.setIsSubscribeType(subscribe);
        if (isSubscribe) {
            binding.tvPay.setText("立即订阅");
        } else {
            binding.tvPay.setText("立即解锁");
        }
    }

    /**
     * Left empty because initView registers all click and back listeners.
     */
    @Override
    public final void initListener() {

    }

    /**
     * Agreeing ticks the protocol checkbox and submits straight away; declining does nothing, so
     * the user stays on the page.
     */
    @Override
    public final void onAgreeChanged(boolean isAgree) {
        if (isAgree) {
            this.binding.protocol.setCbChecked(true);
            submitPayOrder();
        }
    }
}
