/*
 * Runs on the UI thread when a download URL is rejected. It logs a downLoadFile event with the
 * URL-encoded address as fileUrl, then shows a short toast saying the video format is wrong and
 * the download failed.
 */
package com.fentedex.baselib.mgr;

import android.widget.Toast;

import app.init.AppInitializer;
import text.TextBuilder;
import com.fentedex.baselib.utils.CommonUtils;

public final class DownloadFailureToast implements Runnable{
    public final String url;

    public DownloadFailureToast(String url){
        this.url = url;
    }

    @Override
    public void run() {
        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(),
                "downLoadFile", TextBuilder.newBuilder("&fileUrl=").append(CommonUtils.urlEncode(url)).toString());
        Toast.makeText(AppInitializer.getCurrentActivity(), "视频格式有误，下载失败", Toast.LENGTH_SHORT).show();
    }
}
