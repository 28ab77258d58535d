/*
 * Startup guide screen that calls an attribution-init endpoint and then routes the user to one of
 * three follow-up guide screens. initData shows a loading state and asynchronously sends an
 * encrypted parameter body plus a device and channel query, with a RegisterCallback to handle the
 * response. If building the request throws, it hides loading and shows the greeting instead.
 * showGreeting prints an intro line on the second printer view. gotoNextPage picks the next screen
 * from the stored attribution fields and is reached through the main-thread handler or a tap on
 * the next text. Back presses are swallowed.
 */
package com.fentedex.yijianchengpian.ui.guide;

import com.fentedex.yijianchengpian.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

import app.guide.GuideIntroCallback;
import app.guide.RegisterCallback;
import app.threading.ThreadRunner;
import app.ui.binding.ActivityGuideBinding;
import views.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.DeviceIdUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/**
 * 应用启动引导页面
 */

public class GuideActivity extends BaseBindActivity<BasePresenter>
                                                 implements Contact.UserInfoDataView {
    /**
     * Bound to the main looper, so gotoNextPage runs on the UI thread whichever thread sends the
     * message. Only messages whose what equals 3041909 trigger it; others get just the base
     * handling.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3041909) {
                gotoNextPage();
            }
        }
    };
    public ActivityGuideBinding binding;
    /**
     * Set at the start of initData, before anything that can fail, so showGreeting on the catch
     * path can still report.
     */
    public FunnelEventReporter tracker;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public final View inflateContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        // i holds the id being looked up, so the exception names the first missing view.
        int i = R.id.activity_guide_start_at;
        QuateTorPrinterEditText startAt = ViewFinder.findChildViewById(R.id.activity_guide_start_at, inflate);
        if (startAt != null) {
            i = R.id.activity_guide_details_at;
            QuateTorPrinterEditText detailsAt = ViewFinder.findChildViewById(R.id.activity_guide_details_at, inflate);
            if (detailsAt != null) {
                i = R.id.activity_guide_back_button;
                ImageView backButton = ViewFinder.findChildViewById(R.id.activity_guide_back_button, inflate);
                if (backButton != null) {
                    i = R.id.activity_guide_center_items;
                    LinearLayout centerItems = ViewFinder.findChildViewById(R.id.activity_guide_center_items, inflate);
                    if (centerItems != null) {
                        i = R.id.activity_guide_container;
                        LinearLayout container = ViewFinder.findChildViewById(R.id.activity_guide_container, inflate);
                        if (container != null) {
                            i = R.id.activity_guide_items;
                            LinearLayout items = ViewFinder.findChildViewById(R.id.activity_guide_items, inflate);
                            if (items != null) {
                                i = R.id.activity_guide_item_row;
                                LinearLayout itemRow = ViewFinder.findChildViewById(R.id.activity_guide_item_row, inflate);
                                if (itemRow != null) {
                                    i = R.id.activity_guide_left_image;
                                    LottieAnimationView leftImage = ViewFinder.findChildViewById(R.id.activity_guide_left_image, inflate);
                                    if (leftImage != null) {
                                        i = R.id.activity_guide_left_anim;
                                        LottieAnimationView leftAnim = ViewFinder.findChildViewById(R.id.activity_guide_left_anim, inflate);
                                        if (leftAnim != null) {
                                            i = R.id.activity_guide_left_title;
                                            TextView leftTitle = ViewFinder.findChildViewById(R.id.activity_guide_left_title, inflate);
                                            if (leftTitle != null) {
                                                // All ten lookups must succeed, including
                                                // centerItems, items, itemRow and leftImage, which
                                                // are not passed to the binding.
                                                ConstraintLayout rootView = (ConstraintLayout) inflate;
                                                binding = new ActivityGuideBinding(rootView, startAt, detailsAt, backButton, container, leftAnim, leftTitle);
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {

        tracker = FunnelEventReporter.getInstance(this);
        try {
            showLoading();
            UserBean userBean = UserManage.getUserBean();
            // Device network parameters are encrypted to a hex string and sent as the param field;
            // the same value is also handed to RegisterCallback.
            String params = RequestParamsUtil.aesEncryptHex(RequestParamsUtil.buildNetworkParams(this).toString());
            FunnelEventReporter acquire = FunnelEventReporter.getInstance(this);
            // Form-encoded body: the app code, a fixed test id and the joined funnel event keys
            // travel with the encrypted parameters.
            String body = "param=" + params + "&appCode=yjcp&localtestid=0&countIds=" + acquire.joinEventKeys();
            // The query carries the user code, channel, version code, stored device identifiers,
            // the brand from getPhoneModelOrBrand(1) and the model from getPhoneModelOrBrand(2).
            String query = "?userCode=" + UserManage.getUserCode("/service/attributioninit") +
                           "&channel=" + CommonUtils.getUmengChannel() +
                    "&versioncode=" + CommonUtils.getVersionCode(this) +
                    "&oaidmd5=" + DeviceIdUtils.getOaidFromPrefs(this) +
                    "&oaid2=" + PrefsHelper.getPrefs().getString("XIN_TONG_YUAN_OAID", "") +
                    "&macmd5=" + DeviceIdUtils.getMacAddress(this) +
                    "&brand=" + CommonUtils.getPhoneModelOrBrand(1) +
                    "&model=" + CommonUtils.getPhoneModelOrBrand(2) +
                    "&acode=yjcp";

            System.currentTimeMillis();
            // The request runs asynchronously. RegisterCallback receives this activity, the user
            // bean, the encrypted params and the reporter.
            ThreadRunner.runAsync("https://callback.example/service/attributioninit" + query, body, new RegisterCallback(this, userBean, params, acquire));
        } catch (Exception e) {
            // Any exception while building or starting the request falls back to the greeting,
            // with no attribution response.
            AppLogger.logInfo("注册接口 catch 异常：" + e.getMessage());
            hideLoading();
            showGreeting();

        }

    }

    /**
     * Required by Contact.UserInfoDataView; this screen ignores user-info results.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity userInfo, String str3, int i, boolean z) {
    }


    @Override
    public final void initView() {
        // GuideBackCallback is enabled and does nothing, so back presses do not leave the guide.
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        GuideBackCallback backCallback = new GuideBackCallback();
        onBackPressedDispatcher.addCallback(backCallback);
    }


    /**
     * 根据归因信息跳转到下一个引导页面
     */
    public final void gotoNextPage() {
        // Routing example: attributionWay 1 or 2 with attributionAdType 3 opens
        // SecondImageToVideoGuideActivity, and with type 2 opens SecondDrawGuideActivity. Any
        // other attributionWay, such as 0, or any other type falls through to SecondGuideActivity.
        int attributionWay = UserManage.getUserBean().attributionWay;
        boolean hasOriginChannel = (attributionWay == 1
                || UserManage.getUserBean().attributionWay == 2);
        if (UserManage.getUserBean().attributionAdType == 3 && hasOriginChannel) {
            startActivity(new Intent(this, SecondImageToVideoGuideActivity.class));
        } else if (UserManage.getUserBean().attributionAdType == 2 && hasOriginChannel) {
            startActivity(new Intent(this, SecondDrawGuideActivity.class));
        } else {
            startActivity(new Intent(this, SecondGuideActivity.class));
        }

        // finish() removes this screen, so backing out of the next one does not return to it.
        finish();
    }

    @Override
    public final void initListener() {

    }



    /**
     * 显示问候信息
     */
    public final void showGreeting() {
        // Must run after inflateContentView and initData have set binding and tracker.
        tracker.reportFunnelEvent(0, FunnelEventReporter.greetingEventKey);
        binding.animView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.firstPrinter.setVisibility(View.GONE);
        // Only the second printer is used: the first is hidden and the content layout gives way to
        // the animation view.
        binding.secondPrinter.setTextNeedPrint("您好，我是您的一键成片助手\n请您先回答我几个问题吧");
        // The end callback is set before startPrinting, so it is in place when printing ends.
        binding.secondPrinter.setOnPrintCallback(new GuideIntroCallback(this));
        binding.secondPrinter.startPrinting();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the next text triggers navigation; other clicks get just the base handling.
        if (view == binding.nextText) {
            gotoNextPage();
        }
    }

    /**
     * 当前Activity销毁时调用的方法
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes both printers' pending print steps so none of them run after destroy.
        binding.firstPrinter.printHandler.removeCallbacksAndMessages(null);
        binding.secondPrinter.printHandler.removeCallbacksAndMessages(null);
    }

}
