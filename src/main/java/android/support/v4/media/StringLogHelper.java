package android.support.v4.media;

import android.util.Log;

import androidx.lifecycle.AppLogger;

import java.util.Objects;

/** Small static helpers of the app: null check, string building and logging. */
public final class StringLogHelper {

    /** Returns obj, failing at once when it is null. */
    public static Object checkNotNull(Object obj) {
        return Objects.requireNonNull(obj);
    }

    /** A builder holding first followed by second. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** Logs msg with the exception's message as an error under tag. */
    public static void logError(String msg, Exception e, String tag) {
        Log.e(tag, msg + e.getMessage(), e);
    }

    /** Appends value to the message started in sb and logs it. */
    public static void appendAndLog(StringBuilder sb, Object value) {
        sb.append(value);
        AppLogger.logDebug(sb.toString());
    }
}
