/*
 * Back-press handler, enabled from construction. It replaces default back navigation on the AI
 * drawing screen with a call to the fragment's showSelectPanel.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import androidx.activity.OnBackPressedCallback;

public final class FragmentBackCallback extends OnBackPressedCallback {

    public final AiDrawFragment fragment;

    public FragmentBackCallback(AiDrawFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        AiDrawFragment.showSelectPanel(fragment);
    }
}
