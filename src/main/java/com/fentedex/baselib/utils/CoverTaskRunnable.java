/*
 * Runs one of two background jobs picked by taskType, and casts the four argument slots to types
 * that depend on that choice. Type 0 downloads a URL with the shared OkHttp client and hands the
 * body stream to FileUtils.writeStreamToFile; any failure goes to the callback as an empty string.
 * Every other type loads the first frame of an exchange video from VideoFrameCache and posts it to
 * an image view through the adapter's main-thread handler.
 */
package com.fentedex.baselib.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.ui.misc.ExchangeListAdapter;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class CoverTaskRunnable implements Runnable {

    /**
     * 0 selects the download and any other value selects the cover update.
     */
    public final int taskType;
    /**
     * Holds the URL for type 0 or the ExchangeListAdapter for other types; the later slots follow
     * the same split, so a slot that does not match taskType fails with ClassCastException in run.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public CoverTaskRunnable(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                String str3 = (String) this.thirdArg;
                FileUtils.FileCallback fileCallback = (FileUtils.FileCallback) this.fourthArg;
                try {
                    Request request = new Request.Builder().url(str).get().build();
                    // try-with-resources closes the response, and its body stream with it, after
                    // writeStreamToFile returns or throws.
                    try (Response response = DataService.getOkHttpClient().newCall(request).execute()) {
                        // A non-2xx status is thrown so it takes the same catch and callback path
                        // as a network error, e.g. a 404 gives the message HTTP 404.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        FileUtils.writeStreamToFile(str2, str3, response.body().byteStream(), fileCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty string signals failure, as in DownloadTaskRunnable.
                    if (fileCallback != null) {
                        fileCallback.onResult("");
                    }
                }
                return;
            }
            default: {
                ExchangeListAdapter videoExchangeAdapter = (ExchangeListAdapter) this.firstArg;
                VideoExchangeDBEntity videoExchangeDBEntity = (VideoExchangeDBEntity) this.secondArg;
                VideoFrameCache videoFrameCache = (VideoFrameCache) this.thirdArg;
                QuateTorClipCornerImageView quateTorClipCornerImageView = (QuateTorClipCornerImageView) this.fourthArg;

                Bitmap bitmap = null;
                // With no local path the bitmap stays null, so the posted setImageBitmap(null)
                // clears whatever image the view showed before.
                if (TextUtils.isEmpty(videoExchangeDBEntity.exchangeVideoPath)) {
                    androidx.lifecycle.AppLogger.logInfo("更新封面图 本地路径");
                } else {
                    bitmap = videoFrameCache.getFirstFrame(videoExchangeDBEntity.exchangeVideoPath);
                }
                // 在主线程更新 UI
                Bitmap finalBitmap = bitmap;
                videoExchangeAdapter.mainHandler.post(() -> {
                    quateTorClipCornerImageView.setImageBitmap(finalBitmap);
                });
                System.gc();
                return;
            }
        }
    }

}
