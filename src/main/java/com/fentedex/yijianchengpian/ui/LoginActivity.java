package com.fentedex.yijianchengpian.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.utils.WeChatLoginHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import factory.NewInstanceViewModelFactory;
import viewmodels.LoginViewModel;

/**
 * Login screen. WeChat login: the auth code comes back through WXEntryActivity into
 * WeChatLoginHelper.loginResult, LoginWxCodeObserver posts it to wxloginai and
 * LoginWxResultObserver stores the login. isHwGetAiAnswer marks a start from a huawei review gate.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public boolean isHwGetAiAnswer;
    public LoginViewModel loginViewModel;
    public View closeButton, wxLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isHwGetAiAnswer = getIntent().getBooleanExtra("isHwGetAiAnswer", false);
        loginViewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(LoginViewModel.class);
        if (WeChatLoginHelper.api == null) {
            WeChatLoginHelper.api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        }
        WeChatLoginHelper.loginResult.observe(this, new LoginWxCodeObserver(this));
        loginViewModel.wxLoginData.observe(this, new LoginWxResultObserver(this));
        closeButton = findViewById(R.id.img_login_close);
        wxLoginButton = findViewById(R.id.tv_login_wx);
        closeButton.setOnClickListener(this);
        wxLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == wxLoginButton) {
            WeChatLoginHelper.login(this);
        }
    }
}
