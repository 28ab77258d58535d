/*
 * OkHttp callback that loads the video style list for the script answer screen into its style
 * adapter. Every outcome is handled on the UI thread, where the content group is hidden and the
 * style RecyclerView is shown. A response with code 1 and a non-empty result uses the server list
 * and reselects the activity's current style if that style is in the list. A bad code, an empty
 * result, a failed read, a parse error or a network failure falls back to
 * VideoStyleEnum.getVideoStyleList(), selects position 0 and reports the problem.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.entities.VideoStyleEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoStyleQueryCallback implements Callback {
    public final AiScriptAnswerActivity activity;

    public VideoStyleQueryCallback(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        final AiScriptAnswerActivity thisObj = activity;
        androidx.lifecycle.AppLogger.logDebug("wdc  query_video_style error = " + e);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                UserManage.reportRequestError("query_video_style", e.getMessage());
                thisObj.binding.contentGroup.setVisibility(View.GONE);
                thisObj.binding.videoStyleRecyclerView.setVisibility(View.VISIBLE);
                thisObj.binding.tipsGroup.setVisibility(View.VISIBLE);
                thisObj.videoStyleAdapter.replaceItems(VideoStyleEnum.getVideoStyleList());
                thisObj.videoStyleAdapter.setSelectedPosition(0);
            }
        });
    }

    @Override
    public final void onResponse(Call call, final Response response) {
        final AiScriptAnswerActivity thisObj = activity;
        String responseBody = null;
        Exception responseError = null;
        // The body is read on the callback thread, and any read error is carried into the UI
        // runnable so every failure is handled in one place there.
        try {
            responseBody = response.body().string();
        } catch (Exception e) {
            responseError = e;
        }
        final String body = responseBody;
        final Exception readError = responseError;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Group loadingGroup = thisObj.binding.contentGroup;
                    loadingGroup.setVisibility(View.GONE);
                    thisObj.binding.videoStyleRecyclerView.setVisibility(View.VISIBLE);
                    // Rethrowing sends a failed read to the same catch block as a parse error.
                    if (readError != null) throw readError;
                    VideoStyleEntity videoStyleEntity = new com.google.gson.Gson().fromJson(body, VideoStyleEntity.class);
                    int i = 0;
                    boolean fromServer = false;
                    // A null entity, a code other than 1 or an empty result all fall back to the
                    // built-in list, and the whole body is reported as the detail.
                    if (videoStyleEntity == null || videoStyleEntity.getCode().intValue() != 1 || videoStyleEntity.getResult().size() == 0) {
                        UserManage.reportRequestErrorDetail("query_video_style", body, "&code=0");
                        thisObj.videoStyleAdapter.replaceItems(VideoStyleEnum.getVideoStyleList());
                    } else {
                        // Tips show only when there are more than 3 styles: 4 styles show them and
                        // 3 hide them.
                        thisObj.binding.tipsGroup.setVisibility(videoStyleEntity.getResult().size() > 3 ? View.VISIBLE : View.GONE);
                        List<VideoStyleEnum> videoStyleList = videoStyleEntity.getResult();
                        thisObj.videoStyleAdapter.replaceItems(videoStyleList);
                        fromServer = true;
                    }
                    //设置一下选中的风格
                    if (fromServer && thisObj.videoStyle != null) {
                        // Looks for the first server style whose videoStyle equals the current
                        // one; index becomes -1 when none matches, and then position 0 is selected
                        // and videoStyle is kept.
                        int index = 0;
                        Iterator<VideoStyleEnum> styleIterator = videoStyleEntity.getResult().iterator();
                        while (true) {
                            if (!styleIterator.hasNext()) {
                                index = -1;
                                break;
                            } else if (Objects.equals(styleIterator.next().videoStyle, thisObj.videoStyle.getVideoStyle())) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index != -1) {
                            // The activity's videoStyle becomes the server object at that index; a
                            // match at index 2, for example, scrolls to and selects position 2.
                            thisObj.videoStyle = videoStyleEntity.getResult().get(index);
                            i = index;
                        }
                    }
                    thisObj.binding.videoStyleRecyclerView.scrollToPosition(i);
                    thisObj.videoStyleAdapter.setSelectedPosition(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a rethrown read error, shows the tips group with
                    // the built-in list and position 0 selected.
                    thisObj.binding.tipsGroup.setVisibility(View.VISIBLE);
                    thisObj.videoStyleAdapter.replaceItems(VideoStyleEnum.getVideoStyleList());
                    thisObj.videoStyleAdapter.setSelectedPosition(0);
                    androidx.lifecycle.AppLogger.logDebug("wdc  query_video_style catch = " + e);
                    UserManage.reportRequestError("query_video_style", e.getMessage());
                }
            }
        });
    }
}
