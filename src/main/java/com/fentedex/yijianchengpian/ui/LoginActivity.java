/*
 * Runs the login screen and returns to the caller once a user-info reply arrives. onCreate reads
 * the review flag, builds the view model, presenter and loading popup, and ties the two WeChat
 * observers to this activity's lifecycle. onClick fans clicks out: close finishes, the code button
 * calls sendPhone directly, and the WeChat and phone buttons first pass the agreement popup.
 * Server replies return through the Contact.LoginDataView methods, and onUserInfoResult is where
 * the screen closes.
 */
package com.fentedex.yijianchengpian.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.LoginCallback;
import com.fentedex.baselib.presenters.VerifyCodeCallback;
import com.fentedex.baselib.presenters.VerifyCodePresenter;
import com.fentedex.baselib.utils.ParamSigner;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.widgets.LoadingPopView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.utils.WeChatLoginHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import factory.NewInstanceViewModelFactory;
import viewmodels.LoginViewModel;

/**
 * Login screen. WeChat login: the auth code comes back through WXEntryActivity into
 * WeChatLoginHelper.loginResult, LoginWxCodeObserver posts it to wxloginai and
 * LoginWxResultObserver stores the login. Phone login: getauthcode sends a code to the phone,
 * checkcode logs in with it (VerifyCodeCallback, LoginCallback), then the user info (VIP state)
 * is fetched again. Either login first asks for the agreement. isHwGetAiAnswer marks a start from
 * a huawei review gate.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Contact.LoginDataView {
    /**
     * Read once from the launching intent, false when absent. When true, finishing sets result
     * code 1006 for the caller.
     */
    public boolean isHwGetAiAnswer;
    public LoginViewModel loginViewModel;
    public VerifyCodePresenter presenter;
    public LoadingPopView loadingView;
    /**
     * onClick tells these apart by reference, so they must be the same objects that were given
     * this listener.
     */
    public View closeButton, wxLoginButton, getCodeButton, phoneLoginButton;
    public EditText phoneEdit, codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isHwGetAiAnswer = getIntent().getBooleanExtra("isHwGetAiAnswer", false);
        loginViewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(LoginViewModel.class);
        presenter = new VerifyCodePresenter(this);
        loadingView = new LoadingPopView(this);
        // The WeChat API object is static and created only while none exists, so later login
        // screens reuse it. Passing the application context keeps it from holding this activity.
        if (WeChatLoginHelper.api == null) {
            WeChatLoginHelper.api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        }
        // Both observers are bound to this activity, so they stop receiving once it is destroyed.
        WeChatLoginHelper.loginResult.observe(this, new LoginWxCodeObserver(this));
        loginViewModel.wxLoginData.observe(this, new LoginWxResultObserver(this));
        closeButton = findViewById(R.id.img_login_close);
        wxLoginButton = findViewById(R.id.tv_login_wx);
        getCodeButton = findViewById(R.id.tv_login_get_code);
        phoneLoginButton = findViewById(R.id.tv_login_phone);
        phoneEdit = findViewById(R.id.et_login_phone);
        codeEdit = findViewById(R.id.et_login_code);
        closeButton.setOnClickListener(this);
        wxLoginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == getCodeButton) {
            // Requesting a code skips the agreement popup.
            sendPhone(v);
        } else {
            // Only the WeChat and phone-login buttons reach here, since close and get-code are
            // handled above. Declining the agreement does nothing.
            ProtocolPopUtils.showLoginProtocol(this, agreed -> {
                if (agreed && v == wxLoginButton) {
                    WeChatLoginHelper.login(this);
                } else if (agreed) {
                    // Here v is the phone-login button, so sendPhone takes the checkcode path.
                    sendPhone(v);
                }
            });
        }
    }

    /** getauthcode for the phone, or checkcode for the phone and its code; signed over the other fields. */
    public void sendPhone(View v) {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String param = RequestParamsUtil.buildEncryptedCommonInfo(this);
        // One timestamp feeds both the signature and the request, so the two always carry the same
        // value.
        long timespan = System.currentTimeMillis();
        if (v == getCodeButton) {
            // The signed fields are, in order, "yjcp", phone, common info and timestamp. The
            // checkcode branch below inserts the code before the phone.
            String sign = ParamSigner.joinAndEncode("yjcp", phone, param, String.valueOf(timespan));
            presenter.subscribe(DataService.getInstance().getVerifyCode("yjcp", phone, param, sign, timespan),
                    new VerifyCodeCallback(presenter, this));
        } else {
            // Only the checkcode path shows the loading popup.
            showLoading();
            String sign = ParamSigner.joinAndEncode("yjcp", code, phone, param, String.valueOf(timespan));
            presenter.subscribe(DataService.getInstance().checkVerifyCode("yjcp", code, phone, param, sign, timespan),
                    new LoginCallback(presenter, this, phone));
        }
    }

    @Override
    public void onVerifyCodeResult(String data, int code) {
        // Code 1 shows a fixed confirmation text. Any other code shows the server's data string as
        // is.
        ContextToastHelper.showToast(code == 1 ? "验证码已发送" : data, 0);
    }

    /** A right code stores the login (way 2, user state 0) and fetches the user info again. */
    @Override
    public void onLoginResult(String data, int code) {
        // A failed check toasts the reply and leaves the screen open for another try.
        if (code != 1) {
            ContextToastHelper.showToast(data, 0);
            return;
        }
        // The login way is saved before the user state is set and the user info is fetched again.
        // That fetch's reply arrives in onUserInfoResult.
        UserManage.getUserBean().loginWay = 2;
        UserManage.saveUserBean();
        PrefsHelper.setUserState(0);
        presenter.fetchUserInfo(this);
    }

    @Override
    public void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate) {
        // Any user-info reply closes the screen, whatever its code. The 1006 result is set only
        // for a start from the review gate.
        if (isHwGetAiAnswer) {
            setResult(1006);
        }
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingView.showPopupWindow();
    }

    @Override
    public void hideLoading() {
        loadingView.dismiss();
    }
}
