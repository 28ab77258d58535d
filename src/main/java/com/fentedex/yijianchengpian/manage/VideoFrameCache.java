/*
 * Process-wide singleton that extracts and caches the first frame of local video files and reads
 * their duration, using MediaMetadataRetriever. A frame is decoded on the first request for a path
 * and reused from the map afterwards. A missing file or a failed decode yields null for a frame
 * and 0 for a duration, and each retriever is released on every path.
 */
package com.fentedex.yijianchengpian.manage;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AppLogger;

import java.io.File;
import java.util.HashMap;

public final class VideoFrameCache {
    /**
     * Declared volatile so getInstance's double-checked locking never hands out a reference before
     * the constructor has finished.
     */
    public static volatile VideoFrameCache instance;
    /**
     * Keyed by file path; getFirstFrame adds entries and nothing in this class removes them.
     */
    public final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public VideoFrameCache() {
        super();
        new Handler(Looper.getMainLooper());
    }

    public final Bitmap getFirstFrame(String path) {
        Bitmap cache = this.bitmapCache.get(path);
        AppLogger.logError("获取第一帧 - cache=" + cache);
        AppLogger.logError("获取第一帧 - 路径=" + path);
        // A stored null still counts as a miss here, so a path whose decode returned null is
        // retried on the next call.
        if (cache == null) {
            if (!new File(path).exists()) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // Asks for the frame at time 0 microseconds, which is the start of the video.
                cache = retriever.getFrameAtTime(0);
            } catch (Exception e) {
                return null;
            } finally {
                // The finally block also runs when the catch block returns, so the retriever is
                // released on both success and failure.
                releaseQuietly(retriever);
            }
            this.bitmapCache.put(path, cache);
        }
        return cache;
    }

    /**
     * Returns the duration in milliseconds as stored in the file's metadata; for example, a value
     * of "15320" becomes 15320L.
     */
    public static long getVideoDuration(String path) {
        if (!new File(path).exists()) {
            return 0L;
        }
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata is treated as 0.
            if (duration == null) {
                duration = String.valueOf(0);
            }
            return Long.parseLong(duration);
        } catch (Exception e2) {
            e2.printStackTrace();
            return 0L;
        } finally {
            releaseQuietly(retriever);
        }
    }

    /**
     * Release errors are swallowed so they cannot replace the method's result or exception.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * The unsynchronized first check skips locking once the instance exists, and the second check
     * stops two threads from both creating one.
     */
    public static VideoFrameCache getInstance() {
        if (instance == null) {
            synchronized (VideoFrameCache.class) {
                if (instance == null) {
                    instance = new VideoFrameCache();
                }
            }
        }
        return instance;
    }

    // ======================== PlayerHost Interface ========================

    public interface PlayerHost {
    }

}
