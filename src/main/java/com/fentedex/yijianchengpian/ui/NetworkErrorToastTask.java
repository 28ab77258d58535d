/*
 * Runnable that shows a short "check the network and retry" toast when run.
 */
package com.fentedex.yijianchengpian.ui;

public final class NetworkErrorToastTask implements Runnable {
    @Override
    public final void run() {
        androidx.activity.ContextToastHelper.showToast("请检查网络后重试", 0);
    }
}
