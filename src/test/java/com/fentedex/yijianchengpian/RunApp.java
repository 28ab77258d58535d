package com.fentedex.yijianchengpian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import backend.StandInBackend;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.ui.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app as its host would: the stand-in backend, the backend setting pointed at it, then the launcher
 * activity with the real IApplication; agrees to the consent dialog as a user would, follows each screen the app
 * opens and saves a screenshot of each under target/screens/. Run with: mvn -q test -Dtest=RunApp
 * (not matched by Surefire's default patterns, so the test run does not start it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class RunApp {
    private int shots;

    @Test
    public void run() throws Exception {
        // the device is online
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        StandInBackend backend = new StandInBackend();
        DataService.setBaseUrlOverride(backend.url());
        new File("target/screens").mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        shot(activity, "splash");
        View agree = null;
        for (View root : rootViews()) {
            View v = find(root, R.id.tv_protocol_agree);
            if (v != null) { shot(root, "consent"); agree = v; }
        }
        if (agree != null) { agree.performClick(); settle(); }
        activity = follow(activity);
        // the user opens the app again: consent is kept, and a registered user lands on the main screen
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        follow(activity);
        // online, the main screen opens the pay page over itself: its tabs stay in the window below
        View main = null;
        for (View root : rootViews()) if (findTabs(root) != null) main = root;
        com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout tabs = main == null ? null : findTabs(main);
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            shot(main, "MainActivity-tab" + i);
        }
        System.out.println("screens: " + shots + " in target/screens; requests to the stand-in backend: " + backend.requests);
        backend.stop();
    }

    /** Opens each screen the app starts from this one, as the system would, and saves a screenshot of each. */
    private Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 8; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            shot(activity, cls.getSimpleName());
        }
        return activity;
    }

    private static com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout findTabs(View v) {
        if (v instanceof com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout) return (com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout t = findTabs(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Popup windows hold their content in views that findViewById does not reach: walk the children. */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static java.util.List<View> rootViews() {
        return android.view.WindowManagerGlobal.getInstance().getWindowViews();
    }

    private void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    private void shot(View view, String name) throws Exception {
        if (view.getWidth() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        String file = "target/screens/" + (++shots) + "-" + name + ".png";
        try (FileOutputStream os = new FileOutputStream(file)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screen: " + file);
    }
}
