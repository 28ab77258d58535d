package com.fentedex.baselib.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.f0_2;

/**
 * Logs the end of a gallery scan started after a picture was saved.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        f0_2.r("devtrace 媒体库扫描完成 path = " + path + ", uri = " + uri);
    }
}
