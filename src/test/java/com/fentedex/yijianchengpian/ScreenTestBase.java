package com.fentedex.yijianchengpian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.init.AppInitializer;
import backend.StandInBackend;

/**
 * Screens of the jobs after consent, against the stand-in backend: the real IApplication runs, the
 * device is online, and the user is a plain (not VIP, no points) user of an ordinary channel.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected IApplication app;
    protected StandInBackend server;

    @Before
    public void startApp() throws Exception {
        app = (IApplication) RuntimeEnvironment.getApplication();
        // IApplication sets these up once per process; a later test gets a new application object.
        if (AppInitializer.application != app) {
            AppContextHolder.getInstance().appContext = app;
            AppServiceManager.getInstance().host = app;
            AppServiceManager.getInstance().context = app;
            AppInitializer.application = app;
            app.registerActivityLifecycleCallbacks(AppInitializer.getInstance().lifecycleCallbacks);
        }
        AppInitializer.currentActivity = null;
        DbMigrationHelper.daoSession = null;
        PrefsHelper.getPrefs().edit().putBoolean("protocol_agree", true).commit();
        AppInitializer.initAfterProtocol();
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "xiaomi";
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server = new StandInBackend();
        DataService.setBaseUrlOverride(server.url());
        // The app drops a second tap on the same view within 500 ms; taps of two tests are apart.
        Thread.sleep(550);
    }

    @After
    public void stopServer() throws InterruptedException {
        DataService.setBaseUrlOverride(null);
        server.stop();
        // replies still on their way reach the main looper in this test, not at the next one's start,
        // where no application is set yet; what they do on a screen the test has left is not its job.
        // A reply handled there may send one more request, so the drain runs a few rounds.
        for (int round = 0; round < 3; round++) {
            Thread.sleep(round == 0 ? 200 : 100);
            try {
                idle();
            } catch (RuntimeException lateReplyOnALeftScreen) {
            }
        }
    }

    /** Runs the main looper (and its clock) until done, for up to 10 s of real time. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The first activity of that class the app started since the last call, or null. */
    protected Intent started(Class<?> cls) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The view with that id in a window now on screen (an activity, dialog or popup), or null. */
    protected static View onScreen(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = find(root, id);
            if (v != null && root.isAttachedToWindow()) return v;
        }
        return null;
    }

    /** findViewById by walking the tree (BasePopup's window root does not pass the search on). */
    static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
