/*
 * Static accessors over the private "sp_config" SharedPreferences of AppContextHolder's context,
 * plus the audit-mode rule used by CommentManager.isCommentBlocked. Each accessor fetches the
 * preferences through getPrefs, so AppContextHolder must be set up before any call. Writers using
 * commit write synchronously on the calling thread, while those using apply write in the
 * background.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;

import app.init.AppInitializer;

public final class PrefsHelper {
    /**
     * For the one channel checked here, the result is true unless audit is nonzero and InstallAttribution.b is
     * not 1. In that case it is true only while a proxy or VPN is active. Other channels are in
     * audit mode only when audit is 0, and a missing key defaults to 1, meaning off.
     */
    public static boolean isAuditMode () {
        if (UserManage.getUmChannel().equals("vivo")) {
            // Here a missing audit key reads as 0, so this channel with no stored value skips the
            // network test and returns true below.
            if (getPrefs().getInt("audit", 0) != 0 && androidx.lifecycle.InstallAttribution.b != 1) {
                boolean wifiProxy = CommonUtils.isProxySet();
                Context context = AppInitializer.application;
                boolean vpn;
                // Any exception from the connectivity lookup counts as no VPN.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    if (info != null && info.isConnected()) {
                        vpn = true;
                    } else {
                        vpn = false;
                    }
                } catch (Exception e) {
                    vpn = false;
                }
                // Example: audit=1 and b=0 with no proxy and no VPN gives false. With a VPN up,
                // the pair is logged and sent as an event, and the method returns true.
                if (!wifiProxy && !vpn) {
                    return false;
                }
                androidx.lifecycle.AppLogger.logDebug("xyz wifiProxy" + "=" + wifiProxy + "," + "vpn" + "=" + vpn);
                UserManage.logEventWithParam(AppInitializer.application, "vpn_wifi", "&vpn=" + vpn + "&wifi=" + wifiProxy);
                return true;
            }
            // Computed only for the log line; this path returns true whatever its value.
            boolean auditSwitchOpen = getPrefs().getInt("audit", 0) == 0;
            androidx.lifecycle.AppLogger.logDebug("xyz 实名认证=" + auditSwitchOpen + ",OPPO_AIA=" + androidx.lifecycle.InstallAttribution.b);
            return true;
        }
        // Default 1 means a missing key leaves other channels out of audit mode.
        return getPrefs().getInt("audit", 1) == 0;
    }

    public static String getLastVideoTaskSet () {
        return getPrefs().getString("RECORD_LAST_VIDEO_TASK_SET", "");
    }

    public static String getLastDrawId () {
        return getPrefs().getString("RECORD_LAST_DRAWID", "");
    }

    public static long getRegisterTimeMillis () {
        // 0 when nothing has been stored.
        return getPrefs().getLong("register_time_millis", 0);
    }

    public static void setLastPictureType (int type) {
        // commit blocks until the value is written to disk.
        getPrefs().edit().putInt("RECORD_LAST_CREATE_PICTURE_TYPE", type).commit();
    }

    public static String getVideoWatchState () {
        return getPrefs().getString("VIDEOWATCHSTATE", "");
    }

    public static void setRenewal (boolean isRenewal) {
        getPrefs().edit().putBoolean("is_renewal", isRenewal).apply();
    }
    public static void setUserState (int state) {
        getPrefs().edit().putInt("user_state", state).apply();
    }
    public static void setFunnelEvent (String event) {
        getPrefs().edit().putString("FUNNELOMITEVENT", event).commit();
    }
    /**
     * Looks up the context on each call. The framework caches SharedPreferences by name, so
     * repeated calls share one object.
     */
    public static SharedPreferences getPrefs () {
        return AppContextHolder.getInstance()
                .appContext
                .getApplicationContext()
                .getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static Boolean isStoragePermissionDenied () {
        // Unboxed from getBoolean, so it is never null; false until markStoragePermissionDenied
        // runs.
        return getPrefs().getBoolean("STORE_PERMISSION_DENIED", false);
    }

    public static void markStoragePermissionDenied () {
        getPrefs().edit().putBoolean("STORE_PERMISSION_DENIED", true).apply();
    }

    public static volatile PrefsHelper instance;

    /**
     * Double-checked lazily built instance; CommentManager's constructor calls this.
     */
    public static PrefsHelper getInstance () {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }

        return instance;
    }
}
