/*
 * Confirmation listener for a delete prompt on the AI drawing screen. On confirm it first closes
 * the fragment's history-tools popup, then asks the fragment to delete the record with the id
 * captured at creation.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.yijianchengpian.pop.PopDeleteRemind;

public final class DeleteConfirmCallback implements PopDeleteRemind.OnDeleteConfirmListener {

    public final AiDrawFragment fragment;
    public final long itemId;

    public DeleteConfirmCallback(AiDrawFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onConfirm() {
        fragment.popHistoryTools.dismiss();
        fragment.deleteRecord(itemId);
    }
}
