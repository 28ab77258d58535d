/*
 * Shows a fixed toast message when run, for posting onto the UI thread.
 */
package com.fentedex.baselib.utils;

public final class ServiceConfigTask implements Runnable {

    @Override
    public void run() {
        androidx.activity.ContextToastHelper.showToast("采用service配置", 0);
    }
}
