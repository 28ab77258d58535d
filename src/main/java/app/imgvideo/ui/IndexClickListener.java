/*
 * Click handler for a SpecialEffectAdapter row that moves the adapter's selection to this row's
 * position.
 */
package app.imgvideo.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final SpecialEffectAdapter owner;
    public final int position;

    public IndexClickListener(SpecialEffectAdapter specialEffectAdapter, int i) {
        this.owner = specialEffectAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SpecialEffectAdapter specialEffectAdapter = this.owner;
        int i = this.position;
        // Tapping the already selected row does nothing. Otherwise updateGroupVisibility receives
        // the old index before selectedIndex is overwritten.
        if (specialEffectAdapter.selectedIndex == i) {
            return;
        }
        specialEffectAdapter.updateGroupVisibility(specialEffectAdapter.selectedIndex, i);
        specialEffectAdapter.selectedIndex = i;
    }
}
