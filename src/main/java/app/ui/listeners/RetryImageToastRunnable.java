/*
 * Shows a toast asking the user to pick another image and try again.
 */
package app.ui.listeners;

import androidx.activity.ContextToastHelper;

public final class RetryImageToastRunnable implements Runnable {
    @Override
    public final void run() {
        ContextToastHelper.showToast("请更换图片后重试", 0);
    }
}
