// Stand-in for the string and reflection helpers of the device-security SDK (not served).
package common;

import java.lang.reflect.Method;

public class ViewFinder {
    public static Method currentApplicationMethod;

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Wraps a log line as the JSON payload the log-collect service takes. */
    public static String toLogPayload(String log) {
        return new org.json.JSONObject(java.util.Collections.singletonMap("log", log)).toString();
    }
}
