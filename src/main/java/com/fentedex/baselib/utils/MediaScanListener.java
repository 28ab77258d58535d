/*
 * Listener for MediaScannerConnection; onScanCompleted receives each scanned file's path and
 * content URI.
 */
package com.fentedex.baselib.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ArrayList<?> paths = CommonUtils.pendingList;
    }
}
