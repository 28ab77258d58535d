/*
 * Runs one UI action on AiDrawFragment when posted: actionType 0 shows the network reminder, and
 * any other value shows the short toast "图片生成成功" (image generated successfully) on the fragment's
 * activity.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.widget.Toast;

public final class ResultRunnable implements Runnable {
    public final int actionType;
    public final AiDrawFragment owner;

    public ResultRunnable(AiDrawFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.actionType) {
            case 0:
                AiDrawFragment aiDrawFragment = this.owner;
                aiDrawFragment.showNetworkRemind();
                break;
            default:
                Toast.makeText(this.owner.fragmentActivity, "图片生成成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
