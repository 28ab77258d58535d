package com.fentedex.baselib.utils;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * The one countdown the pay popups share: whoever starts a countdown stores its timer here, so the
 * next popup (or its dismissal) can cancel it.
 */
public final class CountdownHelper {

    public static volatile CountdownHelper instance;

    public final Activity activity;

    /** The running countdown, or null. */
    public CountDownTimer timer;

    public CountdownHelper(Activity activity) {
        this.activity = activity;
    }

    /** Told of every tick (two-digit hours, minutes, seconds; three-digit milliseconds) and of the end. */
    public interface CountdownListener {
        void onTick(String hour, String minute, String second, String millisecond);

        void onFinish();
    }
}
