package com.fentedex.yijianchengpian.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The first-run guide registers the device, greets, leads on, and its last screen opens the main screen. */
public class GuideActivityTest extends ScreenTestBase {

    @Test
    public void firstRunGuideRegistersAndEndsOnTheMainScreen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        await(() -> UserManage.getUserBean().is_register);
        assertTrue(server.requests.contains("/service/attributioninit"));
        assertTrue(PrefsHelper.getRegisterTimeMillis() > 0);
        // The greeting is typed; then the next button takes clicks.
        await(() -> guide.binding.nextText.hasOnClickListeners());
        assertNull(nextStarted());
        guide.binding.nextText.performClick();
        assertEquals(SecondGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The last guide screen counts to 100 and opens the main screen with the pay prompt pending.
        MainActivity.vipPayPending = false;
        GuideLoadActivity load = Robolectric.buildActivity(GuideLoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(MainActivity.vipPayPending);
        assertTrue(load.isFinishing());
    }

    /** The drawing guide (ad type 2) leaves on its first page only at a second back; the first says so. */
    @Test
    public void drawingGuideAsksForASecondBack() {
        SecondDrawGuideActivity guide = Robolectric.buildActivity(SecondDrawGuideActivity.class).setup().get();
        idle();
        guide.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        guide.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(guide.isFinishing());
    }

    /** A user the attribution names as come for pictures (way 1, ad type 2) is led to the drawing guide. */
    @Test
    public void attributedDrawingUserGetsTheDrawingGuide() throws Exception {
        server.attribution.put("attributionWay", 1);
        server.attribution.put("aiType", 2);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        await(() -> UserManage.getUserBean().is_register && guide.binding.nextText.hasOnClickListeners());
        guide.binding.nextText.performClick();
        assertEquals(SecondDrawGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
