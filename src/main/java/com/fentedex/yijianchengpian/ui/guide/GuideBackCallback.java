/*
 * Enabled back-press callback whose empty handler consumes back presses, so the registering
 * activity stays open.
 */
package com.fentedex.yijianchengpian.ui.guide;

import androidx.activity.OnBackPressedCallback;

public final class GuideBackCallback extends OnBackPressedCallback {
    public GuideBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // 禁用返回键操作，防止用户退出页面
    }
}
