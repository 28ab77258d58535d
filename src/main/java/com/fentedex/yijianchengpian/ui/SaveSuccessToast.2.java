package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

/**
 * Shows the "saved to gallery" message. SaveResultCallback posts it to the UI thread.
 */
public final class SaveSuccessToast implements Runnable {
    @Override
    public void run() {
        androidx.activity.n_2.e("视频已保存至相册", Toast.LENGTH_SHORT);
    }
}
