package app.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fentedex.yijianchengpian.IApplication;

/**
 * Created once by IApplication. Tracks the activity in front through its lifecycle callbacks and
 * runs the setup that has to wait for the user's consent to the protocol.
 */
public class AppInitializer {

    public static AppInitializer instance;
    public static Application application;
    public static Context context;
    public static Activity currentActivity;

    public String homeActivityName;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    public static AppInitializer getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The activity in front, or the application when there is none. */
    public static Context getCurrentContext() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return application;
    }

    /** Setup that needs the protocol agreement; IApplication runs it at start once it was given. */
    public static void initAfterProtocol() {
        if (application != null) {
            context = application.getApplicationContext();
        }
        IApplication.isInitialized = true;
    }

    /** Called when the user agrees to the protocol in the splash screen's popup. */
    public static void initAfterAgree() {
        initAfterProtocol();
    }
}
