/*
 * Runnable that, when run, fetches user info into the given view through a BasePresenter built at
 * construction around a new AppLogger.
 */
package com.fentedex.yijianchengpian.utils;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

public final class UserInfoLoader implements Runnable{

    public final Contact.UserInfoDataView userInfoView;
    public final BasePresenter presenter;

    public UserInfoLoader(Contact.UserInfoDataView userInfoView) {
        this.userInfoView = userInfoView;
        this.presenter = new BasePresenter(new AppLogger());
    }

    @Override
    public void run() {
        presenter.fetchUserInfo(userInfoView);
    }
}
