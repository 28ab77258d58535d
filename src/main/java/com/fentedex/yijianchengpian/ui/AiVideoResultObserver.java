/*
 * Observes a JSON string holding an AI video task detail, fills the result screen's script preview
 * and full script from it, and then hands the matching cached video entry to
 * VideoResultRefreshTask on the UI thread. Empty strings, unparsed results and responses whose
 * code is not 1 are dropped without touching the screen.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.HttpResult;

import json.JsonParser;

public final class AiVideoResultObserver implements androidx.lifecycle.Observer {
    public final AiVideoMakeResultActivity activity;

    public AiVideoResultObserver(AiVideoMakeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        AiVideoMakeResultActivity activity = this.activity;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        HttpResult httpResult = (HttpResult) new JsonParser().fromJson(str,
                new VideoResultTaskDetailTypeToken().getType());
        // Leaving early keeps taskDetail unchanged. VideoResultRefreshTask reads
        // activity.taskDetail, and it is only posted after this assignment.
        if (httpResult == null || httpResult.code != 1) {
            return;
        }
        activity.taskDetail = (AiVideoTaskDetailEntity) httpResult.result;
        TextView textView = activity.viewBinding.scriptPreviewText;
        String str2 = activity.taskDetail.script;
        // Short preview: at most the first 36 characters of the script
        textView.setText(str2.length() > 36 ? str2.substring(0, 36) : str2);
        activity.viewBinding.scriptText.setText(activity.taskDetail.script);
        // The failure-reason row appears only when videoEntity carries a reason, and in that case
        // the content is revealed immediately.
        if (TextUtils.isEmpty(activity.videoEntity.failReason)) {
            activity.viewBinding.failReasonLayout.setVisibility(View.GONE);
        } else {
            activity.viewBinding.failReasonLayout.setVisibility(View.VISIBLE);
            activity.showContent();
        }
        // Looked up by videoEntity's task id. With no cached entry, the status layouts are not
        // refreshed from here.
        VideoListEntity v = UserManage.findVideoListByTaskId(activity.videoEntity.videoTaskId);
        if (v != null) {
            activity.runOnUiThread(new VideoResultRefreshTask(activity, v));
        }
    }
}
