/*
 * Shows a short toast saying a retry is not possible while a video is still being made.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

public final class RetryBlockedToast implements Runnable {
    @Override
    public void run() {
        androidx.activity.ContextToastHelper.showToast("有在制作中的视频,无法进行重试", Toast.LENGTH_SHORT);
    }
}
