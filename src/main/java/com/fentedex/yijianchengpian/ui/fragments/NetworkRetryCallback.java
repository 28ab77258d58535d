/*
 * Retry listener for the exchange-video network reminder. When no sync is pending, it shows
 * loading, sets the pending flag, uploads the captured content again and posts a runnable to the
 * UI thread. Closing does nothing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import androidx.activity.UiCaseRunnable;
import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

public final class NetworkRetryCallback implements PopNetworkRemind.NetworkListener {

    public final ExchangeVideoFragment fragment;
    public final String content;

    public NetworkRetryCallback(ExchangeVideoFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onRetry() {
        AppLogger.logDebug("dbg onNetworkRetry");
        ExchangeVideoFragment fragment = this.fragment;
        // Taps while hasPendingSync is set are ignored, so repeated retries do not start a second
        // upload. The flag is set before the upload begins.
        if (!fragment.hasPendingSync) {
            fragment.showLoading();
            fragment.hasPendingSync = true;
            ExchangeVideoFragment.uploadVideo(fragment, content);
            this.fragment.fragmentActivity.runOnUiThread(new UiCaseRunnable(26, this));
        }
    }

    @Override
    public void onClose() {
    }
}
