/*
 * Shows a tappable VIP entry, an icon and a title, whenever the stored "user_vip" value is
 * anything but 1, and empties itself when it is 1. A click checks the network and opens one of two
 * pay screens. A pay result triggers a user-info fetch through UserInfoPresenter, and its callback
 * rebuilds the entry with refreshVipState. The host activity handles inflation, intents, toasts
 * and the loading indicator.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.UserInfoPresenter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.VipPayActivity;

import java.lang.ref.WeakReference;

import app.device.DeviceInfoHelper;
import views.ViewFinder;
import wxpay.WxPayManager;

public class QuateTorActiveVipStateWidget extends FrameLayout
        implements View.OnClickListener, WxPayManager.PayCallback, Contact.UserInfoDataView {

    /**
     * Host activity taken from the constructor's context, so the widget must be created with a
     * BaseBindActivity context or the cast throws ClassCastException.
     */
    public final BaseBindActivity<?> activity;
    public ImageView vipIconView;
    public TextView vipTitleView;
    /**
     * Cached copy of the "user_vip" preference, overwritten on every refresh.
     */
    public int vipState;

    /**
     * Returns true when the stored state is 2, renewalCount is at least 1, or hadOutVipTime is
     * set, and also updates vipState as a side effect.
     */
    private boolean getIsBeForeverVipState() {
        vipState = PrefsHelper.getPrefs().getInt("user_vip", 0);
        boolean hadOutVipTime = UserManage.getUserBean().hadOutVipTime;
        int renewalCount = UserManage.getUserBean().renewalCount;
        return vipState == 2 || renewalCount >= 1 || hadOutVipTime;
    }

    private boolean getIsNoSubState() {
        return UserManage.getUserBean().noSub == 1;
    }

    public QuateTorActiveVipStateWidget(Context context) {
        this(context, null);
    }

    public QuateTorActiveVipStateWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorActiveVipStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (BaseBindActivity<?>) new WeakReference<>((BaseBindActivity<?>) context).get();
        // Builds the content at once, so the widget is filled before it is first attached.
        refreshVipState();
    }

    public final void refreshVipState() {
        PrefsHelper.getInstance();
        vipState = PrefsHelper.getPrefs().getInt("user_vip", 0);
        // The entry is shown for every stored state except 1
        if (vipState != 1) {
            // Clearing first keeps repeated refreshes from stacking copies of the layout.
            removeAllViews();
            // Inflated with attachToRoot false, so it is added only after all four children are
            // found.
            View view = LayoutInflater.from(activity).inflate(R.layout.widget_ai_box_vip_state, this, false);
            // Bind the required child views; the id of the first missing one is reported
            int missingId = R.id.quateTorVipActiveImage;
            ImageView activeImg = (ImageView) ViewFinder.findChildViewById(R.id.quateTorVipActiveImage, view);
            if (activeImg != null) {
                missingId = R.id.quateTorVipBeImage;
                // The "Be" image and text are only checked for presence and are not kept.
                if ((ImageView) ViewFinder.findChildViewById(R.id.quateTorVipBeImage, view) != null) {
                    missingId = R.id.quateTorVipActiveTv;
                    TextView activeTv = (TextView) ViewFinder.findChildViewById(R.id.quateTorVipActiveTv, view);
                    if (activeTv != null) {
                        missingId = R.id.quateTorVipBeTv;
                        if ((TextView) ViewFinder.findChildViewById(R.id.quateTorVipBeTv, view) != null) {
                            // Assumes the layout's root is a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) view;
                            vipIconView = activeImg;
                            vipTitleView = activeTv;
                            addView(root);

                            // Only the icon and the title react to taps, and both go to onClick.
                            vipIconView.setOnClickListener(this);
                            vipTitleView.setOnClickListener(this);

                            UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao();
                            return;
                        }
                    }
                }
            }
            // missingId advances just before each lookup, so if quateTorVipActiveTv is absent, the
            // message names that id.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // For state 1, the widget is left empty with a transparent background.
        removeAllViews();
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onPayResult(boolean isSuccess) {
        UserManage.logEvent(activity,"personal_click_b_forever_vip_success");
        // The presenter reports back to this widget through onUserInfoResult.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.fetchUserInfo(this);
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity data, String error, int errorCode, boolean isCache) {
        // The arguments are not read; the state is taken again from preferences.
        refreshVipState();
    }

    /**
     * 点击监听
     */
    @Override
    public final void onClick(View view) {
        // A repeated fast tap is dropped before the network check, and nothing opens while
        // offline.
        if (ImageLoadUtils.isFastClick(view)) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(activity)) {
            DeviceInfoHelper.showToast(activity, "无法连接到网络");
            return;
        }

        // Picks the pay screen and resets that screen's static flag before launching; both paths
        // pass PAGE_FROM 1.
        if (UserManage.isAttributionWay()) {
            TTVipPayActivity.isSpecialEntry = false;
            Intent intent = new Intent(activity, TTVipPayActivity.class);
            intent.putExtra("PAGE_FROM", 1);
            activity.startActivity(intent);
        } else {
            VipPayActivity.isCorrectPay = false;
            Intent intent = new Intent(activity,VipPayActivity.class);
            intent.putExtra("PAGE_FROM", 1);
            activity.startActivity(intent);
        }
    }


    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public final void showLoading() {
        // Loading display is delegated to the host activity.
        activity.showLoading();
    }

    @Override
    public final void hideLoading() {
        activity.hideLoading();
    }
}
