package com.fentedex.yijianchengpian.ui;

public final class VideoHistoryLoadingObserver implements androidx.lifecycle.p_2 {
    public final AiVideoHistoryActivity activity;

    public VideoHistoryLoadingObserver(AiVideoHistoryActivity aiVideoHistoryActivity) {
        this.activity = aiVideoHistoryActivity;
    }

    @Override
    public final void e(Object obj) {
        // The value is unboxed without a null check. True shows the loading view, false hides it.
        if (((Boolean) obj).booleanValue()) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
