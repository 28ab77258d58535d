/*
 * Shows a loading state while a renewal request runs, then either closes on failure or switches to
 * a result panel. initData calls showState(0), which shows the loading layout and asks the
 * RenewalResultPresenter to renew, passing the KEY_IS_RENEWAL_ALL intent extra. The presenter
 * answers through onRenewalResult. On success that method stores the renewal flag, calls
 * showState(1) to show the result layout and wire the done button, and may open a
 * PopAlreadyForeverVip popup.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.pop.PopAlreadyForeverVip;

import app.ui.binding.QuateTorPayTypeContainerV2Binding;
import presenter.RenewalResultPresenter;
import views.ViewFinder;

public class RenewalResultActivity extends BaseBindActivity implements Contact.RenewalResultDataView {
    public static final int DEFAULT_STATE = 0;

    public QuateTorPayTypeContainerV2Binding binding;


    @Override
    public final BasePresenter createPresenter() {
        return new RenewalResultPresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_renewal_result, null, false);
        // Bind each required view; the last id tried names the missing one.
        int id = R.id.renewal_loading_layout;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.renewal_loading_layout, view);
        if (firstLayout != null) {
            id = R.id.renewal_result_layout;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.renewal_result_layout, view);
            if (secondLayout != null) {
                id = R.id.renewal_iv_result;
                // The result image, toolbar, loading text and result text only have to exist; of
                // the required views, just the two layouts, the animation and the done text go
                // into the binding.
                if (ViewFinder.findChildViewById(R.id.renewal_iv_result, view) != null) {
                    id = R.id.renewal_tool_bar;
                    if (ViewFinder.findChildViewById(R.id.renewal_tool_bar, view) != null) {
                        id = R.id.renewal_loading_anim;
                        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.renewal_loading_anim, view);
                        if (animationView != null) {
                            id = R.id.renewal_tv_loading;
                            if (ViewFinder.findChildViewById(R.id.renewal_tv_loading, view) != null) {
                                id = R.id.renewal_tv_result;
                                if (ViewFinder.findChildViewById(R.id.renewal_tv_result, view) != null) {
                                    id = R.id.renewal_tv_done;
                                    TextView doneView = (TextView) ViewFinder.findChildViewById(R.id.renewal_tv_done, view);
                                    if (doneView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new QuateTorPayTypeContainerV2Binding(root, firstLayout, secondLayout, animationView, doneView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first required view whose lookup returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        showState(DEFAULT_STATE);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initView() {
        final Window mWindow = getWindow();
        // Both system bars are set to color_121212.
        mWindow.setNavigationBarColor(getColor(R.color.color_121212));
        mWindow.setStatusBarColor(getColor(R.color.color_121212));
    }

    public final void showState(int state) {
        // The extra is false when the intent does not carry it, and only the loading branch uses
        // it.
        boolean isRenewalAll = getIntent().getBooleanExtra("KEY_IS_RENEWAL_ALL", false);
        // State 0 means loading and any other value means result. For example, showState(1) from
        // onRenewalResult hides the loading layout, shows the result layout and attaches the done
        // listener.
        if (state == 0) {
            ((ConstraintLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.resultLayout).setVisibility(View.GONE);
            ((RenewalResultPresenter) getPresenter()).requestRenewal(isRenewalAll);
        } else {
            ((ConstraintLayout) binding.loadingLayout).setVisibility(View.GONE);
            ((ConstraintLayout) binding.resultLayout).setVisibility(View.VISIBLE);

            TextView backView = (TextView) binding.doneText;
            // The done button's listener is attached only in the result state, so onClick can
            // reach finish only after a successful renewal has been shown.
            backView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        TextView backView = (TextView) binding.doneText;
        if (v == backView) {
            finish();
        }
    }

    @Override
    public final void onRenewalResult(String s, int resCode, boolean isCodeExpire) {
        // resCode 0 is the failure path. It reports the error under "renewal", logs the message,
        // hands it to a ResultCaseRunnable with the value 9, and then closes the screen without
        // showing the result layout.
        if (resCode == 0) {
            // 上报error事件
            UserManage.reportRequestError("renewal", s);
            androidx.lifecycle.AppLogger.logInfo("devtag error msg = " + s);
            runOnUiThread(new androidx.appcompat.app.ResultCaseRunnable(this, 9, s));
            finish();
        } else {
            // The renewal flag is saved to prefs before the result layout is shown.
            PrefsHelper.setRenewal(true);
            showState(1);
            // The success popup appears only when isCodeExpire is false; otherwise only the result
            // layout is shown.
            if (!isCodeExpire) {
                PopAlreadyForeverVip popAlreadyForeverVip = new PopAlreadyForeverVip(this);
                String content = getString(R.string.string_already_forever_vip_renewal_success);
                popAlreadyForeverVip.messageText.setText(content);
                popAlreadyForeverVip.showPopupWindow();
            }
        }
    }
}
