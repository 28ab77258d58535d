/*
 * Robolectric tests of the user checks: VIP status, free quotas per function tag, the shared
 * drawing counter, daily resets, the consent popup, server-video expiry, VIP expiry from a
 * getuserinfo reply, subscription state and audit mode. Before each test, setUp resets the static
 * state these checks share, such as the context holders, the cached user bean, the DAO session and
 * the attribution value, and sets the channel to oppo. Tests then change one preference, channel
 * or bean field at a time and assert how the result moves.
 */
package com.fentedex.baselib.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.PopupWindow;

import com.fentedex.baselib.base.UserInfoCallback;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.pop.PopFuncUsePerm;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.init.AppInitializer;
import app.model.VideoTab;

/**
 * The VIP, quota, points and expiry checks of JOBS.md section 3, each branch once. The user is made
 * VIP or given points only here, by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessChecksTest {

    /**
     * The three daily-limit tags, whose free quotas freeQuotaPerTag expects to be 4, 3 and 10 for
     * A, B and C.
     */
    static final int A = UserManage.funcDailyLimitTagA, B = UserManage.funcDailyLimitTagB, C = UserManage.funcDailyLimitTagC;
    /**
     * Tab ids used as function tags for drawing, image-to-video and video.
     */
    static final int DRAW = VideoTab.AI_DRAWING.id, IMG_VIDEO = VideoTab.AI_IMG_VIDEO.id, VIDEO = VideoTab.AI_VIDEO.id;

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What IApplication.onCreate sets.
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        // Dropping the cached bean makes the next getUserBean load it again, so bean fields an
        // earlier test set are not reused from memory.
        UserManage.userBean = null;
        DbMigrationHelper.daoSession = null;
        // auditMode sets this to 1 for vivo; every test starts it at 0.
        androidx.lifecycle.InstallAttribution.b = 0;
        // oppo is the default channel, and several expectations below, such as the free quotas and
        // canShowAuditFeature, are stated for it.
        channel("oppo");
    }

    static void channel(String name) {
        // The channel is a field of the current user bean, which the checks read from there.
        UserManage.getUserBean().umChannel = name;
    }

    static void pref(String key, int value) {
        // apply updates the in-memory preferences at once, so the assertion right after sees the
        // new value.
        PrefsHelper.getPrefs().edit().putInt(key, value).apply();
    }

    @Test
    public void vipIsThePrefOrPointsButNeverOnChannelMy() {
        // A fresh bean with no user_vip pref and no points is not VIP.
        assertFalse(UserManage.isVip());
        pref("user_vip", 1);
        assertTrue(UserManage.isVip());
        pref("user_vip", 0);
        // Points alone make the user VIP while the pref is 0.
        UserManage.getUserBean().userPoints = 5;
        assertTrue(UserManage.isVip());
        pref("user_vip", 1);
        // Channel my overrides the pref: the same user_vip 1 now reads as not VIP.
        channel("my");
        assertFalse(UserManage.isVip());
    }

    @Test
    public void freeQuotaPerTag() {
        // With no audit key on oppo, tags B, A and C get 3, 4 and 10 free uses, each drawing tag
        // 1, image-to-video and video 0.
        assertEquals(3, UserManage.getFuncPermission(B));
        assertEquals(4, UserManage.getFuncPermission(A));
        assertEquals(10, UserManage.getFuncPermission(C));
        assertEquals(1, UserManage.getFuncPermission(DRAW));
        assertEquals(1, UserManage.getFuncPermission(UserManage.aiDrawingAltTagA));
        assertEquals(1, UserManage.getFuncPermission(UserManage.aiDrawingAltTagB));
        assertEquals(0, UserManage.getFuncPermission(IMG_VIDEO));
        assertEquals(0, UserManage.getFuncPermission(VIDEO));
        // audit 0 turns audit mode on, as auditMode shows, and video then gets 1 free use.
        pref("audit", 0);
        assertEquals(1, UserManage.getFuncPermission(VIDEO));
        // On moying, tag C drops from 10 to 3.
        channel("moying");
        assertEquals(3, UserManage.getFuncPermission(C));

        pref("user_vip", 1);
        // Once VIP, every listed tag returns -1, the daily tags and drawing tags included.
        for (int tag : new int[] {A, B, C, DRAW, UserManage.aiDrawingAltTagA, IMG_VIDEO, VIDEO}) {
            assertEquals("tag " + tag, -1, UserManage.getFuncPermission(tag));
        }
    }

    @Test
    public void drawingAlternatesShareOneCounter() {
        // One use of each of the three drawing tags lands on one counter: 1 + 1 + 1 reads back as
        // 3 through any of them.
        UserManage.recordFuncUse(DRAW);
        UserManage.recordFuncUse(UserManage.aiDrawingAltTagA);
        UserManage.recordFuncUse(UserManage.aiDrawingAltTagB);
        assertEquals(3, UserManage.getFuncUseCount(DRAW));
        assertEquals(3, UserManage.getFuncUseCount(UserManage.aiDrawingAltTagA));
        // The count is kept in the saved bean.
        UserManage.userBean = null;
        // With the cached bean dropped, the 3 is read back from the stored bean, here through the
        // third tag.
        assertEquals(3, UserManage.getFuncUseCount(UserManage.aiDrawingAltTagB));
    }

    @Test
    public void dailyCountersResetAtMostOncePerDay() {
        UserManage.recordFuncUse(A);
        UserManage.recordFuncUse(A);
        // Two uses, then a reset to 0: the last use was today, so tag A stays at 2.
        UserManage.setFuncUseCount(A, 0);
        assertEquals("used today: no reset", 2, UserManage.getFuncUseCount(A));
        // Moving the last use a full day back lets the next reset go through, giving 0.
        UserManage.getUserBean().lastUseTimeMillis = System.currentTimeMillis() - 24L * 3600 * 1000;
        UserManage.setFuncUseCount(A, 0);
        assertEquals(0, UserManage.getFuncUseCount(A));
        UserManage.setFuncUseCount(VIDEO, 5);
        // Video is not held to the once-a-day rule, so it is set as asked, even down from 5 to 2.
        UserManage.setFuncUseCount(VIDEO, 2);
        assertEquals("other tags are always set", 2, UserManage.getFuncUseCount(VIDEO));
    }

    /**
     * The use-limit branches FuncPermUtilTest (blocking, the pay pages) leaves: points lift a daily
     * tag's block, a VIP's daily quota is unlimited, and the drawing alternates share one quota.
     */
    @Test
    public void useLimitOnDailyTagsAndDrawingAlternates() {
        // isFuncUseLimited runs with a current activity, so one is built and set up here.
        AppInitializer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UserManage.getUserBean().attributionWay = 1;
        // Four uses reach A's free quota of 4, yet one point leaves A unlimited.
        for (int i = 0; i < 4; i++) UserManage.recordFuncUse(A);
        UserManage.getUserBean().userPoints = 1;
        assertFalse(FuncPermUtil.isFuncUseLimited(A));
        UserManage.getUserBean().userPoints = 0;
        // With points back at 0, the VIP pref alone also lifts the block.
        pref("user_vip", 1);
        assertFalse(FuncPermUtil.isFuncUseLimited(A));
        pref("user_vip", 0);
        // The second drawing alternate is free before any use; one use of the first then spends
        // their shared quota of 1, so it becomes limited.
        assertFalse(FuncPermUtil.isFuncUseLimited(UserManage.aiDrawingAltTagB));
        UserManage.recordFuncUse(UserManage.aiDrawingAltTagA);
        assertTrue(FuncPermUtil.isFuncUseLimited(UserManage.aiDrawingAltTagB));
    }

    /** The function-use consent popup (oppo and moying; CropPicActivityTest shows it on oppo): not elsewhere, and not once confirmed. */
    @Test
    public void funcUseConsentIsAskedUntilConfirmed() {
        AppInitializer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count confirmations.
        int[] confirmed = {0};
        PopFuncUsePerm.ConfirmListener listener = () -> confirmed[0]++;
        channel("xiaomi");
        // On xiaomi, no popup is shown and false is returned.
        assertFalse(FuncPermUtil.showFuncUsePerm(listener));
        channel("moying");
        assertTrue(FuncPermUtil.showFuncUsePerm(listener));
        // The popup is taken from Robolectric's shadow of the application, and clicking its
        // tv_correct view confirms.
        PopupWindow shown = shadowOf(app).getLatestPopupWindow();
        shown.getContentView().findViewById(com.fentedex.baselib.R.id.tv_correct).performClick();
        assertEquals(1, confirmed[0]);
        // After one confirmation, moying also returns false, so the popup is not asked again.
        assertFalse(FuncPermUtil.showFuncUsePerm(listener));
    }

    static String at(long millis) {
        // Formats millis as yyyy-MM-dd HH:mm:ss, the text form addTime is given in these tests.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    @Test
    public void serverVideoExpiresSevenDaysAfterItWasAdded() throws Exception {
        long day = 24L * 3600 * 1000;
        VideoDetailEntity detail = new VideoDetailEntity();
        detail.taskId = "T1";
        // Eight days old is past seven, yet with no local row for T1, and for a null detail, it
        // does not count as expired.
        detail.addTime = at(System.currentTimeMillis() - 8 * day);
        assertFalse(UserManage.isVideoExpired(null));
        assertFalse("no local record", UserManage.isVideoExpired(detail));

        VideoListEntity row = new VideoListEntity();
        row.videoTaskId = "T1";
        // setUp cleared daoSession, so this line depends on the isVideoExpired calls above having
        // opened it again.
        DbMigrationHelper.daoSession.videoListEntityDao.insert(row);
        assertTrue(UserManage.isVideoExpired(detail));
        // Six days old is within seven, so it is not expired.
        detail.addTime = at(System.currentTimeMillis() - 6 * day);
        assertFalse(UserManage.isVideoExpired(detail));

        // A video kept locally (at least maxFileSizeKb) never expires.
        File video = new File(app.getFilesDir(), "T1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // One byte more than maxFileSizeKb KiB, so the file is over the size the check asks
            // for.
            out.write(new byte[UserManage.maxFileSizeKb * 1024 + 1]);
        }
        // The row is marked loaded and points at the file; with that, even eight days old is not
        // expired.
        row.serviceVideoIsLoad = true;
        row.inVideoPath = video.getPath();
        DbMigrationHelper.daoSession.videoListEntityDao.update(row);
        detail.addTime = at(System.currentTimeMillis() - 8 * day);
        assertFalse(UserManage.isVideoExpired(detail));
    }

    /**
     * A view whose methods do nothing, so UserInfoCallback can run without a screen;
     * getViewContext is the only one that returns a value.
     */
    static final Contact.UserInfoDataView VIEW = new Contact.UserInfoDataView() {
        public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        public void showLoading() { }
        public void hideLoading() { }
        public void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate) { }
    };

    /** A getuserinfo reply, parsed as the app's Retrofit converter (plain Gson) parses it. */
    static HttpResult<UserInfoEntity> reply(String regTime, String vipExpireTime) {
        // isVip is 1 in every reply; only regTime and vipExpireTime vary, and pUserQuateTorExpVO
        // is an empty object.
        String json = "{\"code\":1,\"msg\":\"success\",\"isUpdate\":0,\"result\":{\"isVip\":1,\"regTime\":\"" + regTime
                + "\",\"vipExpireTime\":\"" + vipExpireTime + "\",\"pUserQuateTorExpVO\":{}}}";
        // The TypeToken keeps the generic type, so result is parsed as UserInfoEntity rather than
        // a map.
        return new Gson().fromJson(json, new TypeToken<HttpResult<UserInfoEntity>>() { }.getType());
    }

    @Test
    public void vipTimeRunsOutAfterItsExpiry() {
        UserInfoCallback callback = new UserInfoCallback(VIEW);
        // Expiry in 2021 is after registration in 2020 and already past, so VIP time is marked as
        // run out.
        callback.onSuccess(reply("2020-01-01 00:00:00", "2021-01-01 00:00:00"));
        assertTrue(UserManage.getUserBean().hadOutVipTime);
        // Expiry in 2099 is still ahead, so the flag is cleared.
        callback.onSuccess(reply("2020-01-01 00:00:00", "2099-01-01 00:00:00"));
        assertFalse("not yet expired", UserManage.getUserBean().hadOutVipTime);
        // An expiry before registration leaves the flag false.
        callback.onSuccess(reply("2022-01-01 00:00:00", "2021-01-01 00:00:00"));
        assertFalse("expiry before registration", UserManage.getUserBean().hadOutVipTime);
        // The flag is set true first, so the empty-expiry reply can show that it is left
        // unchanged.
        UserManage.getUserBean().hadOutVipTime = true;
        callback.onSuccess(reply("2020-01-01 00:00:00", ""));
        assertTrue("no expiry time: kept", UserManage.getUserBean().hadOutVipTime);
    }

    @Test
    public void subscriptionNeedsTheSwitchAndNoRefund() {
        // A fresh bean has the switch on and no refund; one refund, or the switch turned off, ends
        // the subscription.
        assertTrue("switch on by default", UserManage.isSubscriptionActive());
        UserManage.getUserBean().refundCount = 1;
        assertFalse(UserManage.isSubscriptionActive());
        UserManage.getUserBean().refundCount = 0;
        UserManage.getUserBean().subOnOff = false;
        assertFalse(UserManage.isSubscriptionActive());
    }

    @Test
    public void auditMode() {
        // Without the audit key, audit mode is off; audit 0 turns it on.
        assertFalse("audit key missing", PrefsHelper.isAuditMode());
        pref("audit", 0);
        assertTrue(PrefsHelper.isAuditMode());

        // vivo: audit mode unless audit is on and the AIA ad type is not 1; then only behind a proxy or VPN.
        channel("vivo");
        pref("audit", 1);
        // On vivo with audit 1, b at 1 still gives audit mode and b at 0 does not.
        androidx.lifecycle.InstallAttribution.b = 1;
        assertTrue(PrefsHelper.isAuditMode());
        androidx.lifecycle.InstallAttribution.b = 0;
        assertFalse(PrefsHelper.isAuditMode());
        // The JVM proxy properties turn vivo audit mode back on; finally clears them so later
        // tests run with no proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            assertTrue(PrefsHelper.isAuditMode());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** What audit mode switches: audit-only features on oppo, and the huawei/audit/toutiao/first-tier-city group. */
    @Test
    public void auditModeEffects() {
        // On oppo with no audit key, audit features show and the group flag is false; audit 0
        // flips both.
        assertTrue(UserManage.canShowAuditFeature());
        assertFalse(UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao());
        pref("audit", 0);
        assertFalse(UserManage.canShowAuditFeature());
        assertTrue(UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao());
        channel("xiaomi");
        // On xiaomi, the audit feature still shows while audit mode is on.
        assertTrue("gated on oppo only", UserManage.canShowAuditFeature());
        pref("audit", 1);
        // With audit at 1, the huawei channel alone puts the user in the group.
        channel("huawei");
        assertTrue(UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao());
        channel("xiaomi");
        // On xiaomi with audit at 1, the user_location flag alone puts the user in the group.
        PrefsHelper.getPrefs().edit().putBoolean("user_location", true).apply();
        assertTrue("first-tier city", UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao());
    }
}
