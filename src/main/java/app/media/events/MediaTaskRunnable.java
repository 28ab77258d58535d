/*
 * Runs one of three jobs chosen by taskType over four untyped slots. With 0 it forwards a
 * load-completed event to one listener. With 1 it downloads a URL into a directory and file
 * through FileUtils.writeStreamToFile. With any other value it reads a cached first video frame
 * and posts a cover resize to an adapter's main handler. Only the last branch touches UI, and it
 * does so by posting to that handler rather than running inline.
 */
package app.media.events;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.LoadEventInfo;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.misc.ExchangeListAdapter;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class MediaTaskRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MediaTaskRunnable(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                // dispatchLoadCompleted posts this; the dispatcher's window index and period id
                // are read at run time.
                mediaSourceEventListener.onLoadCompleted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            case 1:
                String url = (String) this.first;
                String dir = (String) this.second;
                String fileName = (String) this.third;
                FileUtils.FileCallback callback = (FileUtils.FileCallback) this.fourth;
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    // try-with-resources closes the response even when the file write throws.
                    // execute() blocks, so this branch needs a background thread.
                    try (Response response = DataService.getOkHttpClient().newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            // A status such as 404 becomes IOException "HTTP 404" and lands in the
                            // catch below.
                            throw new IOException("HTTP " + response.code());
                        }
                        FileUtils.writeStreamToFile(dir, fileName, response.body().byteStream(), callback);
                    }
                } catch (Exception e) {
                    // Unlike DownloadTaskRunnable, this path logs no analytics event and tolerates
                    // a null callback.
                    e.printStackTrace();
                    // An empty string signals failure, as in DownloadTaskRunnable.
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
                return;
            default:
                ExchangeListAdapter videoExchangeAdapter = (ExchangeListAdapter) this.first;
                VideoFrameCache videoFrameCache = (VideoFrameCache) this.second;
                VideoExchangeDBEntity videoExchangeDBEntity = (VideoExchangeDBEntity) this.third;
                ConstraintLayout constraintLayout = (ConstraintLayout) this.fourth;
                // getClass() makes a null adapter fail here, before the cache lookup.
                videoExchangeAdapter.getClass();
                Bitmap firstFrame = videoFrameCache.getFirstFrame(videoExchangeDBEntity.normalVideoPath);
                if (firstFrame != null) {
                    int width = firstFrame.getWidth();
                    int height = firstFrame.getHeight();
                    // Only the width and height are captured, so the bitmap itself is not handed
                    // to the UI thread.
                    videoExchangeAdapter.mainHandler.post(() -> videoExchangeAdapter.applyCoverSize(constraintLayout, videoExchangeDBEntity, width, height));
                    return;
                }
                // When no frame is cached, nothing is posted.
                return;
        }
    }
}
