package app.ui.misc;

import android.view.View;

import com.fentedex.yijianchengpian.pop.PopBgmSelector;

/** Runs a moment after a preview is paused: hides the selector's loading view. */
public final class BgmPauseTask implements Runnable {
    public final BgmSelectAdapter adapter;

    public BgmPauseTask(BgmSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.selectorListener != null) {
            ((PopBgmSelector) adapter.selectorListener).loadingGroup.setVisibility(View.GONE);
        }
    }
}
