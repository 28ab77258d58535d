package com.fentedex.yijianchengpian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;

/** The application start sets up the holders and activity tracking, and defers the post-consent init. */
@RunWith(RobolectricTestRunner.class)
public class IApplicationTest {

    /** Runs IApplication.onCreate as a new process would (the initializer is made once per process). */
    static IApplication startProcess() {
        IApplication app = (IApplication) RuntimeEnvironment.getApplication();
        AppInitializer.instance = null;
        AppInitializer.currentActivity = null;
        IApplication.isInitialized = false;
        app.onCreate();
        return app;
    }

    @Test
    public void startSetsUpTheAppAndWaitsForConsent() {
        IApplication app = startProcess();
        assertSame(app, AppContextHolder.getInstance().appContext);
        assertSame(app, AppServiceManager.getInstance().host);
        assertSame(app, AppInitializer.application);
        assertEquals(MainActivity.class.getName(), AppInitializer.getInstance().homeActivityName);
        // No consent stored yet: the post-consent setup has not run.
        assertFalse(IApplication.isInitialized);
        // The lifecycle callbacks track the activity in front.
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(shown, AppInitializer.getCurrentActivity());

        // A later start, after consent was given, runs the post-consent setup at once.
        PrefsHelper.getPrefs().edit().putBoolean("protocol_agree", true).commit();
        startProcess();
        assertTrue(IApplication.isInitialized);
    }
}
