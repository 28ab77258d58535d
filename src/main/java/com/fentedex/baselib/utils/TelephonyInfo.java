/*
 * Reads the device ids of SIM slots 0 and 1 into a new TelephonyInfo on each call. Each slot is
 * read in its own try, so an exception, such as a refused permission or a missing slot, nulls only
 * that field.
 */
package com.fentedex.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's device ids (IMEI/MEID) of SIM slot 0 and 1; null where the system gives none. */
public final class TelephonyInfo {

    public String deviceId;
    public String secondDeviceId;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static TelephonyInfo getInstance(Context context) {
        TelephonyInfo info = new TelephonyInfo();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, both fields stay null.
        if (tm == null) {
            return info;
        }
        try {
            info.deviceId = tm.getDeviceId(0);
        } catch (Exception e) {
            info.deviceId = null;
        }
        try {
            info.secondDeviceId = tm.getDeviceId(1);
        } catch (Exception e) {
            info.secondDeviceId = null;
        }
        return info;
    }
}
