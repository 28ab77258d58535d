package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a file with another installed app, chosen by the user.
 */
public final class OpenFileUtils {

    /**
     * @param path       a local file path, or a content/http uri
     * @param typePrefix the MIME type family, for example "video/"
     */
    public static void openWithOtherApp(Activity activity, String path, String typePrefix) {
        // A local file goes out as a content uri of the app's FileProvider, which other apps may read.
        Uri uri = path.contains("://") ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, typePrefix + "*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, "选择打开方式"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
