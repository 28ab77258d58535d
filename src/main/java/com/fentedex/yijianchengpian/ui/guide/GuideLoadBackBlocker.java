/*
 * Consumes back presses while registered: it is enabled on construction, and its handler does
 * nothing.
 */
package com.fentedex.yijianchengpian.ui.guide;

import androidx.activity.OnBackPressedCallback;

/**
 * 引导加载页回退拦截：屏蔽系统回退，不做处理。
 */
public final class GuideLoadBackBlocker extends OnBackPressedCallback {
    public GuideLoadBackBlocker() {
        super(true);
    }
    @Override
    public final void handleOnBackPressed() {
    }
}
