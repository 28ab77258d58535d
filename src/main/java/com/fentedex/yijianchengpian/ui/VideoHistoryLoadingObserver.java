/*
 * Mirrors a Boolean loading flag from observed data onto the video history activity, showing the
 * loading indicator on true and hiding it on false.
 */
package com.fentedex.yijianchengpian.ui;

public final class VideoHistoryLoadingObserver implements androidx.lifecycle.Observer {
    public final AiVideoHistoryActivity activity;

    public VideoHistoryLoadingObserver(AiVideoHistoryActivity aiVideoHistoryActivity) {
        this.activity = aiVideoHistoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
