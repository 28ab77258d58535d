package com.fentedex.yijianchengpian.ui.fragments;

import app.ui.misc.AiPicAdapter;

/** The drawing screen's listener on its picture list; the fragment is reachable for callbacks. */
public abstract class LikeActionListener implements AiPicAdapter.SelectionListener {
    public final AiDrawFragment fragment;

    public LikeActionListener(AiDrawFragment fragment) {
        this.fragment = fragment;
    }
}
