/*
 * Resolves content Uris in two ways. getDataColumn queries the media DATA column for a file system
 * path. copyUriToCache reads the Uri's display name and streams its content into a cache file of
 * that name. Both return null instead of throwing when the lookup or copy fails, and the cache
 * copy closes its cursor and streams through closeQuietly on every path.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * URI工具类
 * 提供从Uri获取文件路径、复制文件到应用缓存等功能
 */
public final class UriUtils {
    
    
    /**
     * 从Uri获取文件真实路径
     * @param activity 当前活动
     * @param uri 文件Uri
     * @param selection 查询条件
     * @param selectionArgs 查询参数
     * @return 文件真实路径，失败返回null
     */
    public static String getDataColumn(Activity activity, Uri uri, 
                                      String selection, String[] selectionArgs) {
        String[] projection = { MediaStore.Images.Media.DATA };
        try {
            ContentResolver resolver = activity.getContentResolver();
            // Try-with-resources closes the cursor even when the method returns from inside the
            // block.
            try (Cursor cursor = resolver.query(uri, projection, selection, 
                                               selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA);
                    return cursor.getString(columnIndex);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached when the query returns no cursor or no rows.
        return null;
    }

    /**
     * 将Uri指向的文件复制到应用缓存目录
     * @param activity 当前活动
     * @param uri 要处理的文件Uri
     * @return 缓存文件的绝对路径，失败返回null
     */
    public static String copyUriToCache(Activity activity, Uri uri) {
        // Kept outside the try so that finally can close whatever was opened before a failure.
        Cursor returnCursor = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // 获取原始文件名
            returnCursor = activity.getContentResolver().query(uri, 
                                                                    null, null, null, null);
            // A null cursor, a missing DISPLAY_NAME column (index -1) or an empty result each make
            // a later call throw. The catch then turns that into a null return.
            int nameIndex = returnCursor.getColumnIndex(
                OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String fileName = returnCursor.getString(nameIndex);

            // 创建目标缓存文件，只取名称部分，防止路径穿越
            File targetFile = new File(activity.getCacheDir(), new File(fileName).getName());

            // 复制文件内容
            in = activity.getContentResolver().openInputStream(uri);
            // An existing cache file with the same display name is truncated and overwritten.
            out = new FileOutputStream(targetFile);
            // 缓冲区至少1KB，避免available()为0时读取陷入死循环
            byte[] buffer = new byte[Math.max(1024, Math.min(in.available(), 1024 * 1024))];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }

            // 关闭资源
            returnCursor.close();
            in.close();
            out.close();
            return targetFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(returnCursor);
            closeQuietly(in);
            closeQuietly(out);
        }
        // Returned after any failure. A partly written cache file from a failed copy is left in
        // place.
        return null;
    }

    /**
     * Skips null and swallows any exception from close, so one failing close does not stop the
     * rest in finally.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
