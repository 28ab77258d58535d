package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

/**
 * Shows the "save failed, retry later" message. SaveResultCallback posts it to the UI thread.
 */
public final class SaveFailToast implements Runnable {
    @Override
    public void run() {
        androidx.activity.n_2.e("视频保存失败，请稍后重试", Toast.LENGTH_SHORT);
    }
}
