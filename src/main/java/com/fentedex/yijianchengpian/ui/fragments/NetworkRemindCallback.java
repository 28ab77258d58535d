/*
 * Network-reminder listener for AI drawing. Retry closes the reminder and resubmits generation
 * with a null argument. Closing the reminder does nothing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.yijianchengpian.pop.PopNetworkRemind;

public final class NetworkRemindCallback implements PopNetworkRemind.NetworkListener {
    public final AiDrawFragment fragment;

    public NetworkRemindCallback(AiDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.popNetworkRemind.dismiss();
        this.fragment.submitGeneration(null);
    }

    @Override
    public void onClose() {

    }
}
