package com.fentedex.baselib.utils;

import android.os.Build;

public final class StatusBarCompat {

    /** Light (dark-icon) status bars are standard from Android 6.0. */
    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
