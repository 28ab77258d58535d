/*
 * When run, shows a short toast on the stored activity: type 0 gives the network-unreachable
 * message and any other type the order-failed message. It touches UI, which is why checkNetwork
 * posts it with runOnUiThread.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {

    public final int type;
    public final Activity activity;

    public ToastRunnable(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run(){
        switch (type) {
            case 0:
                Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, "下单失败，请稍候重试", Toast.LENGTH_SHORT).show();

        }
    }
}
