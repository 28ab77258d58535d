/*
 * Checks that a video URL answers before playback by sending a HEAD request through a client with
 * short timeouts. It then routes each outcome to the current activity's UI thread. A 200 hands the
 * play view to VideoUriLoader. A 404, any other status, or a connection failure shows a toast,
 * hides the loading indicator and logs a "videoPlay" event describing the failure. checkVideoUrl
 * is static and keeps no state between calls, so it can be used without the singleton accessor.
 */
package com.fentedex.baselib.mgr;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ContextToastHelper;

import app.pelletor.VideoUriLoader;
import app.init.AppInitializer;
import text.TextBuilder;

import com.fentedex.baselib.utils.CommonUtils;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VideoUrlChecker {
    /**
     * volatile makes a thread that reads a non-null instance in getInstance see it fully
     * constructed, which the double-checked locking below depends on.
     */
    public static volatile VideoUrlChecker instance;

    public VideoUrlChecker() {
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static VideoUrlChecker getInstance() {
        if (instance == null) {
            synchronized (VideoUrlChecker.class) {
                if (instance == null) {
                    instance = new VideoUrlChecker();
                }
            }
        }
        return instance;
    }

    // Probes the video URL with a HEAD request and reports the outcome to the play view.
    public static void checkVideoUrl(final String videoUrl, final VideoPlayView view) {
        // A new client is built on every call, with 5-second connect and read limits, so an
        // unreachable host reaches onFailure quickly instead of leaving the loading state up.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).build();
        // The request goes through DataService.applyBaseUrlOverride before enqueue. enqueue runs
        // the call on OkHttp's worker threads, so both callbacks below run off the main thread.
        client.newCall(com.fentedex.baselib.net.DataService.applyBaseUrlOverride(new Request.Builder().url(videoUrl).head().build())).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException exception) {
                // Toasts and view calls must run on the UI thread, so the failure handling is
                // posted to the current activity instead of running on the OkHttp thread.
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ContextToastHelper.showToast("无法连接到视频地址", 0);
                        VideoPlayView videoPlayView = view;
                        if (videoPlayView != null) {
                            // The cast assumes the view passed in is an PelleTorPlayActivity;
                            // any other VideoPlayView would throw ClassCastException here.
                            PelleTorPlayActivity pelleTorPlayActivity = (PelleTorPlayActivity) videoPlayView;
                            pelleTorPlayActivity.hideLoading();
                            // The event parameter reads like "&msg=playFail&url=<encoded
                            // url>&error=<encoded message>", with the URL-encoded exception
                            // message as the error detail.
                            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay", TextBuilder.startWith("&msg=playFail&url=").append(CommonUtils.urlEncode(videoUrl)).append("&error=").append(CommonUtils.urlEncode(exception.getMessage())).toString());
                        }
                    }
                });
            }

            @Override
            public final void onResponse(Call call, Response response) {
                // Closing first releases the connection. code() can still be read afterwards
                // because the status is kept on the Response, and a HEAD reply carries no body to
                // read.
                response.close();
                if (response.code() == 200) {
                    VideoPlayView videoPlayView = view;
                    if (videoPlayView != null) {
                        PelleTorPlayActivity pelleTorPlayActivity = (PelleTorPlayActivity) videoPlayView;
                        // Success posts only a VideoUriLoader built from the activity. Unlike the
                        // error branches, it shows no toast and does not call hideLoading here.
                        AppInitializer.getCurrentActivity().runOnUiThread(new VideoUriLoader(pelleTorPlayActivity));
                    }
                } else if (response.code() == 404) {
                    // onResponse also runs on an OkHttp thread, so the 404 handling is posted to
                    // the UI thread just as the failure path is.
                    AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ContextToastHelper.showToast("视频内容失效,请重新生成", 0);
                            VideoPlayView videoPlayView = view;
                            if (videoPlayView != null) {
                                PelleTorPlayActivity pelleTorPlayActivity = (PelleTorPlayActivity) videoPlayView;
                                // The 404 log takes the URL from the activity's videoPath rather
                                // than the videoUrl argument. It also adds interval, which is
                                // System.currentTimeMillis() minus the parsed addTime of the
                                // activity's history item.
                                UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay", TextBuilder.startWith("&msg=playFail&url=").append(CommonUtils.urlEncode(pelleTorPlayActivity.videoPath)).append("&code=404&interval=").append(System.currentTimeMillis() - CommonUtils.parseDateTime(pelleTorPlayActivity.historyItem.addTime)).toString());
                                pelleTorPlayActivity.hideLoading();
                            }
                        }
                    });
                } else {
                    AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ContextToastHelper.showToast("视频加载失败", 0);
                            VideoPlayView videoPlayView = view;
                            if (videoPlayView != null) {
                                ((PelleTorPlayActivity) videoPlayView).hideLoading();
                                // The status is read inside the runnable, after close. For
                                // example, a 503 reply logs "&msg=playFail&url=<encoded
                                // url>&code=503".
                                UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay", TextBuilder.startWith("&msg=playFail&url=").append(CommonUtils.urlEncode(videoUrl)).append("&code=").append(response.code()).toString());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * This type declares no methods. Every callback above therefore reaches hideLoading, videoPath
     * and historyItem only through the PelleTorPlayActivity cast.
     */
    public static interface VideoPlayView {
    }
}
