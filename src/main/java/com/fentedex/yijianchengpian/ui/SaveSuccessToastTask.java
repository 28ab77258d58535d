/*
 * A Runnable that shows a "video saved to album" toast; SaveVideoCallback posts it after a
 * successful gallery save.
 */
package com.fentedex.yijianchengpian.ui;

/**
 * 显示保存成功提示的任务类
 */
public final class SaveSuccessToastTask implements Runnable {
    public SaveSuccessToastTask() {
    }

    @Override
    public final void run() {
        androidx.activity.ContextToastHelper.showToast("视频已保存至相册", 0);
    }
}
