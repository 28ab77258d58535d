package android.support.v4.media;

import android.util.Log;

import androidx.lifecycle.f0_2;

import java.util.Objects;

/** Small static helpers of the app: null check, string building and logging. */
public final class d_2 {

    /** Returns obj, failing at once when it is null. */
    public static Object d(Object obj) {
        return Objects.requireNonNull(obj);
    }

    /** A builder holding first followed by second. */
    public static StringBuilder f(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** Logs msg with the exception's message as an error under tag. */
    public static void h(String msg, Exception e, String tag) {
        Log.e(tag, msg + e.getMessage(), e);
    }

    /** Appends value to the message started in sb and logs it. */
    public static void i(StringBuilder sb, Object value) {
        sb.append(value);
        f0_2.r(sb.toString());
    }
}
