/*
 * A Runnable that shows a "save failed, try again later" toast when run; SaveVideoCallback posts
 * it to the UI thread.
 */
package com.fentedex.yijianchengpian.ui;

/**
 * 显示保存失败提示的任务类
 */
public final class SaveFailToastTask implements Runnable {
    public SaveFailToastTask() {
    }

    @Override
    public final void run() {
        androidx.activity.ContextToastHelper.showToast("视频保存失败，请稍后重试", 0);
    }
}
