/*
 * Tests the personal center against the local backend for four users: logged out, VIP, withdrawing
 * consent, and a logged-in VIP who logs out. The static row and findText helpers find a
 * function-list row by its visible title anywhere in that row's view tree; other tests in the
 * package reuse row. Clicks only record start requests, which next reads back as a class name.
 * Popups are confirmed through their tv_correct view, and outcomes are read from preferences, the
 * user bean, toasts and the row count.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The personal center shows the VIP state and leads to login and its rows' screens. */
public class PersonalCenterActivityTest extends ScreenTestBase {

    /** The row of the function list whose title is the given text. */
    static View row(PersonalCenterActivity center, String title) {
        // Only the container's direct children count as rows. The title may sit in any descendant,
        // so the whole row is returned rather than the text view.
        ViewGroup rows = center.funcContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = findText(rows.getChildAt(i), title);
            if (text != null) return rows.getChildAt(i);
        }
        // A missing title fails the test, naming the title, instead of returning null.
        throw new AssertionError("no row " + title);
    }

    static TextView findText(View v, String title) {
        // contentEquals compares with the text as a CharSequence, so styled text matches by its
        // characters; the match must be exact.
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Searches depth first and returns the first match in child order.
                TextView t = findText(((ViewGroup) v).getChildAt(i), title);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Fails with "nothing started" when no activity start was recorded.
     */
    String next() {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void plainUserSeesTheVipOfferAndReachesLoginAndTheRows() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, center.activeVipStateWidget.getVisibility());
        assertEquals(View.GONE, center.vipCardWidget.getVisibility());
        // Waits for the user-info request before reading the version row from the list.
        await(() -> server.requests.contains("/papp/getuserinfo"));
        assertNotNull(findText(center.funcContainer, "版本 1.0.0"));

        // Not logged in: the login text opens the login screen.
        center.loginText.performClick();
        assertEquals(LoginActivity.class.getName(), next());
        row(center, "站内消息").performClick();
        assertEquals(AppMessageActivity.class.getName(), next());
        row(center, "权限设置").performClick();
        assertEquals(PermissionSetActivity.class.getName(), next());
        row(center, "隐私政策").performClick();
        Intent privacy = nextStarted();
        assertEquals(ProtocolWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://xy.studio.example/privacyAgreement?a=yjcp&t=5", privacy.getStringExtra("PROTOCOL_URL"));
    }

    @Test
    public void vipSeesTheVipCard() {
        // The VIP state is set by the test (the stand-in agrees, so the refresh keeps it).
        server.user.put("isVip", 1);
        // commit writes synchronously, so user_vip is stored before the activity is built.
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, center.activeVipStateWidget.getVisibility());
        assertEquals(View.VISIBLE, center.vipCardWidget.getVisibility());
    }

    /** Withdrawing consent from the personal center clears it and the collected phone, and closes the app. */
    @Test
    public void withdrawingConsentClosesTheApp() {
        // Logged in and with a collected phone number, so the test can see both cleared.
        PrefsHelper.setUserState(0);
        UserManage.updateCollectInfo(UserManage.phoneNumberLabel, "138****8000");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle();
        row(center, "撤回同意收集个人信息授权").performClick();
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_correct).performClick();
        idle();
        assertFalse(PrefsHelper.getPrefs().getBoolean("protocol_agree", true));
        assertEquals(-1, PrefsHelper.getPrefs().getInt("user_state", 0));
        // After withdrawal the phone entry is still present, holding an empty string.
        assertEquals("", UserManage.getUserBean().personalCollect.get(UserManage.phoneNumberLabel).getCollectStr());
        assertTrue(center.isFinishing());
    }

    /** A logged-in VIP sees the VIP card filled in and, once, a logout row that logs out. */
    @Test
    public void loggedInVipSeesTheCardAndLogsOut() throws Exception {
        PrefsHelper.setUserState(0);
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        server.user.put("isVip", 1); server.user.put("vipType", 4); server.user.put("points", 120);
        server.user.put("vipExpireTime", "2099-01-01 00:00:00"); server.user.put("nickName", "小明");
        ActivityController<PersonalCenterActivity> screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity center = screen.get();
        // Waits until the container has its logout row, so the row count taken below includes it.
        await(() -> center.funcContainer.hasLogoutItem);
        assertEquals("120", center.vipCardWidget.pointsText.getText().toString());
        assertEquals("年会员", center.vipCardWidget.vipTypeText.getText().toString());
        int rows = center.funcContainer.getChildCount();
        // Clearing the request log lets the wait below see only the request made after resuming.
        server.requests.clear();
        // Resuming again refreshes the user info; the unchanged row count shows that the logout
        // row is not added a second time.
        screen.pause().resume();
        await(() -> server.requests.contains("/papp/getuserinfo"));
        idle();
        assertEquals(rows, center.funcContainer.getChildCount());

        row(center, "退出登录").performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_correct).performClick();
        idle();
        assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());
        // Logging out removes just the logout row, leaving one child fewer.
        assertEquals(rows - 1, center.funcContainer.getChildCount());
        assertEquals(-1, PrefsHelper.getPrefs().getInt("user_state", 0));
    }
}
