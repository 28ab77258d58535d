/*
 * Runnable that shows a short toast saying the video was saved to the gallery.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

public final class SaveSuccessToast implements Runnable {
    @Override
    public void run() {
        androidx.activity.ContextToastHelper.showToast("视频已保存至相册", Toast.LENGTH_SHORT);
    }
}
