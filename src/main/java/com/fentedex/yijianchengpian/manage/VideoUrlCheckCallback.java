/*
 * Checks whether a video URL is reachable and updates a player screen based on the HTTP status. A
 * 200 reply hides loading and posts SetVideoSourceTask to the player. A 404 shows an "expired
 * content, regenerate" toast, hides loading and posts a ScreenCaseRunnable. Any other status shows
 * a load-failed toast and logs a "videoPlay" event that includes the URL and the status code. A
 * connection failure shows a cannot-connect toast and logs the URL and the error message. The host
 * is cast to AiVideoPlayActivity, so the player host must be that activity.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.ui.AiVideoPlayActivity;
import com.fentedex.yijianchengpian.ui.SetVideoSourceTask;

import app.init.AppInitializer;
import text.TextBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoUrlCheckCallback implements okhttp3.Callback {
    /**
     * May be null; if it is, the UI changes and event logging that need it are skipped, but the
     * toasts still appear.
     */
    public final VideoFrameCache.PlayerHost activity;
    /**
     * Kept only for the event log, where it is URL-encoded as a parameter.
     */
    public final String url;

    public VideoUrlCheckCallback(VideoFrameCache.PlayerHost host, String url) {
        super();
        this.activity = host;
        this.url = url;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // OkHttp delivers failures on a background thread, so the toast and logging are posted to
        // the current activity's UI thread.
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                androidx.activity.ContextToastHelper.showToast("无法连接到视频地址", 0);
                VideoFrameCache.PlayerHost host = VideoUrlCheckCallback.this.activity;
                if (host != null) {
                    // The URL and error message are URL-encoded so that characters such as "&"
                    // cannot break the query-style parameter string.
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay",
                            ((TextBuilder) null).create("&msg=playFail&url=").append(CommonUtils.urlEncode(VideoUrlCheckCallback.this.url))
                            .append("&error=").append(CommonUtils.urlEncode(iOException.getMessage())).toString());
                }

            }
        });
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response response) {
        // Only the status code is used, so the body is released straight away.
        response.close();
        // The status code is still readable after close() because only the body is released.
        if (response.code() == 200) {
            VideoFrameCache.PlayerHost host = this.activity;
            if (host != null) {
                // The host is assumed to be an AiVideoPlayActivity; any other PlayerHost would
                // throw ClassCastException here.
                AiVideoPlayActivity playActivity = (AiVideoPlayActivity) host;
                playActivity.hideLoading();
                playActivity.runOnUiThread(new SetVideoSourceTask(playActivity));
            }
        } else if (response.code() == 404) {
            // The toast runs through the current activity rather than the host, so it still
            // appears when the host is null.
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    androidx.activity.ContextToastHelper.showToast("视频内容失效,请重新生成", 0);
                    VideoFrameCache.PlayerHost host = VideoUrlCheckCallback.this.activity;
                    if (host != null) {
                        AiVideoPlayActivity playActivity = (AiVideoPlayActivity) host;
                        playActivity.hideLoading();
                        playActivity.runOnUiThread(new androidx.activity.ScreenCaseRunnable(22, playActivity));
                    }

                }
            });
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    androidx.activity.ContextToastHelper.showToast("视频加载失败", 0);
                    VideoFrameCache.PlayerHost host = VideoUrlCheckCallback.this.activity;
                    if (host != null) {
                        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay",
                                ((TextBuilder) null).create("&msg=playFail&url=").append(CommonUtils.urlEncode(VideoUrlCheckCallback.this.url))
                                .append("&code=").append(response.code()).toString());
                    }

                }
            });
        }
    }
}
