package com.fentedex.baselib.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.AppLogger;

/**
 * Logs the end of a gallery scan started after a picture was saved.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        AppLogger.logDebug("devtrace 媒体库扫描完成 path = " + path + ", uri = " + uri);
    }
}
