// Stand-in for the conversion SDK's activity tracker (not served): counts started activities.
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Timer;

public class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();
    public static boolean stopped;
    public static Timer timer;
    public static int started;

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) { started++; stopped = false; }
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) { if (--started <= 0) stopped = true; }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    };
}
