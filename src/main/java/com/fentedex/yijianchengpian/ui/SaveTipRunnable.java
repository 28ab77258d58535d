/*
 * Shows a toast asking the user to save to the phone to view.
 */
package com.fentedex.yijianchengpian.ui;

public final class SaveTipRunnable implements Runnable {
    @Override
    public final void run() {
        androidx.activity.ContextToastHelper.showToast("请保存到手机端进行查看", 0);
    }
}
