package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.baselib.utils.FirstLinkSpan;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.IApplication;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.guide.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Consent on the splash screen, and the splash routing. */
public class SplashActivityTest extends ScreenTestBase {

    /** A first launch: no consent stored, so the post-consent setup has not run. */
    void firstLaunch() {
        PrefsHelper.getPrefs().edit().remove("protocol_agree").commit();
        IApplication.isInitialized = false;
    }

    PopupWindow shownPopup() {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        return pop != null && pop.isShowing() ? pop : null;
    }

    /** The consent dialog comes up once; agreeing stores it, runs the post-consent setup and goes on. */
    @Test
    public void consentIsAskedOnceAndAgreeingStartsTheApp() {
        firstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        PopupWindow pop = shownPopup();
        assertNotNull("consent dialog", pop);
        assertNull(nextStarted());
        // The user agreement link in the text opens it.
        TextView desc = pop.getContentView().findViewById(R.id.tv_protocol_desc);
        FirstLinkSpan[] link = ((Spanned) desc.getText()).getSpans(0, desc.length(), FirstLinkSpan.class);
        link[0].onClick(desc);
        Intent agreement = nextStarted();
        assertEquals(ProtocolWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("PROTOCOL_TITLE"));
        assertEquals("https://xy.apphost.example/AiUserAgreement?a=yjcp", agreement.getStringExtra("PROTOCOL_URL"));

        pop.getContentView().findViewById(R.id.tv_protocol_agree).performClick();
        idle();
        assertTrue(PrefsHelper.getPrefs().getBoolean("protocol_agree", false));
        assertTrue(IApplication.isInitialized);
        assertFalse(pop.isShowing());
        // A first run goes on to the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The next launch does not ask again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull(shownPopup());
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Disagreeing closes the app and stores nothing. */
    @Test
    public void disagreeingClosesTheApp() {
        firstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        shownPopup().getContentView().findViewById(R.id.tv_protocol_disagree).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertFalse(PrefsHelper.getPrefs().getBoolean("protocol_agree", false));
        assertFalse(IApplication.isInitialized);
        assertNull(nextStarted());
    }

    /** A registered user (consent given earlier) goes straight to the main screen. */
    @Test
    public void registeredUserGoesToTheMainScreen() {
        UserManage.getUserBean().is_register = true;
        UserManage.saveUserBean();
        MainActivity.vipPayPending = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertNull(shownPopup());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(MainActivity.vipPayPending);
        assertTrue(splash.isFinishing());
    }

    /** When the start-up init does not finish, the splash waits about 3 s, reports it and goes on. */
    @Test
    public void splashWaitsForInitAtMostThreeSeconds() throws Exception {
        IApplication.isInitialized = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The wait is counted in wall-clock time.
        long start = System.currentTimeMillis();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        await(() -> server.requests.contains("/translationao"));
    }

    /** On the vivo and moying channels the splash asks the OPPO AIA service for the ad type before going on. */
    @Test
    public void vivoChannelFetchesTheAdTypeFirst() throws Exception {
        UserManage.getUserBean().umChannel = "vivo";
        androidx.lifecycle.InstallAttribution.b = 5;
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(server.requests.contains("/service/oppoaia"));
        assertEquals(0, androidx.lifecycle.InstallAttribution.b);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
