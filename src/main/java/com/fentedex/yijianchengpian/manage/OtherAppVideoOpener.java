/*
 * Hands a video file path to another app through OpenFileUtils, using the current activity and the
 * "video/" type prefix. openVideo is static, so the lazily built shared instance is not needed to
 * call it.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.util.Log;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.OpenFileUtils;

public final class OtherAppVideoOpener {
    public static volatile OtherAppVideoOpener instance;

    public static OtherAppVideoOpener getInstance() {
        if (instance == null) {
            synchronized (OtherAppVideoOpener.class) {
                if (instance == null) {
                    instance = new OtherAppVideoOpener();
                }
            }
        }
        return instance;
    }

    public static void openVideo(String path) {
        Activity activity = AppInitializer.getCurrentActivity();
        Log.d("wdc", "openByOther");
        OpenFileUtils.openWithOtherApp(activity, path, "video/");
    }
}
