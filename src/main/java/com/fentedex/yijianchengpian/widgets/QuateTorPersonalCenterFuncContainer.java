/*
 * Builds the personal-center list in its constructor as a vertical LinearLayoutCompat. Each row is
 * an inflated TitleBinding or TextDividerBinding with a label and its own click listener, and rows
 * appear in the order they are added. Two rows show values, the app version and a masked user ID,
 * and the in-app message row is stored in itemViewMap under "app_message". The logout and
 * delete-account listener interfaces declare no methods and are only stored by their setters.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import actions.AgreementClickListener;
import actions.FeedbackClickListener;
import actions.FilingClickListener;
import actions.ReportClickListener;
import app.ui.binding.TextDividerBinding;
import app.ui.binding.TitleBinding;
import common.NoOpClickListener;
import binding.LayoutBinding;
import app.quatetor.view.AgreeCancelClickListener;
import app.quatetor.view.AppMessageClickListener;
import app.quatetor.view.ConsumptionClickListener;
import app.quatetor.view.PermissionSetClickListener;
import app.quatetor.view.PersonalCenterClickListener;
import app.quatetor.view.PersonalCenterLinkClickListener;
import app.ui.misc.ActionClickListener2;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.widgets.LoadingView;

import java.util.HashMap;

public class QuateTorPersonalCenterFuncContainer extends LinearLayoutCompat {
    public static final int DEFAULT_VALUE = 0;

    public interface OnLogoutClickListener {
    }

    public interface OnDeleteAccountClickListener {
    }

    /**
     * The non-null context passed to the constructor, used for every inflation and for the version
     * lookup.
     */
    public final Context context;
    public LoadingView loadingView;
    /**
     * Only "app_message" is put here by this constructor, so a lookup for any other key returns
     * null unless other code adds it.
     */
    public HashMap<String, LayoutBinding> itemViewMap;
    public boolean initialized;
    /** Whether the logout row is in the list; cleared when the row is removed at logout. */
    public boolean hasLogoutItem;
    /**
     * Left null unless set through the setters; nothing in this class calls either listener.
     */
    public OnLogoutClickListener logoutListener;
    public OnDeleteAccountClickListener deleteAccountListener;

    public void setOnDeleteAccountClickListener(OnDeleteAccountClickListener deleteAccountListener) {
        this.deleteAccountListener = deleteAccountListener;
    }

    public void setOnLogoutClickListener(OnLogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public QuateTorPersonalCenterFuncContainer(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorPersonalCenterFuncContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public QuateTorPersonalCenterFuncContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        CommonUtils.getUmengChannel();
        this.itemViewMap = new HashMap<>();
        this.setOrientation(VERTICAL);
        // 版本
        TitleBinding it2 = TitleBinding.inflate(LayoutInflater.from(this.context), this);
        it2.textView.setText("当前版本");
        it2.imageView3.setText(new StringBuilder("版本 ").append(CommonUtils.getVersionName(this.context)).toString());
        it2.root.setOnClickListener(new NoOpClickListener(2));
        this.addView(it2.root);

        // Because of the null guard only one LoadingView is ever created; the second guard further
        // down finds it already set.
        if (this.loadingView == null) this.loadingView = new LoadingView(this.context);
        // 站内信
        TextDividerBinding tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("站内消息");
        // 如果没有未读消息，则需要隐藏小红点
        if (UserManage.getUserBean().hadReadTips) {
            tdb.divider.setVisibility(View.GONE);
        } else {
            tdb.divider.setVisibility(View.VISIBLE);
        }
        tdb.root.setOnClickListener(new AppMessageClickListener());
        this.addView(tdb.root);
        this.itemViewMap.put("app_message", tdb);
        // 点数明细
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("点数明细");
        tdb.root.setOnClickListener(new ConsumptionClickListener());
        this.addView(tdb.root);
        // 权限设置
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("权限设置");
        tdb.root.setOnClickListener(new PermissionSetClickListener());
        this.addView(tdb.root);

        if (this.loadingView == null) this.loadingView = new LoadingView(this.context);
        // 客服反馈
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("客服反馈");
        tdb.root.setOnClickListener(new FeedbackClickListener(3, this));
        this.addView(tdb.root);
        // 用户协议
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("用户协议");
        tdb.root.setOnClickListener(new AgreementClickListener(5, this));
        this.addView(tdb.root);
        // 隐私政策
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("隐私政策");
        tdb.root.setOnClickListener(new PersonalCenterClickListener(this, 0));
        this.addView(tdb.root);
        // 自动续费设置
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("自动续费设置");
        // The tag is set only on this row, so findViewWithTag("unsubscribe") on the container
        // returns this row's root.
        tdb.root.setTag("unsubscribe");
        tdb.root.setOnClickListener(new PersonalCenterLinkClickListener(this, 0));
        this.addView(tdb.root);
        // 举报中心
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("举报中心");
        tdb.root.setOnClickListener(new ReportClickListener(5, this));
        this.addView(tdb.root);
        // 算法备案公示
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("算法备案公示");
        tdb.root.setOnClickListener(new FilingClickListener(3, this));
        this.addView(tdb.root);
        // 注销账号
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("注销账号");
        tdb.root.setOnClickListener(new PersonalCenterClickListener(this, 1));
        this.addView(tdb.root);
        // 用户UID
        String value = UserManage.getUserCode("PersonalCenterActivity");
        TitleBinding it1 = TitleBinding.inflate(LayoutInflater.from(this.context), this);
        it1.textView.setText("用户ID");
        // 脱敏显示：长 ID 保留首尾，短 ID 全部以星号代替
        String masked;
        // Over 12 characters keeps four at each end, so 16 characters "ABCD12345678WXYZ" become
        // "ABCD*********WXYZ". Lengths 7 to 12 keep two at each end, so "AB3456YZ" becomes
        // "AB*********YZ". Six or fewer become that many asterisks, and an empty ID stays empty.
        // The middle is always nine asterisks, whatever the real length.
        if (value.length() > 12) {
            masked = value.substring(0, 4) + "*********" + value.substring(value.length() - 4);
        } else if (value.length() > 6) {
            masked = value.substring(0, 2) + "*********" + value.substring(value.length() - 2);
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                builder.append("*");
            }
            masked = builder.toString();
        }
        it1.imageView3.setText(masked);
        // The click listener gets the unmasked value, not the masked text shown on the row.
        it1.root.setOnClickListener(new ActionClickListener2(this, value, 1));
        this.addView(it1.root);
        // 个人信息收集清单
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("个人信息收集清单");
        tdb.root.setOnClickListener(new NoOpClickListener(1));
        this.addView(tdb.root);
        // 撤回同意收集
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("撤回同意收集个人信息授权");
        tdb.root.setOnClickListener(new AgreeCancelClickListener());
        this.addView(tdb.root);
        // 第三方信息
        tdb = TextDividerBinding.inflate(LayoutInflater.from(this.context), this);
        tdb.textView.setText("第三方信息共享清单");
        tdb.root.setOnClickListener(new PersonalCenterLinkClickListener(this, 1));
        this.addView(tdb.root);
    }
}
