/*
 * Keeps a reference to the exchange-video fragment and declares no methods of its own for the
 * ProgressCallback it implements.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import app.callback.ProgressCallback;

public final class FragmentHolderCallback implements ProgressCallback {
    public final ExchangeVideoFragment fragment;

    public FragmentHolderCallback(ExchangeVideoFragment fragment) {
        this.fragment = fragment;
    }
}
