/*
 * Runs the personal center screen: it shows login and VIP state, copies the user code when the
 * avatar is tapped, and refreshes user info through a UserInfoPresenter. inflateContentView binds
 * the layout into a PersonalCenterBinding, and initView copies the widgets out of it and wires the
 * clicks. onResume applies the VIP widgets again and, when the network is up, asks the presenter
 * for user info. The presenter answers through onUserInfoResult, which either stores refund fields
 * and hands the entity to a ShowLoadingRunnable or resets the header through showLoggedOutState.
 * VIP status comes from UserManage and the stored login state from PrefsHelper; this class keeps
 * neither.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.UserInfoPresenter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.widgets.QuateTorActiveVipStateWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorVipCardWidget;

import binding.LayoutBinding;
import app.ui.binding.PersonalCenterBinding;
import app.ui.binding.TextDividerBinding;
import app.player.ShowLoadingRunnable;
import views.ViewFinder;

public class PersonalCenterActivity extends BaseBindActivity
        implements Contact.UserInfoDataView,
        QuateTorPersonalCenterFuncContainer.OnLogoutClickListener,
        QuateTorPersonalCenterFuncContainer.OnDeleteAccountClickListener{

    /**
     * Zero is used in three places: as the status bar style argument, as the default VIP type read
     * from prefs, and as the start index of the logout scan.
     */
    public static final int DEFAULT_STATE = 0;

    public PersonalCenterBinding binding;

    public Handler mainHandler;
    public ImageView backView;
    public View loginArea;
    public ImageView avatarView;
    public TextView loginText;
    public TextView vipTypeView;
    public ImageView menuView;
    public QuateTorActiveVipStateWidget activeVipStateWidget;
    public QuateTorVipCardWidget vipCardWidget;
    public QuateTorPersonalCenterFuncContainer funcContainer;

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is created as a UserInfoPresenter so that onResume can cast getPresenter()
        // back to that type to call fetchUserInfo.
        return new UserInfoPresenter(this);
    }


    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_personal_center, null, false);
        // Bind each required view; the last id tried names the missing one.
        int id = R.id.activity_personal_center_sub_gift_anim_widget;
        QuateTorSubGiftAnimWidget subGiftAnimWidget = (QuateTorSubGiftAnimWidget) ViewFinder.findChildViewById(R.id.activity_personal_center_sub_gift_anim_widget, view);
        if (subGiftAnimWidget != null) {
            id = R.id.activity_personal_center_active_vip_state;
            QuateTorActiveVipStateWidget activeVipState = (QuateTorActiveVipStateWidget) ViewFinder.findChildViewById(R.id.activity_personal_center_active_vip_state, view);
            if (activeVipState != null) {
                id = R.id.activity_personal_center_vip_card;
                QuateTorVipCardWidget vipCard = (QuateTorVipCardWidget) ViewFinder.findChildViewById(R.id.activity_personal_center_vip_card, view);
                if (vipCard != null) {
                    id = R.id.img_page_close;
                    ImageView backImage = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
                    if (backImage != null) {
                        id = R.id.activity_personal_center_avatar_image;
                        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(R.id.activity_personal_center_avatar_image, view);
                        if (avatarImage != null) {
                            id = R.id.activity_personal_center_menu_image;
                            ImageView menuImage = (ImageView) ViewFinder.findChildViewById(R.id.activity_personal_center_menu_image, view);
                            if (menuImage != null) {
                                id = R.id.activity_personal_center_container;
                                QuateTorPersonalCenterFuncContainer container = (QuateTorPersonalCenterFuncContainer) ViewFinder.findChildViewById(R.id.activity_personal_center_container,
                                        view);
                                if (container != null) {
                                    id = R.id.activity_personal_center_v2685;
                                    // v2685, v3312 and the remind dot only have to exist; none of
                                    // them is stored in the binding.
                                    if (ViewFinder.findChildViewById(R.id.activity_personal_center_v2685, view) != null) {
                                        id = R.id.activity_personal_center_v3312;
                                        if (ViewFinder.findChildViewById(R.id.activity_personal_center_v3312, view) != null) {
                                            id = R.id.activity_personal_center_login_text_view;
                                            TextView loginTextView = (TextView) ViewFinder.findChildViewById(R.id.activity_personal_center_login_text_view, view);
                                            if (loginTextView != null) {
                                                id = R.id.activity_personal_center_vip_type_text;
                                                TextView vipTypeText = (TextView) ViewFinder.findChildViewById(R.id.activity_personal_center_vip_type_text, view);
                                                if (vipTypeText != null) {
                                                    id = R.id.activity_personal_center_vip_info_text;
                                                    TextView vipInfoText = (TextView) ViewFinder.findChildViewById(R.id.activity_personal_center_vip_info_text, view);
                                                    if (vipInfoText != null) {
                                                        id = R.id.activity_guide_ai_start_online_remind_dot;
                                                        if (ViewFinder.findChildViewById(R.id.activity_guide_ai_start_online_remind_dot, view) != null) {
                                                            id = R.id.view_place_holder;
                                                            // The view with id view_place_holder becomes the
                                                            // binding's login area, and view_top_bg fills the
                                                            // status bar slot.
                                                            View loginAreaView = ViewFinder.findChildViewById(R.id.view_place_holder, view);
                                                            if (loginAreaView != null) {
                                                                id = R.id.view_top_bg;
                                                                View statusBarView = ViewFinder.findChildViewById(R.id.view_top_bg, view);
                                                                if (statusBarView != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new PersonalCenterBinding(root, subGiftAnimWidget, activeVipState, vipCard,
                                                                            backImage, avatarImage, menuImage, container, loginTextView,
                                                                            vipTypeText, vipInfoText, loginAreaView, statusBarView);
                                                                    return root;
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
                        }
                    }
                }
            }
        }
        // id holds the id of the first view whose lookup returned null, so the exception names
        // exactly that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        // The status bar style is applied before any views are read from the binding.
        StatusBarUtils.setStatusBarStyle(this, DEFAULT_STATE, false);
        mainHandler = new Handler(Looper.getMainLooper());
        FunnelEventReporter.getInstance(this);

        backView = binding.backImage;
        loginArea = binding.loginArea;
        avatarView = binding.avatarImage;
        loginText = binding.loginText;
        vipTypeView = binding.vipTypeText;
        menuView = binding.menuImage;
        activeVipStateWidget = binding.activeVipStateWidget;
        vipCardWidget = binding.vipCardWidget;
        funcContainer = binding.funcContainer;

        // loginArea gets no listener here; showLoggedOutState attaches one. Until then only
        // loginText leads to the login screen.
        backView.setOnClickListener(this);
        loginText.setOnClickListener(this);
        // binding.avatarImage is the same view stored in avatarView above, so the avatarView
        // comparison in onClick matches taps on it.
        binding.avatarImage.setOnClickListener(this);
        funcContainer.setOnLogoutClickListener(this);
        funcContainer.setOnDeleteAccountClickListener(this);

        // VIP users see the card widget and everyone else sees the activation widget, so exactly
        // one of the two is visible. onResume repeats this check.
        if (UserManage.isVip()) {
            activeVipStateWidget.setVisibility(View.GONE);
            vipCardWidget.setVisibility(View.VISIBLE);
        } else {
            activeVipStateWidget.setVisibility(View.VISIBLE);
            vipCardWidget.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {

    }

    /**
     * Resets the header to its logged-out look. When isLogout is true, it also removes the logout
     * entry from the function container. onUserInfoResult calls it with false when resCode is 0.
     */
    public final void showLoggedOutState(boolean isLogout) {
        boolean isVip = UserManage.isVip();
        // When the key is absent the default 0 is used, which counts as not 5.
        int vipType = PrefsHelper.getPrefs().getInt("SP_KEY_USER_VIP_TYPE", DEFAULT_STATE);
        
        // VIP等级为5或非VIP时GONE，其他VIP为INVISIBLE
        if (isVip) {
            // Example: a VIP with stored type 5 gets GONE; a VIP with type 2 gets INVISIBLE and
            // still takes up layout space; a non-VIP gets GONE whatever the stored type.
            if (vipType == 5) {
                vipTypeView.setVisibility(View.GONE);
            } else {
                vipTypeView.setVisibility(View.INVISIBLE);
            }
        } else {
            vipTypeView.setVisibility(View.GONE);
        }

        if (isVip) {
            // VIP users get the ic_l image clipped to a circle, and everyone else gets the default
            // head picture with no clipping.
            androidx.appcompat.app.ImageLoadUtils.loadCircleImage(this, avatarView, R.mipmap.ic_l);
        } else {
            androidx.appcompat.app.ImageLoadUtils.loadImage(this, avatarView, R.mipmap.individual_av_headpicture);
        }

        // The text is cleared whichever visibility was chosen above.
        vipTypeView.setText("");
        binding.vipInfoText.setVisibility(View.GONE);
        loginArea.setEnabled(true);
        loginText.setText(getString(R.string.personal_center_login_tip));
        // Attaching the listener here turns the whole login area into a tap target in the
        // logged-out state, and onClick sends that tap to LoginActivity.
        loginArea.setOnClickListener(this);

        // Sets the stored user state to -1 through PrefsHelper.
        PrefsHelper.setUserState(-1);

        if (isLogout) {
            QuateTorPersonalCenterFuncContainer container = funcContainer;
            // Only the first child tagged "logout" is removed, and hasLogoutItem is cleared along
            // with it. Returning right after removeView stops the index loop from running over
            // children whose positions have shifted. If no child has that tag, the container is
            // left as it was.
            for (int i = DEFAULT_STATE; i < container.getChildCount(); ++i) {
                View logoutItem = container.getChildAt(i);
                String tag = (String) logoutItem.getTag();
                if (tag != null && tag.equals("logout")) {
                    container.hasLogoutItem = false;
                    container.removeView(logoutItem);
                    return;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gift animation plays only when all of these hold: the result is RESULT_OK, the
        // request code is 1000, UserManage reports an attribution route and an active
        // subscription, and FuncPermUtil.pendingFlag is false. Any other result is ignored here.
        if (Activity.RESULT_OK == resultCode) {
            if (1000 == requestCode) {
                if (UserManage.isAttributionWay() && UserManage.isSubscriptionActive() &&
                        !FuncPermUtil.pendingFlag) {
                    binding.subGiftAnimWidget.playGiftAnimation();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the fast-click check, so the base class still handles clicks
        // that are dropped below.
        super.onClick(v);
        if (androidx.appcompat.app.ImageLoadUtils.isFastClick(v)) {
            return;
        }

        if ((v == loginArea) || (v == loginText)) {
            // A stored user_state of 0 makes login taps do nothing. Any other value, including the
            // default -1 when the key is unset, opens LoginActivity.
            if (PrefsHelper.getPrefs().getInt("user_state", -1) == 0) {
                return;
            }
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        // An avatar tap puts the code from UserManage.getUserCode on the clipboard as plain text
        // labelled "translate". The user sees no message; only a debug log line records it.
        if (v == avatarView) {
            // 要复制到剪贴板的文本
            String textToCopy = UserManage.getUserCode("PersonalCenterActivity");
            // 获取剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个新的剪贴板数据项
            ClipData clip = ClipData.newPlainText("translate", textToCopy);
            // 将数据项设置到剪贴板
            clipboard.setPrimaryClip(clip);

            androidx.lifecycle.AppLogger.logDebug("dbg usercode=" + textToCopy);
            return;
        }

        if (v == backView) {
            finish();
            return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 检查VIP状态
        if (UserManage.isVip()) {
            activeVipStateWidget.setVisibility(View.GONE);
            vipCardWidget.setVisibility(View.VISIBLE);
        } else {
            activeVipStateWidget.setVisibility(View.VISIBLE);
            vipCardWidget.setVisibility(View.GONE);
        }

        // When offline, the method shows a toast and returns, so neither the user info fetch nor
        // the app_message divider update happens.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }

        UserInfoPresenter presenter = (UserInfoPresenter) getPresenter();
        // The answer comes back through onUserInfoResult below.
        presenter.fetchUserInfo(this);

        boolean hadReadTips = UserManage.getUserBean().hadReadTips;
        // The app_message entry is looked up by key in the container's itemViewMap. A missing
        // entry, or one that is not a TextDividerBinding, is left untouched.
        LayoutBinding appMessageTextItem = funcContainer.itemViewMap.get("app_message");
        if (null != appMessageTextItem && (appMessageTextItem instanceof TextDividerBinding)) {
            View view = ((TextDividerBinding)appMessageTextItem).divider;
            // The divider stays visible while the tips are unread and is hidden once hadReadTips
            // is true.
            if (hadReadTips) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String s, int resCode, boolean isCodeExpire) {
        // A nonzero resCode is handled as a successful lookup; 0 leads to the logged-out reset.
        if (resCode != 0) {
            androidx.lifecycle.AppLogger.logDebug("devtag 个人中心获取用户信息 getUserInfo 返回");
            // Each refund field is written to the user bean and saved straight away, so the bean
            // is saved twice for each successful response.
            int offRefund = userInfoEntity.offRefund;
            UserManage.getUserBean().offRefund = offRefund;
            UserManage.saveUserBean();

            int refundCount = userInfoEntity.refundCount;
            UserManage.getUserBean().refundCount = refundCount;
            UserManage.saveUserBean();
            // The ShowLoadingRunnable gets this activity, the value 8 and the entity.
            // runOnUiThread runs it at once if already on the main thread, and otherwise posts it
            // there.
            runOnUiThread(new ShowLoadingRunnable(this, 8, userInfoEntity));
        } else {
            // The logged-out reset also goes through runOnUiThread, so its view changes run on the
            // main thread whichever thread delivered this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoggedOutState(false);
                }
            });
        }
    }
}
