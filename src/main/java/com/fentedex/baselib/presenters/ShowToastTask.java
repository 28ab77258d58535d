/*
 * Runnable that shows a short toast on the given activity: mode 0 shows an order failure message,
 * and every other mode shows a save success message. As Toast requires, it must run on a thread
 * with a Looper, normally the UI thread.
 */
package com.fentedex.baselib.presenters;

import android.app.Activity;
import android.widget.Toast;

/**
 * 显示 toast
 */
public final class ShowToastTask implements Runnable {

    public final int mode;
    public final Activity activity;

    public ShowToastTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toast.makeText(activity, "下单失败，请联系在线客服", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
