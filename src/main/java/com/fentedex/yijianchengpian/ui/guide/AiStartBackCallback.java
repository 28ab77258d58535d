/*
 * Enabled back-press callback with an empty handler: once registered, it consumes back presses and
 * the screen stays open.
 */
package com.fentedex.yijianchengpian.ui.guide;

import androidx.activity.OnBackPressedCallback;

/**
 * 处理返回键事件的回调类
 * 用于控制和自定义用户按下返回键时的行为
 */
public final class AiStartBackCallback extends OnBackPressedCallback {
    public AiStartBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        return;
    }
}
