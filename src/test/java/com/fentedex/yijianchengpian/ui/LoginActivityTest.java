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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** WeChat login. Without WeChat installed the app says so; the code WeChat hands back logs the user in. */
public class LoginActivityTest extends ScreenTestBase {

    @Test
    public void weChatLoginStoresTheLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After the agreement, no WeChat on this device: the app asks for it and sends no request.
        login.findViewById(R.id.tv_login_wx).performClick();
        agree();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The auth code WeChat returns (through WXEntryActivity) is sent to wxloginai.
        WeChatLoginHelper.loginResult.postValue("wx-auth-code");
        await(login::isFinishing);
        assertTrue(server.requests.contains("/papp/wxloginai"));
        assertEquals(0, PrefsHelper.getPrefs().getInt("user_state", -1));
        assertEquals(1, UserManage.getUserBean().loginWay);
    }

    /** Agrees in the agreement popup that either login shows first. */
    static void agree() {
        idle();
        onScreen(R.id.tv_correct).performClick();
        idle();
    }

    /** Login by phone: a code is sent; a wrong code is refused with the server's message, the right one logs in and refreshes the VIP state. */
    @Test
    public void phoneCodeLogsIn() throws Exception {
        server.user.put("isVip", 1);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).create();
        // The WeChat code an earlier test posted stays in the static LiveData: keep it out of this one.
        WeChatLoginHelper.loginResult.removeObservers(c.get());
        LoginActivity login = c.start().resume().visible().get();
        login.phoneEdit.setText("13800138000");
        login.getCodeButton.performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        login.codeEdit.setText("000000");
        login.phoneLoginButton.performClick();
        agree();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, PrefsHelper.getPrefs().getInt("user_state", -1));

        login.codeEdit.setText(server.authCodes.get("13800138000"));
        login.phoneLoginButton.performClick();
        agree();
        await(login::isFinishing);
        assertEquals(0, PrefsHelper.getPrefs().getInt("user_state", -1));
        assertEquals("13800138000", server.user.get("phoneNum"));
        assertTrue(UserManage.isVip());
    }

    /** When the login request fails the user stays logged out and is told so. */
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
