/*
 * Runs one of two jobs chosen by taskType over four untyped slots. With 0 it forwards a
 * load-cancel event from an EventDispatcher to one listener, and dispatchLoadCanceled posts
 * exactly this. With any other value it downloads a URL into a directory and file name and reports
 * to a FileUtils.FileCallback, logging an analytics event when the download fails.
 */
package app.media.events;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.LoadEventInfo;

import app.init.AppInitializer;
import text.TextBuilder;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class DownloadTaskRunnable implements Runnable {
    public final int taskType;
    /**
     * What each slot holds depends on taskType, so callers must pass values in the order run()
     * casts them, or run() throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DownloadTaskRunnable(Object first, Object second, Object third, Object fourth, int taskType) {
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
                // windowIndex and mediaPeriodId are read from the dispatcher when the task runs,
                // not when it was posted.
                mediaSourceEventListener.onLoadCanceled(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            default:
                String url = (String) this.first;
                String dir = (String) this.second;
                String fileName = (String) this.third;
                FileUtils.FileCallback callback = (FileUtils.FileCallback) this.fourth;
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    // execute() blocks until the response arrives, so this branch needs a
                    // background thread.
                    Response response = DataService.getOkHttpClient().newCall(request).execute();
                    try {
                        // A non-2xx status such as 404 becomes IOException "HTTP 404", so it takes
                        // the same failure path as network errors.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        FileUtils.downloadFileStream(dir, fileName, response.body().byteStream(), callback);
                    } finally {
                        // Closing in finally releases the connection even when the stream copy
                        // throws.
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The event parameter carries both the URL-encoded URL and the URL-encoded
                    // error message.
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "downloadVideoFail", TextBuilder.create("&url=").append(CommonUtils.urlEncode(url)).append("&msg=").append(CommonUtils.urlEncode(e.getMessage())).toString());
                    callback.onResult("");
                }
        }
    }
}
