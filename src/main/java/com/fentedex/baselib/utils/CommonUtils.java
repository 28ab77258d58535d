/*
 * Static helpers used across the app: lenient number and date conversion, Chinese numeral
 * rendering, device and app identity lookups, network checks, screen size, and saving media to the
 * gallery. OS version, brand and model, channel and screen size are read once, cached in the
 * UserBean from UserManage or in PrefsHelper preferences, and reported through
 * UserManage.updateCollectInfo; the version code is reported on every call. Both network checks
 * end in hasInternetAccess, which posts a UI runnable through mainHandler whenever the network is
 * not validated. The Android 10+ gallery path runs buildVideoValues, then a MediaStore insert,
 * then copyFileToUri, then clears the pending flag.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.init.AppInitializer;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class CommonUtils {
    public static ArrayList list = new ArrayList();

    /** True once the activity is finishing or destroyed (Glide refuses such an activity). */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static final ArrayList pendingList = new ArrayList<Integer>();

    /**
     * Bound to the main looper, so a runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * milliseconds. Unparseable text is logged and yields 0. A new formatter is built on each call
     * because SimpleDateFormat is not thread-safe.
     */
    public static long parseDateTime(String dateTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = df.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return 0;
        return date.getTime();
    }

    /**
     * Parses the argument's toString as a BigDecimal. Null, blank or non-numeric input falls back
     * to zero instead of throwing: "12.50" keeps scale 2, while "abc" gives 0.
     */
    public static BigDecimal toBigDecimal(Object string) {
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(string.toString());
        } catch (Exception e) {
            bigDecimal = new BigDecimal("0");
        }
        return bigDecimal;
    }

    public static final String[] digitChars = {
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
    };

    /**
     * Indexed by digit position counted from the right. Index 0 is the units place and is empty, 4
     * is 万 and 8 is 亿, and 十/百/千 repeat inside each group of four.
     */
    public static final String[] unitChars = {
            "", "十", "百", "千", "万", "十", "百", "千", "亿", "十"
    };


    /**
     * Builds the numerals from the least significant digit, each time prefixing the digit and its
     * unit. The unit table covers the 10 digits an int can have; 万 and 亿 are written once per
     * group of four digits, and a run of zeros inside the number reads as one 零. Negative input
     * skips the loop and returns an empty string.
     */
    public static String numberToChinese(int number) {
        if (number == 0) {
            return digitChars[0];
        }

        StringBuilder result = new StringBuilder();
        int position = 0;
        boolean lastZero = false;

        while (number > 0) {
            int digit = number % 10;

            if (digit == 0) {
                // A zero writes 零 only when a nonzero digit is already to its right and the front
                // is not already 零. Trailing zeros therefore add nothing, and a run of zeros adds
                // one: 1005 builds 五, then 零五, then nothing, then 一千零五.
                if (!lastZero && result.length() > 0 && result.charAt(0) != digitChars[0].charAt(0)) {
                    result.insert(0, digitChars[0]);
                }
                // At the start of a four-digit group the group unit is written even though this
                // digit is zero, unless all four digits of the group are zero. For 100000,
                // position 4 has number 10, so 万 goes in before 十 and 一 are added; 100000000 has
                // number 10000 there and gets no 万.
                if (position % 4 == 0 && number % 10000 != 0) {
                    result.insert(0, unitChars[position]);
                }
                lastZero = true;
            } else {
                result.insert(0, unitChars[position]);
                result.insert(0, digitChars[digit]);
                lastZero = false;
            }

            number /= 10;
            position++;
        }

        // Drops a leading 一 before 十, so 10 reads 十 and 100000 reads 十万 rather than 一十万. A 一十
        // further inside the number stays.
        if (result.length() > 1 && result.charAt(0) == digitChars[1].charAt(0) && result.charAt(1) == unitChars[1].charAt(0)) {
            result.deleteCharAt(0);
        }

        return result.toString();
    }


    /**
     * Goes through a double and the "0" pattern, so fractional text rounds half-even: "2.5" gives
     * 2, "3.5" gives 4. Null, non-numeric text, or a value past int range (the rounded string then
     * fails parseInt) all return 0.
     */
    public static int toInt(Object obj) {
        try {
            DecimalFormat df = new DecimalFormat("0");
            String format = df.format(Double.parseDouble(obj.toString()));
            return Integer.parseInt(format);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rounds the same way as toInt but into a long. Values beyond double's 53-bit precision lose
     * their low digits before rounding, and anything past long range returns 0.
     */
    public static long toLong(Object obj) {
        try {
            DecimalFormat df = new DecimalFormat("0");
            String format = df.format(Double.parseDouble(obj.toString()));
            return Long.parseLong(format);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Streams srcFile into a content Uri opened through the resolver, as saveVideoToGallery does
     * after inserting a MediaStore row. It writes nothing unless both the running OS and the app's
     * targetSdkVersion are Android 10 (Q) or newer. An IOException is rethrown unchecked through
     * sneakyThrow, so callers see it without a throws clause.
     */
    public static void copyFileToUri(Context context, ContentResolver resolver, File srcFile, Uri dstUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            OutputStream os = resolver.openOutputStream(dstUri);
            Files.copy(srcFile.toPath(), os);
            os.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Form-encodes as UTF-8, so a space becomes "+" and "é" becomes "%C3%A9". Null input throws
     * inside the try and returns an empty string.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Hours are dropped: 3,725,000 ms (1 h 2 min 5 s) formats as "02:05". Fractions of a second
     * are truncated.
     */
    public static String formatMinutesSeconds(long milliseconds) {
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Hours do not wrap at 24: 3,725,000 ms gives "01:02:05" and 100 hours gives "100:00:00",
     * since %02d only sets a minimum width.
     */
    public static String formatHoursMinutesSeconds(long milliseconds) {
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);

    }

    public static ArrayList recentList = new ArrayList();

    /**
     * Returns the OS release string cached in the user bean. While that string is empty, it reads
     * Build.VERSION.RELEASE, saves the bean and then reports the value under osVersionLabel, so
     * each stored value is reported once.
     */
    public static String getAndroidVersion() {
        String androidversion = UserManage.getUserBean().phoneAndroidVersion;
        if (TextUtils.isEmpty(androidversion)) {
            androidversion = android.os.Build.VERSION.RELEASE;
            UserManage.getUserBean().phoneAndroidVersion = androidversion;
            UserManage.saveUserBean();
            UserManage.updateCollectInfo(UserManage.osVersionLabel, androidversion);
        }
        return androidversion;
    }

    /**
     * Reads the package's versionCode and reports it under appVersionLabel on every successful
     * call. If the package lookup fails, it returns 0 and reports nothing.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        String packname = ctx.getPackageName();
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    packname, 0);
            versionCode = packageInfo.versionCode;

            UserManage.updateCollectInfo(UserManage.appVersionLabel, versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns a persistent device id. It tries, in order, the value saved under uuid_deviceId, the
     * deviceId from TelephonyInfo, the wlan0 MAC from getMacAddress, DeviceIdUtils.getAndroidId,
     * and finally a random UUID. Each source is tried only while the result is still empty, and a
     * source that throws is logged and skipped. The chosen value is written back, so later calls
     * return the same id, a random UUID included, until preferences are cleared.
     */
    public static String getDeviceId(Context ctx) {
        PrefsHelper.getInstance();
        String sb = PrefsHelper.getPrefs().getString("uuid_deviceId", "");
        if (!TextUtils.isEmpty(sb)) return sb;
        try {
            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(ctx);
            sb = telephonyInfo.deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(sb)) {
                sb = getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (TextUtils.isEmpty(sb)) {
                sb = DeviceIdUtils.getAndroidId(ctx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(sb)) {
            sb = UUID.randomUUID().toString();
        }
        PrefsHelper.getPrefs().edit().putString("uuid_deviceId", sb).apply();
        return sb;
    }

    /**
     * True only when ctx is non-null, an active network exists and reports CONNECTED, and
     * hasInternetAccess confirms validation. That last call may also post its runnable to the main
     * thread.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            if (info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return ((CommonUtils.hasInternetAccess(ctx)));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true in every case except one: a connected network that hasInternetAccess reports as
     * validated. It also returns true when there is no current activity. Each failing case posts
     * its own runnable to the UI thread: ToastTask when there is no network, ToastRunnable type 0
     * when the network is not validated, UiCaseRunnable for a connected but not CONNECTED state,
     * and ActivityNoticeCaseRunnable when not connected.
     */
    public static boolean checkNetwork() {
        Activity activity = AppInitializer.getCurrentActivity();
        if (activity == null) return true;

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            activity.runOnUiThread(new ToastTask(activity, 0));
            return true;
        }
        if (info.isConnected()) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                if (!CommonUtils.hasInternetAccess(activity)) {
                    activity.runOnUiThread(new ToastRunnable(activity, 0));
                }
                // This is a second, separate query, and the return value comes from it rather than
                // from the check above. Each call that finds no validation posts its own runnable
                // through mainHandler.
                return ((!CommonUtils.hasInternetAccess(activity)));
            } else {
                activity.runOnUiThread(new androidx.activity.UiCaseRunnable(10, activity));
                return true;
            }
        } else {
            activity.runOnUiThread(new androidx.core.app.ActivityNoticeCaseRunnable(activity, 2));
            return true;
        }
    }

    /**
     * Returns the wlan0 hardware address as uppercase colon-separated hex, for example bytes 0A 1B
     * 2C give "0A:1B:2C", and caches it under MacAddress. Only an interface named wlan0 is
     * considered. If there is none, its address is null, or enumeration throws, the result is an
     * empty string and nothing is cached, so the next call scans again.
     */
    public static String getMacAddress() {
        PrefsHelper.getInstance();
        String macSerial = "";
        String str = PrefsHelper.getPrefs().getString("MacAddress", "");
        if (str.length() > 0) {
            macSerial = str;
        } else {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface networkInterface : all) {
                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte macByte : macBytes) {
                        res1.append(String.format("%02X:", macByte));
                    }

                    if (res1.length() > 0) {
                        // Removes the trailing colon left by the last "%02X:".
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    str = res1.toString();
                    PrefsHelper.getPrefs().edit().putString("MacAddress", str).apply();
                    macSerial = res1.toString();
                    return TextUtils.isEmpty(macSerial) ? "" : macSerial;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TextUtils.isEmpty(macSerial) ? "" : macSerial;
    }

    /**
     * Returns Build.BRAND for type 1 and Build.MODEL for any other type. If either cached field in
     * the user bean is empty, both fields are refreshed from Build, saved, and reported together
     * as "brand model" under deviceModelLabel.
     */
    public static String getPhoneModelOrBrand(int type) {
        String brand = UserManage.getUserBean().phoneBrand;
        String model = UserManage.getUserBean().phoneModel;
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            brand = Build.BRAND;
            model = Build.MODEL;
            UserBean userBean = UserManage.getUserBean();
            userBean.phoneBrand = brand;
            userBean.phoneModel = model;
            UserManage.saveUserBean();
            UserManage.updateCollectInfo(UserManage.deviceModelLabel, brand + " " + model);
        }
        if (type == 1) {
            return brand;
        } else {
            return model;
        }
    }


    /**
     * Builds MediaStore columns for an image in DCIM/<package>. RELATIVE_PATH is set only on
     * Android 10+, where MediaStore places the file by it. The MIME type is image/png whatever the
     * file holds, SIZE is the file's current length (0 if the file does not exist), and all three
     * date columns get the same timeMillis.
     */
    public static ContentValues buildImageValues(Context context, File saveFile, long timeMillis) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Images.Media.TITLE, saveFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Images.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Images.Media.SIZE, saveFile.length());
        return values;
    }


    /**
     * Returns the screen height in pixels from preferences once both screen_height and
     * screen_width are stored. If either is 0, both are measured from the default display,
     * committed synchronously and reported as "width*height". Because the pair is cached on the
     * first measurement, a later rotation does not change the returned value.
     */
    public static int getScreenHeight(Context context) {
        int savedHeight = PrefsHelper.getPrefs().getInt("screen_height", 0);
        int savedWidth = PrefsHelper.getPrefs().getInt("screen_width", 0);
        if (savedHeight != 0 && savedWidth != 0) return savedHeight;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        PrefsHelper.getPrefs().edit().putInt("screen_height", height).commit();
        PrefsHelper.getPrefs().edit().putInt("screen_width", width).commit();
        UserManage.updateCollectInfo(UserManage.screenResolutionLabel, width + "*" + height);
        return height;
    }

    /**
     * Mirror of getScreenHeight using the same two keys, so whichever runs first fills the cache
     * for both.
     */
    public static int getScreenWidth(Context context) {
        int savedHeight = PrefsHelper.getPrefs().getInt("screen_height", 0);
        int savedWidth = PrefsHelper.getPrefs().getInt("screen_width", 0);
        if (savedHeight != 0 && savedWidth != 0) return savedWidth;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        PrefsHelper.getPrefs().edit().putInt("screen_height", height).commit();
        PrefsHelper.getPrefs().edit().putInt("screen_width", width).commit();
        UserManage.updateCollectInfo(UserManage.screenResolutionLabel, width + "*" + height);
        return width;
    }

    /** A short toast over the app context; callers post it to the main thread. */
    public static void showToast(String text) {
        android.widget.Toast.makeText(AppInitializer.application, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the app channel. If the value from UserManage.getUmChannel is non-empty, it is
     * returned and reported only while its collect count for appChannelLabel is still 0. Otherwise
     * the channel is read from the manifest meta-data, reported, and stored in the user bean. If
     * the meta-data lookup throws, the error is logged and the empty value from getUmChannel is
     * returned.
     */
    public static String getUmengChannel() {
        String versionName = UserManage.getUmChannel();
        if (!TextUtils.isEmpty(versionName)) {
            String channel = UserManage.appChannelLabel;
            String count = String.valueOf(UserManage.getUserBean().personalCollect.get(channel).getCollectCount());
            if (Integer.valueOf(count) == 0) {
                UserManage.updateCollectInfo(UserManage.appChannelLabel, versionName);
            }
            return versionName;
        }
        try {
            PackageManager packageManager = AppInitializer.application.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppInitializer.application.getPackageName(), PackageManager.GET_META_DATA);
            versionName = applicationInfo.metaData.getString("UMENG_CHANNEL");
            UserManage.updateCollectInfo(UserManage.appChannelLabel, versionName);
            UserManage.getUserBean().umChannel = versionName;
            UserManage.saveUserBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Keeps the fallback text set above when the package lookup throws. A manifest without a
     * versionName gives null.
     */
    public static String getVersionName(Context context) {
        String versionName = "无法获取到版本号";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Video counterpart of buildImageValues with the MIME type video/mp4. The RELATIVE_PATH key
     * taken from MediaStore.Images.Media is the MediaColumns column that every media table
     * inherits, so it applies to the video row as well.
     */
    public static ContentValues buildVideoValues(Activity activity, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + activity.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Does nothing for a null EditText; otherwise it hides the soft keyboard using that field's
     * window token.
     */
    public static void hideKeyboard(EditText editText, FragmentActivity activity) {
        if (editText == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Unlike isActivityDestroyed, this accepts null and treats a null activity as invalid.
     * isActivityClosed below applies the same test.
     */
    public static boolean isActivityInvalid(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    public static boolean isActivityClosed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True only when the stored channel equals the literal below. A null channel throws inside the
     * try, is logged, and gives false.
     */
    public static boolean isHuawei() {
        try {
            String channel = UserManage.getUmChannel();
            if (channel.equals("huawei")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks ConnectivityManager whether the active network has NET_CAPABILITY_VALIDATED, meaning
     * the system has confirmed it reaches the internet. The result is logged on every call, and
     * every false result posts a PostedActionRunnable to the main thread through mainHandler.
     */
    public static boolean hasInternetAccess(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkCapabilities networkCapabilities = conMan.getNetworkCapabilities(conMan.getActiveNetwork());
        boolean connected = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        androidx.lifecycle.AppLogger.logDebug("网络是否可用 =》 " + connected);
        if (!connected) {
            mainHandler.post(new androidx.activity.PostedActionRunnable(10, context));
        }
        return connected;
    }


    /**
     * Reads the JVM properties http.proxyHost and http.proxyPort, and is true only with a
     * non-empty host and a port other than -1. A missing port counts as -1, but a non-numeric port
     * makes parseInt throw NumberFormatException out of this method.
     */
    public static boolean isProxySet() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort);

        return !TextUtils.isEmpty(proxyHost) && port != -1;
    }

    /**
     * Asks the SDK's IWXAPI whether its app is installed. Only if creating or querying it throws
     * does the method scan the installed packages for the package id below. A failure in that scan
     * is logged and gives false.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            return iwxapi.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
                final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
                if (pinfo != null) {
                    for (int i = 0; i < pinfo.size(); i++) {
                        String pn = pinfo.get(i).packageName;
                        if ("com.tencent.mm".equals(pn)) {
                            return true;
                        }
                    }
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Current local time in the same pattern parseDateTime reads, so the output parses back.
     * Precision is whole seconds, in the default locale and time zone.
     */
    public static String getCurrentTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }


    /**
     * Copies the video at filePath into the gallery and reports through callBack: 1 with an empty
     * message on success, 0 with the exception message on failure. Below Android 10 it writes a
     * file under the public DCIM/<package>/ folder and asks MediaScannerConnection to index it. On
     * 10+ it inserts a MediaStore row built by buildVideoValues and fills it through
     * copyFileToUri.
     */
    public static void saveVideoToGallery(Activity activity, String filePath, Contact.SaveVideoToLocationCallBack callBack) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            File pubicdcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File saveFile = new File(filePath);

            File targetDir = new File(pubicdcimDir, activity.getPackageName() + File.separator);
            if (!targetDir.exists()) {
                targetDir = new File(pubicdcimDir, activity.getPackageName() + File.separator);

                targetDir.mkdirs();
            }
            // targetDir now names the destination file, DCIM/<package>/<source name>;
            // FileOutputStream overwrites any file already there.
            targetDir = new File(pubicdcimDir, activity.getPackageName() + File.separator + saveFile.getName());
            BufferedOutputStream bufferedOutputStream = null;
            FileInputStream fileInputStream = null;
            try {

                fileInputStream = new FileInputStream(saveFile);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetDir));
                byte[] buffer = new byte[1024];
                int length = 0;
                // Copies in 1 KB chunks until read returns -1 at end of file.
                while ((length = fileInputStream.read(buffer)) > 0) {
                    bufferedOutputStream.write(buffer, 0, length);
                }
                MediaScannerConnection.scanFile(activity, new String[]{targetDir.getAbsolutePath()},
                        new String[]{"video/*"}, new MediaScanListener());
                callBack.onSaveResult(1, "");
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onSaveResult(0, e.getMessage());
            } finally {
                // Both streams are closed here whether the copy succeeded or failed. A failure to
                // close is only logged and does not change the result already sent to callBack.
                try {
                    if (fileInputStream != null)
                        fileInputStream.close();
                    if (bufferedOutputStream != null)
                        bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        } else {
            try {
                ContentResolver contentResolver = activity.getContentResolver();
                File saveFile = new File(filePath);

                ContentValues contentValues = CommonUtils.buildVideoValues(activity, saveFile, System.currentTimeMillis());
                Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                CommonUtils.copyFileToUri(activity, contentResolver, saveFile, uri);
                // The values are cleared so the update below changes only IS_PENDING. Setting it
                // to 0 makes the entry visible to other apps.
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                activity.getContentResolver().update(uri, contentValues, null, null);

                // Broadcasts a scan request for the new content Uri before success is reported.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(intent);
                callBack.onSaveResult(1, "");

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onSaveResult(0, e.getMessage());

            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // exception propagates unchanged. The RuntimeException return type lets callers write
        // "throw sneakyThrow(e)", so the compiler sees the calling method end there.
        throw (T) thrown;
    }

}
