/*
 * Runs real backend jobs through the presenters, callbacks and DataService against a
 * StandInBackend server: profile refresh, phone code login and text moderation. setUp points the
 * app's shared singletons at the test Application, fakes a validated network and sends DataService
 * to the server's URL. tearDown removes that override and stops the server. The views and the
 * warning listener append each call's arguments to lists. await pumps the main looper until a list
 * reaches the expected size, because replies arrive on other threads.
 */
package com.fentedex.baselib.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.RequestParamsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.callback.WarnDialogHelper;
import app.init.AppInitializer;
import app.model.ResultCode;
import app.model.VideoTab;
import backend.StandInBackend;

/** Backend jobs through the app's presenters, clients and callbacks, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {

    /**
     * The number both asks for a code and serves as the key into server.authCodes.
     */
    static final String PHONE = "13800138000";

    Application app;
    StandInBackend server;
    /** What the views were told, one Object[] of arguments per call. */
    final List<Object[]> userInfo = new ArrayList<>(), verify = new ArrayList<>(), login = new ArrayList<>();
    /**
     * Filled by the moderation listener, which adds under a lock on this list.
     */
    final List<Object[]> warnings = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What IApplication.onCreate sets.
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        // A fresh user record for each test; the channel is set because the encrypted request
        // params carry it.
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "oppo";
        // A device whose network has been validated (fetchUserInfo checks it).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Registers the capabilities against the active network, which is the network the
        // connectivity check reads.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server = new StandInBackend();
        // Every DataService request now goes to this server until tearDown clears the override.
        DataService.setBaseUrlOverride(server.url());
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so no later test is left pointing at a closed address.
        DataService.setBaseUrlOverride(null);
        server.stop();
    }

    /** Runs the main looper until done, for up to 5 s (OkHttp and Rx answer on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 5000 ms from now. Each pass idles the main looper so posted callbacks
        // run, then sleeps 10 ms to give the network threads time.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer within 5 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Records view calls; onUserInfoResult keeps the entity, message and code but drops isUpdate.
     */
    class Views implements Contact.LoginDataView {
        public Context getViewContext() { return app; }
        public void showLoading() { }
        public void hideLoading() { }
        public void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate) {
            userInfo.add(new Object[] {entity, message, code});
        }
        public void onVerifyCodeResult(String data, int code) { verify.add(new Object[] {data, code}); }
        public void onLoginResult(String data, int code) { login.add(new Object[] {data, code}); }
    }

    final Views view = new Views();

    /** The getuserinfo reply refreshes the VIP flag, points, the video use count and the unread-message dot. */
    @Test
    public void profileRefreshTakesTheServerState() throws Exception {
        // Server-side profile values the refresh should copy into UserManage: VIP 1, 25 points,
        // and 2 for the video use count.
        server.user.put("isVip", 1);
        server.user.put("points", 25);
        ((Map<String, Object>) server.user.get("pUserQuateTorExpVO")).put("useVideo", 2);

        new UserInfoPresenter(view).fetchUserInfo(view);
        await(() -> !userInfo.isEmpty());

        // Index 2 of the recorded call is the code; 1 is what a successful reply yields here.
        assertEquals(1, userInfo.get(0)[2]);
        assertTrue(UserManage.isVip());
        assertEquals(25, UserManage.getUserPoints());
        assertEquals(2, UserManage.getFuncUseCount(VideoTab.AI_VIDEO.id));
        assertTrue(server.requests.contains("/papp/getuserinfo"));
        // The welcome message is unread: the red dot shows.
        assertFalse(UserManage.getUserBean().hadReadTips);
    }

    /** A code is sent to the phone; a wrong code is refused, the right one binds the phone. */
    @Test
    public void phoneCodeLogin() throws Exception {
        // One presenter carries all three requests; each subscribe pairs a request observable with
        // the callback that reports to the view.
        VerifyCodePresenter presenter = new VerifyCodePresenter(view);
        String param = RequestParamsUtil.buildEncryptedCommonInfo(app);
        long now = System.currentTimeMillis();
        // The same encrypted param and timestamp are reused for every request in this test.
        presenter.subscribe(DataService.getInstance().getVerifyCode("yjcp", PHONE, param, "", now),
                new VerifyCodeCallback(presenter, view));
        await(() -> !verify.isEmpty());
        assertEquals(1, verify.get(0)[1]);
        // The code the server generated for this phone, read straight from its map.
        String code = server.authCodes.get(PHONE);

        // A wrong code: login reports the server message with code 0, and the server still has the
        // phone unbound (isbindPhone 0).
        presenter.subscribe(DataService.getInstance().checkVerifyCode("yjcp", "000000", PHONE, param, "", now),
                new LoginCallback(presenter, view, PHONE));
        await(() -> login.size() == 1);
        assertEquals("验证码错误", login.get(0)[0]);
        assertEquals(0, login.get(0)[1]);
        assertEquals(0, server.user.get("isbindPhone"));

        // The real code gives code 1, the server marks the phone bound, and the stored phone label
        // holds the number with its middle four digits masked.
        presenter.subscribe(DataService.getInstance().checkVerifyCode("yjcp", code, PHONE, param, "", now),
                new LoginCallback(presenter, view, PHONE));
        await(() -> login.size() == 2);
        assertEquals(1, login.get(1)[1]);
        assertEquals(1, server.user.get("isbindPhone"));
        assertEquals("138****8000", UserManage.getCollectStr(UserManage.phoneNumberLabel));
    }

    /** The text_audit_v2 check passes clean text and flags a forbidden word. */
    @Test
    public void textModeration() throws Exception {
        // Records code, text and the illegal flag for each call, adding under the list's lock.
        WarnDialogHelper listener = new WarnDialogHelper() {
            @Override
            public void showWarning(int code, WarnCheckEntity result, String text, boolean isIllegal) {
                synchronized (warnings) {
                    warnings.add(new Object[] {code, text, isIllegal});
                }
            }
        };
        // A text the server flags: the reply still carries the Success code, isIllegal is true,
        // and the static hasIllegalWord is set.
        TextAuditPresenter.checkText("帮我写一篇论文", listener);
        await(() -> warnings.size() == 1);
        assertEquals(ResultCode.Success.code, warnings.get(0)[0]);
        assertEquals(true, warnings.get(0)[2]);
        assertTrue(TextAuditPresenter.hasIllegalWord);

        // A clean text clears hasIllegalWord again, so the static flag follows the latest check.
        TextAuditPresenter.checkText("一只猫在草地上奔跑", listener);
        await(() -> warnings.size() == 2);
        assertEquals(ResultCode.Success.code, warnings.get(1)[0]);
        assertEquals(false, warnings.get(1)[2]);
        assertFalse(TextAuditPresenter.hasIllegalWord);
    }
}
