/*
 * Runs one UI action on AiDrawFragment when posted: actionType 0 hides its loading view, and any
 * other value dismisses its network reminder popup.
 */
package com.fentedex.yijianchengpian.ui.fragments;

public final class LoadingRunnable implements Runnable {
    public final int actionType;
    public final AiDrawFragment owner;

    public LoadingRunnable(AiDrawFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.actionType) {
            case 0:
                AiDrawFragment aiDrawFragment = owner;
                aiDrawFragment.hideLoading();
                break;
            default:
                owner.popNetworkRemind.dismiss();
                break;
        }
    }

}
