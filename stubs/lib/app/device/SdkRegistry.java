// Stand-in for the conversion SDK's registry (not served): keeps the base params of every event.
package app.device;

import android.content.Context;

import org.json.JSONObject;

public class SdkRegistry {
    private static SdkRegistry instance;
    public final BaseParams baseParams = new BaseParams();
    public SdkOptions options;

    public static synchronized SdkRegistry init(Context context, SdkOptions options) {
        if (instance == null) instance = new SdkRegistry();
        instance.options = options;
        return instance;
    }

    public static class BaseParams {
        public final Object value = new JSONObject();
    }
}
