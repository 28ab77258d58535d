/*
 * Confirm handler for the exchange-video delete prompt. It always closes the prompt. For a valid
 * id it reuses the bulk-delete path by adding the id to the adapter's selection and calling
 * deleteSelected.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.yijianchengpian.pop.PopDeleteRemind;

public final class DeleteVideoCallback implements PopDeleteRemind.OnDeleteConfirmListener {

    public final ExchangeVideoFragment fragment;
    public final long itemId;

    public DeleteVideoCallback(ExchangeVideoFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onConfirm() {
        ExchangeVideoFragment fragment = this.fragment;
        long itemId = this.itemId;
        fragment.deleteRemindPop.dismiss();
        // An id of -1 or lower means there is no record, so the prompt just closes and nothing is
        // selected or deleted.
        if (itemId > -1L) {
            fragment.adapter.selectedIds.add(itemId);
            fragment.deleteSelected();
        }
    }
}
