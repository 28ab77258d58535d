package androidx.lifecycle;

import android.util.Log;

import java.io.IOException;

import app.adapter.BaseView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The app's log helpers (r debug, s info, A error). An instance is the empty view / callback for
 * calls whose answer nobody reads.
 */
public class AppLogger implements BaseView, Callback {

    public static final String TAG = "yjcp";

    /** Reads the app-unique id reported with conversion events. */
    public static final app.device.UniqueIdProvider i = new app.device.UniqueIdProvider();

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        logDebug("request failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
