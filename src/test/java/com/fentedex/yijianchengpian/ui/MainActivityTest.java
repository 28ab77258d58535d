package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import pelletor.PelleTorFragment;

/** The main screen's three tabs (app.model.VideoTab) switch its content. */
public class MainActivityTest extends ScreenTestBase {

    void tap(MainActivity main, int tab) {
        main.tabLayout.getTabAt(tab).view.performClick();
        idle();
    }

    @Test
    public void tabsSwitchTheMainContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(3, main.tabLayout.getTabCount());
        assertTrue(main.getVisibleFragment() instanceof AiVideoFragment);
        assertEquals("一键成片", main.titleView.getText().toString());

        tap(main, 1);
        assertTrue(main.getVisibleFragment() instanceof PelleTorFragment);
        assertEquals("图生视频", main.titleView.getText().toString());

        tap(main, 2);
        assertTrue(main.getVisibleFragment() instanceof AiDrawFragment);
        assertEquals("一键生图", main.titleView.getText().toString());

        // Back to the first tab: its fragment is shown again.
        tap(main, 0);
        assertTrue(main.getVisibleFragment() instanceof AiVideoFragment);
    }

    /** Users who came from an image-to-video ad (attribution type 3) start on that tab. */
    @Test
    public void startingTabFollowsTheAttribution() {
        UserManage.getUserBean().attributionAdType = 3;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
        assertTrue(main.getVisibleFragment() instanceof PelleTorFragment);
        assertEquals("图生视频", main.titleView.getText().toString());
    }

    /** Back leaves the app only when pressed twice within 2 s; the first press says so. */
    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Funnel steps are recorded and sent once: opening the main screen again adds none. */
    @Test
    public void funnelStepsAreSentOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        String reported = UserManage.getUserBean().funnelEventReported;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(reported, UserManage.getUserBean().funnelEventReported);
    }
}
