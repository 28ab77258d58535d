/*
 * A Runnable that shows a short "video playback error" toast through the application context. The
 * player activity posts it to the UI thread when MediaPlayer reports an unknown error for a task
 * video.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

import app.init.AppInitializer;

/**
 * 显示播放错误提示的任务类
 */
public final class ShowErrorToastTask implements Runnable {
    public ShowErrorToastTask() {
    }

    @Override
    public final void run() {
        Toast.makeText(AppInitializer.application, "视频播放错误", Toast.LENGTH_SHORT).show();
    }
}
