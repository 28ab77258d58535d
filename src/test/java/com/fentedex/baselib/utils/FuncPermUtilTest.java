/*
 * Exercises FuncPermUtil.isFuncUseLimited for plain users, VIPs, users with points, the daily
 * quota and attribution users. When it returns true, a paywall follows: the VIP goods popup for a
 * plain user, the points goods popup for a VIP, or TTVipPayActivity for an attribution user. The
 * tests check which popup or page appears and which goods list the server was asked for.
 */
package com.fentedex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.AiConsumptionActivity;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.model.VideoTab;

/** The quota and points gate in front of the paid functions, and the paywall it opens. */
public class FuncPermUtilTest extends ScreenTestBase {

    @Before
    public void openAScreen() {
        // A resumed activity gives the popups a screen to attach to. nextStarted discards one
        // started intent so that later checks see only what the gate starts.
        Robolectric.buildActivity(AiConsumptionActivity.class).setup();
        idle();
        nextStarted();
    }

    @Test
    public void plainUserWithoutQuotaGetsTheVipOffer() throws Exception {
        // No VIP, no points, no quota: the gate blocks, and the VIP offer loads its goods from
        // /papp/listgoods.
        assertTrue(FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id));
        await(() -> onScreen(R.id.btn_pop_pay_commit) != null);
        assertTrue(server.requests.contains("/papp/listgoods"));
    }

    @Test
    public void vipWithoutPointsGetsThePointsOffer() throws Exception {
        // VIP flag 1 in preferences but zero points: the points offer is shown, and the VIP goods
        // list is never requested.
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        assertTrue(FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id));
        await(() -> onScreen(R.id.pay_btn) != null);
        await(() -> server.requests.contains("/papp/pointslistgoods"));
        assertFalse(server.requests.contains("/papp/listgoods"));
    }

    @Test
    public void pointsLetTheUserThrough() {
        // With 20 points the gate lets the use through: no activity is started and no goods are
        // requested.
        UserManage.getUserBean().userPoints = 20;
        assertFalse(FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id));
        idle();
        assertNull(nextStarted());
        assertFalse(server.requests.contains("/papp/listgoods"));
    }

    @Test
    public void dailyQuotaBlocksOnceUsedUp() throws Exception {
        // After two recorded uses the gate still passes; after the third it blocks, so this tag
        // allows three uses a day.
        int tag = UserManage.funcDailyLimitTagB;
        UserManage.recordFuncUse(tag);
        UserManage.recordFuncUse(tag);
        assertFalse(FuncPermUtil.isFuncUseLimited(tag));
        UserManage.recordFuncUse(tag);
        assertTrue(FuncPermUtil.isFuncUseLimited(tag));
        // The blocked use gets the VIP offer (its goods reply must not land in the next test).
        await(() -> onScreen(R.id.btn_pop_pay_commit) != null);
    }

    @Test
    public void attributionUsersGoStraightToTheirPayPage() {
        // attributionWay 1 skips the popups and starts TTVipPayActivity directly, with the
        // function id as KEY_PAGE_FROM.
        UserManage.getUserBean().attributionWay = 1;
        assertTrue(FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id));
        Intent started = nextStarted();
        assertEquals(TTVipPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(VideoTab.AI_IMG_VIDEO.id, started.getIntExtra("KEY_PAGE_FROM", 0));
    }
}
