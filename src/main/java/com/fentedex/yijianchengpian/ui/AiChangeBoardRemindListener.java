package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.presenters.AiFrameListPresenter;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

/**
 * Handles the two buttons of the network reminder popup on the change-board list.
 */
public final class AiChangeBoardRemindListener implements PopNetworkRemind.OnRemindListener {
    public final AiChangeBoardListActivity activity;

    public AiChangeBoardRemindListener(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.networkRemindPop.k();
        AiChangeBoardListActivity activity = this.activity;
        activity.showLoading();
        AiFrameListPresenter presenter = (AiFrameListPresenter) activity.getPresenter();
        // Retry reloads the same video task with the presenter's current frame type.
        presenter.loadFrameList(activity.videoTaskId, presenter.frameType);
    }

    @Override
    public final void onClose() {
        activity.networkRemindPop.k();
        // Closing the reminder also leaves the screen.
        activity.finish();
    }
}
