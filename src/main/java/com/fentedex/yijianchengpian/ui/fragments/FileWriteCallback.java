/*
 * Result callback for a file write. It logs the returned path and, for a non-empty path, logs the
 * file size and posts a runnable carrying the path to the UI thread. The fragment's loading
 * indicator is hidden in every case, including an empty path.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import app.ui.misc.ExchangeRunnable;

import java.io.File;

import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

public final class FileWriteCallback implements FileUtils.FileCallback {

    public final ExchangeVideoFragment.WriteOwner owner;
    public final VideoFrameCache manager;

    public FileWriteCallback(ExchangeVideoFragment.WriteOwner owner, VideoFrameCache manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public void onResult(String path) {
        AppLogger.logError("写入成功 文件路径 = " + path);
        if (!TextUtils.isEmpty(path)) {
            // The size is bytes divided by 1024 twice. For example, 3,145,728 bytes logs as 3.0
            // mb.
            AppLogger.logError("写入成功 文件大小 = " + (new File(path).length() / 1024.0F / 1024.0F) + "mb");
            owner.fragment.fragmentActivity.runOnUiThread(new ExchangeRunnable(this, manager, path, 1));
        }
        // This runs after the post, not inside it, so loading is hidden even when nothing was
        // written.
        owner.fragment.hideLoading();
    }
}
