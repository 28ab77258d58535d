package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.media.StringLogHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.FileDownParam;
import com.fentedex.baselib.mgr.UserManage;

import app.init.AppInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件操作工具类，提供文件复制、下载、读写等功能
 * 支持同步/异步操作及多种回调方式
 */
public final class FileUtils {
    
    /**
     * Static helpers only; the public constructor is never needed.
     */
    public FileUtils() {}

    /**
     * 删除指定路径的文件
     * @param filePath 要删除的文件路径
     */
    public static void delete(String filePath) {
        // Does nothing when the path does not exist, and the boolean result of delete() is
        // discarded.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 文件操作结果回调接口
     */
    public interface FileCallback {
        void onResult(String path);
    }

    /**
     * 同步复制文件
     * @param sourceFilePath 源文件路径
     * @param targetDirPath 目标目录
     * @param targetFileName 目标文件名
     * @param callback 复制结果回调
     */
    public static void copyFile(String sourceFilePath, String targetDirPath, 
                              String targetFileName, FileCallback callback) {
        File sourceFile = new File(sourceFilePath);
        // A missing source returns here without calling the callback.
        if (!sourceFile.exists()) {
            AppInitializer.getCurrentActivity();
            AppLogger.logInfo("原文件不存在！");
            return;
        }

        File targetFile = new File(targetDirPath, targetFileName);
        // An existing target is reported as-is, without comparing contents, so repeated copies to
        // the same name return the first file.
        if (targetFile.exists()) {
            callback.onResult(targetFile.getPath());
            return;
        }

        // A createNewFile failure is only logged; the copy below still tries to open the target.
        try {
            targetFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try (FileInputStream is = new FileInputStream(sourceFile);
             FileOutputStream os = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, byteRead);
            }
            callback.onResult(targetFile.getPath());
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported to the callback as an empty string instead of a path.
            callback.onResult("");
        }
    }

    public static ExecutorService executor;

    /**
     * 异步复制文件
     * @param sourceFilePath 源文件路径
     * @param targetDirPath 目标目录
     * @param targetFileName 目标文件名
     * @param callback 复制结果回调
     */
    public static void copyFileAsync(String sourceFilePath, String targetDirPath, 
                                   String targetFileName, FileCallback callback) {
        // Each call builds a new cached pool; this local shadows the static executor field, which
        // stays unassigned here.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new CoverTaskRunnable(sourceFilePath, targetDirPath, 
                                             targetFileName, callback, 0));
    }

    /** Downloads url into dirPath/fileName off the main thread; the callback gets the path, or "" on failure. */
    public static void download(String url, String dirPath, String fileName, FileCallback callback) {
        Executors.newCachedThreadPool().execute(new app.media.events.DownloadTaskRunnable(url, dirPath, fileName, callback, 1));
    }

    /**
     * 将输入流写入文件
     * @param dirPath 目录路径
     * @param fileName 文件名
     * @param inputStream 输入流
     * @param callback 完成回调
     */
    public static void writeStreamToFile(String dirPath, String fileName, 
                                       InputStream inputStream, FileCallback callback) {
        File file = new File(dirPath, fileName);
        try {
            // An existing file is not deleted, but FileOutputStream without append truncates it
            // before writing.
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, ch);
                }
                os.close();
            }
            if (callback != null) {
                // The callback receives the path only once the write has succeeded.
                callback.onResult(file.getPath());
            }
        } catch (Exception e) {
            // The failure is rethrown unchecked, and the caller tells the callback.
            throw new RuntimeException(e);
        }
    }

    /**
     * 文件下载回调接口
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure(String error, FileDownParam downParam);
    }

    /**
     * 下载流写入指定路径文件
     * @param activity 当前活动
     * @param downParam 下载参数
     * @param inputStream 输入流
     * @param callback 下载回调
     */
    public static void downloadToPath(Activity activity, FileDownParam downParam, 
                                    InputStream inputStream, DownloadCallback callback) {
        Context context = (Context) StringLogHelper.checkNotNull(activity);
        File file = new File(downParam.getOutPath());
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, ch);
                }
                os.close();
            }
        } catch (Exception e) {
            AppLogger.logDebug("dev downloadFileStreamPointPath_msg=" + e.getMessage());
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e.getMessage(), downParam);
                // Clearing the local callback stops the finally block from also reporting success
                // after a failure has been reported.
                callback = null;
            }
        } finally {
            // This line is logged on the failure path too.
            AppLogger.logDebug("dev downloadFileStreamPointPath_success");
            if (callback != null) {
                callback.onSuccess(file.getPath());
            }
        }
    }

    /**
     * 写入视频流到文件
     * @param filePath 文件路径
     * @param inputStream 输入流
     * @param callback 完成回调
     */
    public static void writeVideoStream(String filePath, InputStream inputStream, 
                                      FileCallback callback) {
        File file = new File(filePath);
        String resultPath = "";
        try {
            // Deleting and recreating means a stream that fails midway leaves a partial or empty
            // file, never the old contents.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                }
                fos.close();
            }
            resultPath = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is URL-encoded because it is appended to a "&msg=" parameter
            // string.
            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), 
                "downloadVideoStreamFail", "&msg=" + CommonUtils.urlEncode(e.getMessage()));
        } finally {
            if (callback != null) {
                // Locking on the callback serialises onResult when several concurrent writes share
                // one callback instance.
                synchronized (callback) {
                    callback.onResult(resultPath);
                }
            }
        }
    }

    /**
     * 下载文件流到指定目录
     * @param dirPath 目录路径
     * @param fileName 文件名
     * @param inputStream 输入流
     * @param callback 完成回调
     */
    public static void downloadFileStream(String dirPath, String fileName, 
                                        InputStream inputStream, FileCallback callback) {
        File file = new File(dirPath, fileName);
        String resultPath = "";
        try {
            // Same delete-then-create order as writeVideoStream, and failures are logged under the
            // same event name.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                }
                fos.close();
            }
            resultPath = file.getPath();
            Log.e("zzz", "downloadFileStream:下载成功 " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), 
                "downloadVideoStreamFail", "&msg=" + CommonUtils.urlEncode(e.getMessage()));
        } finally {
            if (callback != null) {
                synchronized (callback) {
                    callback.onResult(resultPath);
                }
            }
        }
    }

    /**
     * 检查文件是否大于指定大小
     * @param maxSize 最大大小（字节）
     * @param filePath 文件路径
     * @return 是否超过指定大小
     */
    public static boolean isFileLargerThan(long maxSize, String filePath) {
        // A null or empty path and a missing file both give false.
        if (TextUtils.isEmpty(filePath)) return false;
        return new File(filePath).exists() && getFileSize(filePath) > maxSize;
    }

    /**
     * 检查文件是否存在
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        return new File(filePath).exists();
    }

    /**
     * 获取文件大小
     * @param filePath 文件路径
     * @return 文件大小（字节）
     */
    public static long getFileSize(String filePath) {
        // File.length() returns 0 for a missing file, so a missing file and an empty one look the
        // same.
        return new File(filePath).length();
    }

    /**
     * 获取文件扩展名
     * @param path 文件路径
     * @return 文件扩展名（默认"mp4"）
     */
    public static String getFileExtension(String path) {
        // The last dot anywhere in the path counts, and a dot at index 0 or at the end falls back.
        // Examples: "a/b.tar.gz" gives "gz", "/x/clip" gives "mp4", "/a.b/c" gives "mp4".
        int lastDotIndex = path.lastIndexOf('.');
        if (lastDotIndex > 0 && lastDotIndex < path.length() - 1
                && lastDotIndex > path.lastIndexOf(File.separatorChar)) {
            return path.substring(lastDotIndex + 1);
        }
        return "mp4";
    }

    /**
     * 获取文件名
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        // split takes a regex, and trailing empty strings are dropped: "/a/b.mp4" and "/a/b/" give
        // "b.mp4" and "b". A path made only of separators yields an empty array, so indexing
        // throws.
        String[] parts = path.split(File.separator + "");
        return parts[parts.length - 1];
    }

    /**
     * 获取简化文件名
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileNameSimple(String path) {
        // Returns exactly the same result as getFileName.
        String[] parts = path.split(File.separator + "");
        return parts[parts.length - 1];
    }

    /**
     * 从Uri获取真实文件路径
     * @param activity 当前活动
     * @param uri 文件Uri
     * @return 真实文件路径
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        String path = "";
        try {
            // Returns "" rather than null when there is no row or on any exception, including a
            // missing DATA column.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, projection, 
                                                              null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 获取电影目录
     * @param subDir 子目录名
     * @return 目录路径
     */
    public static String getMoviesDir(String subDir) {
        // The doubled separator after "quatetor/" is collapsed when File normalises the path. The
        // result of mkdirs is not checked.
        String moviesDir = Environment.getExternalStorageDirectory().getPath() + 
                          File.separator + "Movies/quatetor/" + File.separator;
        File dir = new File(moviesDir, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 获取外部应用存储目录
     * @param context 上下文
     * @param subDir 子目录名
     * @return 目录路径
     */
    public static String getExternalQuatetorDir(Context context, String subDir) {
        context = (Context) ContextToastHelper.checkNotNull(context);
        // getExternalFilesDir may return null when external storage is unavailable, and exists()
        // would then throw.
        File dir = context.getExternalFilesDir("quatetor/" + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
