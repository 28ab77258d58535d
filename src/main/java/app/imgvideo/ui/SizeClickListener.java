/*
 * Click handler for a size row that moves the highlight to this row's position.
 */
package app.imgvideo.ui;

import android.view.View;

import com.belmevel.libimgvideo.pop.PopThreeChooseSize;

import app.model.SizeOption;

public final class SizeClickListener implements View.OnClickListener {
    public final SizeAdapter owner;
    public final int position;

    public SizeClickListener(SizeAdapter sizeAdapter, int i, SizeOption sizeOption) {
        this.owner = sizeAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SizeAdapter sizeAdapter = this.owner;
        // Tapping the highlighted row does nothing. Otherwise the position is written to the
        // popup's adapter, which need not be this owner, and that whole list is rebound.
        if (sizeAdapter.selectedPosition == this.position) {
            return;
        }
        SizeAdapter.SizeListener sizeListener = sizeAdapter.listener;
        if (sizeListener != null) {
            SizeAdapter popupAdapter = ((PopThreeChooseSize) sizeListener).adapter;
            popupAdapter.selectedPosition = this.position;
            popupAdapter.notifyDataSetChanged();
        }
    }
}
