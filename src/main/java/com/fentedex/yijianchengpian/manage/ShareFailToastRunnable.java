/*
 * Shows a short toast, with the given activity as context, saying that sharing failed; run it on
 * the UI thread, because Toast needs a Looper thread.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.widget.Toast;

public final class ShareFailToastRunnable implements Runnable {
    public final Activity activity;

    public ShareFailToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
