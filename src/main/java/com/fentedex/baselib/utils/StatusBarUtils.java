/*
 * Reads the status bar height from the platform dimension resource, and styles the status bar of
 * an activity. setStatusBarStyle first clears translucency and sets layout flags. It then picks
 * one of three ways to switch the icon colour: a reflective window call when build.prop reports a
 * high enough UI version code, a reflective flag on the window attributes when Build.DISPLAY
 * matches a version pattern, or plain system UI flags otherwise. It finally sets the bar colour.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 状态栏工具类
 * 提供Android系统状态栏高度获取和样式设置功能
 * 支持MIUI、Flyme等国产ROM的特殊处理
 */
public final class StatusBarUtils {
    
    /**
     * 获取状态栏高度
     * @param context Android上下文
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the resource is not found or lookup throws, so callers get 0 rather than an
        // exception.
        int result = 0;
        try {
            // 通过系统资源获取状态栏高度
            int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置状态栏样式
     * @param activity 目标Activity
     * @param statusBarColor 状态栏颜色
     * @param statusBarDarkMode 是否深色模式（true:深色图标 false:浅色图标）
     */
    public static void setStatusBarStyle(Activity activity, int statusBarColor, boolean statusBarDarkMode) {
        // 透明状态栏配置
        Window window = activity.getWindow();
        // Translucency is cleared here, because with it set the colour given to setStatusBarColor
        // at the end is not shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Sets the starting flags. setSystemUiVisibility replaces the whole value, so any later
        // call in the switch overwrites this set rather than adding to it.
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 识别ROM类型
        int extraFlagStatus = 0;
        // When StatusBarCompat reports light status bar support, ROM detection is skipped and the
        // plain flag path (3) is used.
        if (!StatusBarCompat.supportsLightStatusBar()) {
            // 判断MIUI版本代码是否不低于4
            boolean isMiuiV6 = false;
            // Reads build.prop from the system root directory. A missing file, an unreadable file
            // or a non-numeric version code is swallowed and leaves the check false.
            try (FileInputStream in = new FileInputStream(new File(
                    Environment.getRootDirectory(), "build.prop"))) {
                Properties prop = new Properties();
                prop.load(in);
                String versionCode = prop.getProperty(
                    "ro.miui.ui.version.code", null);
                // A version code of "5" selects the reflective path. "3" or an absent property
                // falls through to the display string check.
                if (versionCode != null && Integer.parseInt(versionCode) >= 4) {
                    isMiuiV6 = true;
                }
            } catch (Exception e) {}

            if (isMiuiV6) {
                extraFlagStatus = 1;  // MIUI标记
            } else {
                // 判断Flyme版本
                String display = Build.DISPLAY;
                boolean isFlymeV4 = false;
                if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
                    String[] displaySplit = display.split(" ");
                    for (String temp : displaySplit) {
                        if (temp.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                            isFlymeV4 = true;
                            break;
                        }
                    }
                }
                extraFlagStatus = isFlymeV4 ? 2 : 3;  // Flyme/原生标记
            }
        } else {
            extraFlagStatus = 3;  // 直接使用系统UI标记
        }

        // 应用不同的状态栏样式
        switch (extraFlagStatus) {
            // MIUI处理
            case 1:
                Window w = activity.getWindow();
                if (w != null) {
                    // setExtraFlags is looked up on the runtime window class. Any missing class,
                    // field or method is swallowed, leaving only the flags set at the start.
                    Class clazz = w.getClass();
                    try {
                        int darkModeFlag = 0;
                        Class layoutParams = Class.forName(
                            "android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField(
                            "EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        darkModeFlag = field.getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod(
                            "setExtraFlags", int.class, int.class);
                        if (statusBarDarkMode) {
                            // The call takes a value and a mask. Dark icons pass the flag as both,
                            // so the bit is set. Light icons pass 0 with the flag as the mask, so
                            // the bit is cleared.
                            extraFlagField.invoke(w, darkModeFlag, darkModeFlag);
                        } else {
                            extraFlagField.invoke(w, 0, darkModeFlag);
                        }
                        
                        // 同步系统UI标记
                        if (StatusBarCompat.supportsLightStatusBar()) {
                            if (statusBarDarkMode) {
                                activity.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            } else {
                                activity.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    } catch (Exception e) {}
                }
                break;
                
            // Flyme处理
            case 2:
                try {
                    // Works on the window's attributes object and writes it back with
                    // setAttributes. Changing the field alone does not reach the window.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The dark-icon bit is read from a static field, so null is passed as the
                    // instance. The bit is then set or cleared in the per-window flags without
                    // touching the other bits.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (statusBarDarkMode) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    activity.getWindow().setAttributes(lp);
                } catch (Exception e) {}
                break;
                
            // 原生Android处理
            case 3:
                // Dark icons use LIGHT_STATUS_BAR, which drops LAYOUT_STABLE and
                // LAYOUT_HIDE_NAVIGATION from the starting set. Light icons drop LIGHT_STATUS_BAR.
                View decorView = activity.getWindow().getDecorView();
                if (statusBarDarkMode) {
                    decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                break;
        }

        // 设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour only shows because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added just before
        // and translucency was cleared at the start.
        window.setStatusBarColor(statusBarColor);
    }
}
