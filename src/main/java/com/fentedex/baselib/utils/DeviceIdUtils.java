/*
 * Collects the OAID, IMEI, Android ID and Wi-Fi MAC, caches each one in shared preferences, and
 * reports it to UserManage.updateCollectInfo when it is read from the system or accepted rather
 * than taken from the cache. initUserCode reads all of them. Only when UserManage holds no user
 * code does resolveUserCode pick the first usable identifier, in the order OAID, IMEI, Android ID,
 * MAC, and createUserId hash it into the stored code. The static oaid, imei and androidId fields
 * hold the last values read, and setOaid accepts a value only while the static oaid is still null.
 */
package com.fentedex.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.init.AppInitializer;
import com.fentedex.baselib.mgr.UserManage;
import feedback.ImageFeedbackCallback;
import text.TextBuilder;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备ID获取工具类
 */
public final class DeviceIdUtils {

    // 无效的ID集合（包含常见测试值）
    public static final ArrayList<String> invalidIds = new ArrayList<>(Arrays.asList(
            "0000000000000000",
            "00000000-0000-0000-0000-000000000000",
            "0000000000000000000000000000000000000000000000000000000000000000",
            "00000000000000000000000000000000"
    ));

    // 无效的MAC地址集合
    public static final ArrayList<String> invalidMacs = new ArrayList<>(Arrays.asList(
            "020000000000",
            "02:00:00:00:00:00",
            "00:02:00:00:00:00"
    ));

    /**
     * Set by setOaid to the first valid OAID it accepts; once non-null, every later setOaid call
     * is skipped.
     */
    public static String oaid;
    /**
     * Overwritten by each getDeviceImei call with the cached or freshly read value.
     */
    public static String imei;
    /**
     * Overwritten by each getAndroidId call with the cached or freshly read value.
     */
    public static String androidId;


    /**
     * 保存OAID（带回调）
     */
    public static void setOaid(Context context, String oaid2, IdCallback callback) {

        androidx.lifecycle.AppLogger.logDebug(TextBuilder.of("devtrace setDeviceID theOAID -> ").append(oaid).toString());
        androidx.lifecycle.AppLogger.logDebug("devtrace setDeviceID oaid -> " + oaid2);
        // Accepts the value only while no OAID has been taken in this process, and only if it is
        // non-empty and not one of the placeholders in invalidIds.
        if (oaid == null && !TextUtils.isEmpty(oaid2) && !invalidIds.contains(oaid2)) {
            oaid = oaid2;
            String newOaid = oaid2;
            try {
                // Masks the value for reporting as its first four chars, nine asterisks and its
                // last four chars, e.g. abcd1234wxyz becomes abcd*********wxyz. A value shorter
                // than four chars makes substring throw, so that value is reported unmasked.
                String theHead = oaid2.substring(0, 4);
                String theBottom = oaid2.substring(oaid2.length() - 4, oaid2.length());
                String other = "*********";
                newOaid = theHead + other + theBottom;
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserManage.updateCollectInfo(UserManage.oaidLabel, newOaid);
        } else {
            // A rejected value fires onSkipped and leaves preferences untouched.
            callback.onSkipped();
            return;
        }
        // 检查缓存
        final String localOaid = getOaidFromPrefs(context);
        // An OAID already stored under diao is kept, and in this case neither callback fires.
        if (!TextUtils.isEmpty(localOaid)) {
            return;
        }
        androidx.lifecycle.AppLogger.logInfo("dbg setDeviceID OAID5:" + oaid2);
        // commit writes synchronously, so getOaidFromPrefs sees the value by the time onSaved
        // runs.
        context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).edit().putString("diao", oaid2).commit();
        callback.onSaved();
    }

    /**
     * 回调接口
     */
    public interface IdCallback {
        void onSaved();  // 保存OAID时触发
        void onSkipped(); // 跳过保存时触发
    }

    /**
     * Each getter call here also fills its cache and may report to UserManage, even when a user
     * code already exists and the values go unused.
     */
    public static String initUserCode(Context context) {
        String deviceOAID = getOaidFromPrefs(context);
        String deviceIMEI = getDeviceImei(context);
        String deviceAndroid_id = getAndroidId(context);
        String deviceMac = getMacAddress(context);
        String userCode = UserManage.getUserCode("initUserCode");
        androidx.lifecycle.AppLogger.logDebug("user code -> " + userCode);
        if (TextUtils.isEmpty(userCode)) {
            userCode = resolveUserCode(deviceOAID, deviceIMEI, deviceAndroid_id, deviceMac);
            UserManage.getUserBean().userCode = userCode;
            UserManage.saveUserBean();
            // With no stored OAID, the new user code itself is saved as the OAID through setOaid,
            // so later getOaidFromPrefs calls return it. setOaid still skips if the static oaid
            // was set earlier in this process.
            if (TextUtils.isEmpty(deviceOAID)) {
                setOaid(context, userCode, new IdCallback() {
                    @Override
                    public void onSaved() {
                    }

                    @Override
                    public void onSkipped() {
                    }
                });
            }
        }
        return userCode;
    }

    /**
     * Uses the first non-empty source in the order OAID, IMEI, Android ID, MAC, and passes over a
     * MAC listed in invalidMacs. A chosen value of unknown, or no usable source at all, makes
     * createUserId seed from a random UUID instead.
     */
    public static String resolveUserCode(String oaid, String imei, String androidId, String mac) {
        if (!TextUtils.isEmpty(oaid)) {
            return createUserId(oaid, "oaid", oaid.equals("unknown"));
        } else if (!TextUtils.isEmpty(imei)) {
            return createUserId(imei, "imei", imei.equals("unknown"));
        } else if (!TextUtils.isEmpty(androidId)) {
            return createUserId(androidId, "androidid", androidId.equals("unknown"));
        } else if (!TextUtils.isEmpty(mac) && !invalidMacs.contains(mac)) {
            return createUserId(mac, "mac", mac.equals("unknown"));
        } else {
            return createUserId("", "", true);
        }
    }

    /**
     * Hashes the literal prefix yjcp plus the seed with md5, giving 32 lowercase hex chars, and
     * stores the result as the user bean's code. With isRandom the id is ignored, the source label
     * becomes uuid, and each call yields a different code.
     */
    public static String createUserId(String id, String source, boolean isRandom) {
        String seed;
        if (isRandom) {
            source = "uuid";
            seed = UUID.randomUUID().toString();
        } else {
            seed = id;
        }
        String prefix = "yjcp";
        String userCode = DeviceIdUtils.md5(prefix + seed);
        Log.d("dbg", "devtrace createUserId - " + source + "=" + seed);
        Log.d("dbg", "devtrace createUserId - " + userCode);
        UserManage.getUserBean().userCode = userCode;
        UserManage.saveUserBean();
        return userCode;
    }

    /**
     * 用于获取OAID - Android Q 以上的设备ID
     */
    public static String getOaidFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
        // Returns an empty string when nothing is stored under diao.
        String deviceOAID = prefs.getString("diao", "");
        return deviceOAID;
    }

    /**
     * 获取androind_id
     */
    public static String getAndroidId(@NonNull Context context) {
        // An empty cached value, including an empty result stored after an earlier system read,
        // sends the code back to the system on every call.
        androidId = PrefsHelper.getPrefs().getString("androidId", "");
        android.support.v4.media.StringLogHelper.appendAndLog(TextBuilder.of("getAndroidId 本地 _androidId -> "), androidId);
        if (androidId.isEmpty()) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                PrefsHelper.getPrefs().edit().putString("androidId", androidId).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result from the system becomes an empty string before it is reported.
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }

            // The report runs whenever the system was queried, even when the value came back
            // empty.
            UserManage.updateCollectInfo(UserManage.androidIdLabel, androidId);
            android.support.v4.media.StringLogHelper.appendAndLog(new StringBuilder().append("getAndroidId 从系统获取 Android Id => "), androidId);
        }
        return androidId;
    }


    /**
     * 用于生产 Android 10 以下设备的唯一Id
     */
    public static String getDeviceImei(Context context) {
        // null means no lookup has been stored yet; once any value, even an empty one, is saved
        // under imei, later calls return it without querying again.
        imei = PrefsHelper.getPrefs().getString("imei", null);
        if (imei == null) {
            try {
                imei = getImei(context);
                // When getImei yields nothing, falls back to TelephonyInfo: it uses secondDeviceId
                // only when that is non-null and deviceId is empty, and deviceId in every other
                // case.
                if (TextUtils.isEmpty(imei)) {
                    TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
                    boolean isDualSIM = telephonyInfo.secondDeviceId != null ? true : false;
                    if (isDualSIM) {
                        if (TextUtils.isEmpty(telephonyInfo.deviceId)) {
                            imei = telephonyInfo.secondDeviceId;
                        } else {
                            imei = telephonyInfo.deviceId;
                        }
                    } else {
                        imei = telephonyInfo.deviceId;
                    }
                }
            } catch (Throwable e) {

            }
            // If either lookup fails, imei is left null or empty, and it is saved as an empty
            // string so the lookup is not repeated.
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }

            PrefsHelper.getPrefs().edit().putString("imei", imei).apply();
            UserManage.updateCollectInfo(UserManage.imeiLabel, imei);
        }
        android.support.v4.media.StringLogHelper.appendAndLog(TextBuilder.of("getDevice getImei = "), imei);
        return imei;
    }

    /**
     * Returns the cached imei pref if it is non-empty. Otherwise, on API 26 and above, it calls
     * TelephonyManager.getImei and caches the result as is. Below 26 it calls getImei by
     * reflection and then falls back to CommonUtils.getDeviceId, whose value is returned early
     * only when it is exactly 15 chars. Any Throwable, such as a missing phone permission, ends at
     * the final store of whatever imei holds.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = PrefsHelper.getPrefs().getString("imei", "");
        if (!imei.isEmpty()) {
            return imei;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Android SDK >= 26(8.0)
            if (Build.VERSION.SDK_INT >= 26) {
                imei = telephonyManager.getImei();
                PrefsHelper.getPrefs().edit().putString("imei", imei).apply();
                return imei;
            }
            // Android SDK < 26
            try {
                if (TextUtils.isEmpty(imei)) {
                    Class<?> telephonyManagerClass = telephonyManager.getClass();
                    Method getImei = telephonyManagerClass.getDeclaredMethod("getImei");
                    getImei.setAccessible(true);
                    imei = (String) getImei.invoke(telephonyManager);
                }
            } catch (Exception ignored) {
            }

            if (TextUtils.isEmpty(imei)) {
                imei = CommonUtils.getDeviceId(AppInitializer.application);
                PrefsHelper.getPrefs().edit().putString("imei", imei).apply();
                if (imei != null && imei.length() == 15) {
                    return imei;
                }
            }
        } catch (Throwable e) {
        }
        PrefsHelper.getPrefs().edit().putString("imei", imei).apply();
        return imei;
    }

    /**
     * Returns an empty string for empty or null input or when MD5 is unavailable. Otherwise it
     * returns 32 lowercase hex chars, two per digest byte.
     */
    public static String md5(String str) {
        byte[] hash;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算后获得字节数组,这就是那128位了
            hash = md.digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            //错误一般不会发生，除非jdk不支持md5算法
            return "";
        }
        //下面的运算就是根据那个byte[]来构造一个String
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            //&0xff 转为无符号值，toHexString的作用是返回此参数的十六进制字符串表示形式
            String intString = Integer.toHexString(b & 0xff);
            // A byte such as 0x0a gives the single digit a, so a leading 0 is added to keep every
            // byte two chars wide.
            if (intString.length() == 1) {
                sb.append("0");
            }
            sb.append(intString);
        }
        //返回这个字符串
        return sb.toString();
    }

    /**
     * A null preference value means no lookup is cached. readWlanMac returns a string on every
     * path, so its result, even an empty one, is cached and reported once. Any Throwable makes the
     * method return whatever mac held at that point.
     */
    public static String getMacAddress(@NonNull Context context) {
        String mac = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            mac = preferences.getString(ImageFeedbackCallback.getMacKey(), null);
            if (mac == null) {
                mac = readWlanMac();
                androidx.lifecycle.AppLogger.logDebug("devtrace getMacAddress mac -> " + mac);
                if (mac != null) {
                    preferences.edit().putString(ImageFeedbackCallback.getMacKey(), mac).commit();
                }
                UserManage.updateCollectInfo(UserManage.macLabel, mac);
            }
        } catch (Throwable e) {
        }
        return mac;
    }

    /**
     * Scans the network interfaces for wlan0 and formats its hardware address as uppercase hex
     * joined by colons, e.g. bytes 02 00 00 00 00 00 become 02:00:00:00:00:00, which is listed in
     * invalidMacs and so ignored by resolveUserCode. No wlan0, a null address or an exception all
     * give an empty string.
     */
    public static String readWlanMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                androidx.lifecycle.AppLogger.logDebug("devtrace acsParams getMacFromHardware nif.getName:" + nif.getName());
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    androidx.lifecycle.AppLogger.logDebug("devtrace acsParams getMacFromHardware macBytes:" + b);
                    // %02X prints a negative byte as its unsigned two-digit value, e.g. -1 becomes
                    // FF.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon left by the loop.
                    res1.deleteCharAt(res1.length() - 1);
                }
                androidx.lifecycle.AppLogger.logDebug("devtrace acsParams getMacFromHardware mac:" + res1);
                return TextUtils.isEmpty(res1.toString()) ? "" : res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
