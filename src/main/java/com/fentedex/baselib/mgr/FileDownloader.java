/*
 * Downloads a URL to a file path, sharing one request among all callers that ask for the same URL.
 * listenersByUrl maps each URL to the callbacks waiting on it. A non-empty list means a request is
 * in flight, so later callers are only added to it. Each outcome notifies the whole list and then
 * clears it, which lets the next call start a fresh request. The instance lock guards the lists
 * and is taken both by the synchronized methods and by the OkHttp callbacks.
 */
package com.fentedex.baselib.mgr;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.net.OkHttpDownloadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import text.TextBuilder;
import app.callback.TaskCallback;
import app.init.AppInitializer;
import interceptor.DownloadInterceptor;

public final class FileDownloader {
    /**
     * Created lazily by getInstance without locking.
     */
    public static FileDownloader instance;
    public HashMap<String,List<TaskCallback>> listenersByUrl = new HashMap();

    /**
     * Callers get onProgress(0) at once, then onFailure(path) after the file is fully written.
     * They get onStart() instead if the request fails, returns a non-2xx status or writing throws.
     * An empty URL, or one not starting with http, reaches no callback; only a toast is posted.
     */
    public final synchronized void downloadFile(final String url, final String path, TaskCallback callback){
        if(TextUtils.isEmpty(url) || !url.startsWith("http")){
            AppInitializer.getCurrentActivity().runOnUiThread(new DownloadFailureToast(url));
            return;
        }

        List<TaskCallback> listeners = getListeners(url);

        if(listeners.size() > 0){
            // Duplicate registration is checked with equals, so a callback is kept at most once
            // per URL.
            if(!listeners.contains(callback)){
                listeners.add(callback);
                Log.d("wdc","添加监听回调0");
            }else{
                Log.d("wdc","已在监听回调");
            }

            return;
        }else{
            listeners.add(callback);
            Log.d("wdc","添加监听回调1");
        }

        // At this point the list holds only the callback just added.
        for (TaskCallback listener : getListeners(url)) {
            listener.onProgress(0);
        }

        Log.d("wdc","立即回调更改UI");

        // 创建请求对象
        OkHttpClient client = OkHttpDownloadHelper.getClient(new DownloadInterceptor(this, 2, url));
        Request request = new Request.Builder().url(url).build();

        // 发送异步请求
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Download", ((TextBuilder)null).newBuilder("下载失败: ").append(e.getMessage()).toString());

                // The instance lock keeps this notify-and-clear from interleaving with a
                // downloadFile call that is adding a listener for the same URL.
                synchronized (FileDownloader.this) {
                    for (TaskCallback listener : getListeners(url)) {
                        listener.onStart();
                    }

                    getListeners(url).clear();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    InputStream is = response.body().byteStream();
                    File file = new File(path);
                    FileOutputStream fos = null;
                    try {
                        // 判断文件是否存在，如果不存在，则先创建
                        if (!file.exists()) {
                            // createNewFile throws if the parent folder is missing. That lands in
                            // the catch below and is reported like a failed request.
                            file.createNewFile();
                        }

                        // Opening the stream truncates any earlier file at path. Data is then
                        // copied in 1024-byte chunks.
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }

                        fos.close();
                        is.close();
                        AppLogger.logDebug("wdc downloadFileStreamPointPath_success");
                        FileDownloader.notifySuccess(FileDownloader.this,url,path);
                    } catch (Exception e) {
                        AppLogger.logDebug("wdc downloadFileStreamPointPath_msg=" + e.getMessage());
                        e.printStackTrace();

                        synchronized (FileDownloader.this) {
                            for (TaskCallback listener : getListeners(url)) {
                                listener.onStart();
                            }

                            getListeners(url).clear();
                        }
                    } finally {
                        if (fos != null) {
                            try { fos.close(); } catch (IOException ignored) { }
                        }
                        // Closing the response releases the connection on every path, including
                        // after an exception.
                        response.close();
                    }
                } else {
                    response.close();
                    synchronized (FileDownloader.this) {
                        for (TaskCallback listener : getListeners(url)) {
                            listener.onStart();
                        }

                        getListeners(url).clear();
                    }
                }
            }
        });
    }

    /**
     * Listeners run on the OkHttp thread while the lock is held, so a listener that touches views
     * must switch to the UI thread itself.
     */
    public static void notifySuccess(FileDownloader downloader, String url, String path){
        synchronized (downloader) {
            for (TaskCallback listener : downloader.getListeners(url)) {
                listener.onFailure(path);
            }
            downloader.getListeners(url).clear();
        }
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Creates and stores an empty list for an unseen URL, so callers always get the stored list
     * and their changes update the map.
     */
    public final synchronized List<TaskCallback> getListeners(String url) {
        List listeners = this.listenersByUrl.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            this.listenersByUrl.put(url, listeners);
        }
        return listeners;
    }
}
