/*
 * Runnable that shows a short toast saying the video could not be saved.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

public final class SaveFailToast implements Runnable{
    @Override
    public void run() {
        androidx.activity.ContextToastHelper.showToast("视频保存失败，请稍后重试", Toast.LENGTH_SHORT);
    }
}
