package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a local file with another app through the system share sheet.
 */
public final class ShareUtils {

    /**
     * @param path a local file path, or a content/http uri
     * @param type the MIME type, for example "video/*" or the family "video/"
     */
    public static void shareFile(Activity activity, String path, String type) {
        if (activity == null || path == null) {
            return;
        }
        // A local file goes out as a content uri of the app's FileProvider, which other apps may read.
        Uri uri = path.contains("://") ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type.endsWith("/") ? type + "*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
