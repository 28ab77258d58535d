package com.fentedex.yijianchengpian.ui.fragments;

import callback.FragmentCallback;

/**
 * Holds a fragment reference only; no callback method is overridden here.
 */
public final class FragmentHolderCallback implements FragmentCallback {
    public final ExchangeVideoFragment fragment;

    public FragmentHolderCallback(ExchangeVideoFragment fragment) {
        this.fragment = fragment;
    }
}
