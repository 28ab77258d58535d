/*
 * Back-press callback that is enabled on construction and does nothing, so every back press is
 * consumed.
 */
package com.fentedex.yijianchengpian.ui.guide;

import androidx.activity.OnBackPressedCallback;

// 屏蔽系统回退，不做处理
public final class GuideLoadEngineBackBlocker extends OnBackPressedCallback {
    public GuideLoadEngineBackBlocker() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
