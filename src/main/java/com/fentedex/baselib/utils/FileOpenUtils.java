package com.fentedex.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

/**
 * Opens a local file in another app. The file is scanned first, so the other app receives a
 * content:// uri from the media store rather than a file path.
 */
public final class FileOpenUtils {

    public static void openFile(Context context, String filePath, String mimePrefix) {
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        final Context appContext = context.getApplicationContext();
        final String mimeType = mimePrefix.endsWith("/") ? mimePrefix + "*" : mimePrefix;
        MediaScannerConnection.scanFile(appContext, new String[]{filePath}, new String[]{mimeType}, (path, uri) -> {
            if (uri == null) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "打开方式");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(chooser);
        });
    }
}
