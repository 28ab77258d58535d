package com.fentedex.yijianchengpian.ui.fragments;

import androidx.activity.k_2;
import androidx.lifecycle.f0_2;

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
        f0_2.r("dbg onNetworkRetry");
        ExchangeVideoFragment fragment = this.fragment;
        // hasPendingSync blocks repeat retries. It is set before uploadVideo, so a second tap
        // while one is pending does nothing.
        if (!fragment.hasPendingSync) {
            fragment.showLoading();
            fragment.hasPendingSync = true;
            ExchangeVideoFragment.uploadVideo(fragment, content);
            this.fragment.fragmentActivity.runOnUiThread(new k_2(26, this));
        }
    }

    @Override
    public void onClose() {
    }
}
