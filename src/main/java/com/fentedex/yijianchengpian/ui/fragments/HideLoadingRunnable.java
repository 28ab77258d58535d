/*
 * Dismisses the fragment's network-reminder popup when run; it is posted to the UI thread while a
 * risk-check result is handled and the popup is showing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

public final class HideLoadingRunnable implements Runnable {

    public final AiVideoFragment fragment;

    public HideLoadingRunnable(AiVideoFragment fragment) {
        this.fragment= fragment;

    }

    @Override
    public final void run() {
        fragment.networkRemindPopup.dismiss();
    }
}
