/*
 * Shows a short toast on the given activity with one of three fixed messages picked by mode. Mode
 * 0 is for no network, mode 1 for a failed product request, and any other value for a failed
 * listening preview. It needs a looper thread, normally the UI thread.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;

public final class ToastTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public ToastTask  (Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run () {
        switch (mode) {
            case 0:
                android.widget.Toast.makeText(activity,
                                "无法连接到网络", android.widget.Toast.LENGTH_SHORT)
                        .show();
                break;

            case 1:
                android.widget.Toast.makeText(activity,
                                "商品请求失败，请稍后重试", android.widget.Toast.LENGTH_SHORT)
                        .show();
                break;

            default:
                android.widget.Toast.makeText(activity,
                                "试听失败，请稍后重试", android.widget.Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
