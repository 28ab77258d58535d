package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.utils.WeChatLoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J32: WeChat login. Without WeChat installed the app says so; the code WeChat hands back logs the user in. */
public class LoginActivityTest extends ScreenTestBase {

    @Test
    public void weChatLoginStoresTheLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No WeChat on this device: the app asks for it and sends no request.
        login.findViewById(R.id.tv_login_wx).performClick();
        idle();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The auth code WeChat returns (through WXEntryActivity) is sent to wxloginai.
        WeChatLoginHelper.loginResult.postValue("wx-auth-code");
        await(login::isFinishing);
        assertTrue(server.requests.contains("/papp/wxloginai"));
        assertEquals(0, PrefsHelper.getPrefs().getInt("user_state", -1));
        assertEquals(1, UserManage.getUserBean().loginWay);
    }

    /** J32: when the login request fails the user stays logged out and is told so. */
    @Test
    public void failedLoginKeepsTheUserOut() throws Exception {
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WeChatLoginHelper.loginResult.postValue("wx-auth-code");
        await(() -> "无法连接到网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(-1, PrefsHelper.getPrefs().getInt("user_state", -1));
    }
}
