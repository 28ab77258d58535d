package com.fentedex.baselib.utils;

import android.app.Activity;

import com.fentedex.baselib.R;

/**
 * Screen setup shared by the guide pages.
 */
public final class ActivityHelper {

    /** Colours the status and navigation bars with the guide's theme background. */
    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.ai_theme_bg));
        activity.getWindow().setNavigationBarColor(activity.getColor(R.color.ai_theme_bg));
    }
}
