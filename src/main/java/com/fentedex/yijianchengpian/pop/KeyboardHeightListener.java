/*
 * Listens for global layout passes on the root layout and measures how much of the screen the soft
 * keyboard covers. It then sets the owning dialog's mask view height to that amount, or to zero
 * when no keyboard is judged open.
 */
package com.fentedex.yijianchengpian.pop;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogAdjustPicDescribe ownerPopup;
    public final ConstraintLayout rootLayout;
    public Rect visibleFrame;

    public KeyboardHeightListener(DialogAdjustPicDescribe dialog, ConstraintLayout container) {
        this.ownerPopup = dialog;
        this.rootLayout = container;
    }

    // Resizes the mask view to the soft keyboard's height
    @Override
    public final void onGlobalLayout() {
        // The rectangle is allocated on the first callback and reused on every later one.
        if (this.visibleFrame == null) {
            this.visibleFrame = new Rect();
        }

        this.rootLayout.getWindowVisibleDisplayFrame(this.visibleFrame);
        int screenHeight = this.ownerPopup.context.getResources().getDisplayMetrics().heightPixels;
        // This is the height hidden below the visible frame. With a 2000 px screen and a frame
        // bottom of 1200, it is 800, which is above the 400 px (20%) threshold, so the mask
        // becomes 800 px tall.
        int keyboardHeight = screenHeight - this.visibleFrame.bottom;
        ViewGroup.LayoutParams maskParams = this.ownerPopup.maskView.getLayoutParams();
        int previousHeight = maskParams.height;
        if ((double) keyboardHeight > (double) screenHeight * 0.2D) {
            maskParams.height = keyboardHeight;
            AppLogger.logInfo("devlog 软键盘展示 = " + keyboardHeight);
        } else {
            maskParams.height = 0;
            AppLogger.logInfo("devlog 软键盘隐藏");
        }

        AppLogger.logError("kbHeight = " + previousHeight + "，params.height = " + maskParams.height);
        // setLayoutParams requests a new layout, which fires this listener again, so params are
        // applied only when the height actually changed.
        if (previousHeight != maskParams.height) {
            this.ownerPopup.maskView.setLayoutParams(maskParams);
        }
    }
}
