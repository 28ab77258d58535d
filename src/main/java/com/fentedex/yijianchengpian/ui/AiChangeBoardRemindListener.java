/*
 * Handles the two buttons of the network reminder pop-up on the storyboard list. Retry dismisses
 * the pop-up and asks the presenter again for the frame list; close dismisses it and finishes the
 * activity.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.presenters.AiFrameListPresenter;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

public final class AiChangeBoardRemindListener implements PopNetworkRemind.NetworkListener {
    public final AiChangeBoardListActivity activity;

    public AiChangeBoardRemindListener(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.networkRemindPop.dismiss();
        AiChangeBoardListActivity activity = this.activity;
        activity.showLoading();
        AiFrameListPresenter presenter = (AiFrameListPresenter) activity.getPresenter();
        // The repeated request uses the activity's taskId and passes the presenter's own view3 to
        // receive the result.
        presenter.requestFrameList(activity.taskId, presenter.view3);
    }

    @Override
    public final void onClose() {
        activity.networkRemindPop.dismiss();
        activity.finish();
    }
}
