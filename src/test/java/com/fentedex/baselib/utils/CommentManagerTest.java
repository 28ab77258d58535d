package com.fentedex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

/** A VIP on the Huawei channel entering the main screen the 2nd time is asked for a review once the server allows it. */
public class CommentManagerTest extends ScreenTestBase {

    @Test
    public void vipGetsTheReviewPromptAndReachesTheStore() throws Exception {
        // The VIP state is set by the test (the stand-in agrees, so the refresh keeps it).
        server.user.put("isVip", 1);
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        UserManage.getUserBean().umChannel = "huawei";
        UserManage.getUserBean().appEnterCount = 1;
        CommentManager.instance = null;
        MainActivity main = openMain();
        await(() -> server.requests.contains("/service/commentconfig") && onScreen(R.id.tv_go_comment) != null);

        View go = onScreen(R.id.tv_go_comment);
        go.performClick();
        idle();
        assertNull(onScreen(R.id.tv_go_comment));
        assertTrue(UserManage.getUserBean().hadCommented);
        Intent store = null;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if ("com.huawei.appmarket.intent.action.AppDetail".equals(i.getAction())) store = i;
        }
        assertNotNull("store not opened", store);
        assertEquals(main.getPackageName(), store.getStringExtra("APP_PACKAGENAME"));
        await(() -> server.requests.contains("/service/commentreport"));
    }

    /** On an oppo phone the prompt plays the app's star animation. */
    @Test
    public void oppoVipGetsTheAnimatedPrompt() throws Exception {
        server.user.put("isVip", 1);
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        UserManage.getUserBean().umChannel = "oppo";
        UserManage.getUserBean().appEnterCount = 1;
        CommentManager.instance = null;
        openMain();
        await(() -> onScreen(R.id.lottie_comment) != null
                && ((LottieAnimationView) onScreen(R.id.lottie_comment)).getComposition() != null);
    }

    /** The popup gets the application context and finds its activity through BasePopup's tracker, which the
     *  manifest's BasePopupInitializer starts when the process starts (as a new process here). */
    static MainActivity openMain() throws Exception {
        Field sdkApp = BasePopupSDK.class.getDeclaredField("mApplicationContext");
        sdkApp.setAccessible(true);
        sdkApp.set(null, null);
        Robolectric.setupContentProvider(BasePopupInitializer.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
