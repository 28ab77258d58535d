/*
 * Shows or hides the board list activity's loading indicator from an observed Boolean.
 */
package com.fentedex.yijianchengpian.ui;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {

    public final AiChangeBoardListActivity activity;

    public LoadingObserver(AiChangeBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Each value must be a non-null Boolean, because unboxing null would throw.
        if ((Boolean) o) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
