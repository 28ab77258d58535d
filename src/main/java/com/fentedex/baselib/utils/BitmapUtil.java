/*
 * Saves a bitmap as a JPEG file and chooses between two paths by the size of a full-quality JPEG
 * encoding. If that encoding fits the target, the bitmap is written at its original size with
 * quality 90. Otherwise it is re-encoded at quality 80, decoded back at half width and height, and
 * that smaller bitmap is written at quality 80.
 */
package com.fentedex.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.init.AppInitializer;

public final class BitmapUtil {

    /**
     * 压缩bitmap并保存到文件，超过目标大小时宽高缩小到50%
     * @param targetSize 压缩的目标大小，单位kb
     * @param inBitmap 原始bitmap
     */
    public static void compressAndSaveBitmap(int targetSize, Bitmap inBitmap, String absPath) {
        // The target is in kilobytes; targetSize 200 gives a limit of 204800 bytes, compared
        // against the quality-100 encoding below.
        int targetSizeBytes = targetSize * 1024;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        inBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        androidx.lifecycle.AppLogger.logDebug("devanna compressAndSaveBitmapToFile formatFileSize = "+ Formatter.formatFileSize(AppInitializer.application, bytes.length));
        androidx.lifecycle.AppLogger.logDebug("devanna compressAndSaveBitmapToFile targetSizeBytes = "+ targetSizeBytes);
        if (bytes.length <= targetSizeBytes){//原始尺寸，质量压缩到90%
            FileOutputStream out = null;
            try {
                File file = new File(absPath);
                out = new FileOutputStream(file);
                inBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Closed here and again in closeQuietly; the finally call matters only when an
                // exception skipped this one, and a second close on a FileOutputStream does
                // nothing.
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(out);
            }
            return;
        }
        baos.reset();
        inBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        bytes = baos.toByteArray();
        long beforeSaveFileAbsBytes = bytes.length;

        //宽高，都缩小到50%,避免oom
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 4000 x 3000 bitmap decodes to 2000 x 1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap realBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        androidx.lifecycle.AppLogger.logDebug("devanna compressAndSaveBitmapToFile before save to file = "+ Formatter.formatFileSize(AppInitializer.application, beforeSaveFileAbsBytes));
        FileOutputStream out = null;
        try {
            File file = new File(absPath);
            out = new FileOutputStream(file);
            // Only this single halving is applied, and the written file is not compared with the
            // target again.
            realBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(FileOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
