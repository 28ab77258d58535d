/*
 * Receives the outcome of a request to re-composite the video. On success it hides loading, logs,
 * sets RESULT_OK and finishes the activity so the caller sees the result. On failure it hides
 * loading and posts a DelayedDrawPageSwitch carrying the error code onto the UI thread.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;

import com.fentedex.baselib.net.Contact;

import tasks.DelayedDrawPageSwitch;

public final class CompositeVideoCallback implements Contact.CompositeVideoCallBack {
    public final AiChangeBoardListActivity activity;
    public CompositeVideoCallback(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String videoTaskId) {
        activity.hideLoading();
        androidx.lifecycle.AppLogger.logError("重新合成请求发起成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int code) {
        activity.hideLoading();
        activity.runOnUiThread(new DelayedDrawPageSwitch(code, this, 1));
        androidx.lifecycle.AppLogger.logInfo("重新合成请求发起失败");
    }
}
