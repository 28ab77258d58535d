/*
 * Handles a cover tap on a storyboard row. Only while the adapter's selected flag is true does it
 * store this row's position as selectedPosition and redraw all rows; otherwise the tap does
 * nothing.
 */
package app.ui.misc;

import android.view.View;

public final class StoryboardSelectListener implements View.OnClickListener {
    public final StoryboardPictureAdapter adapter;
    public final int position;

    public StoryboardSelectListener(StoryboardPictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StoryboardPictureAdapter storyboardPictureAdapter = this.adapter;
        int i = this.position;
        if (storyboardPictureAdapter.selected) {
            storyboardPictureAdapter.selectedPosition = i;
            storyboardPictureAdapter.notifyDataSetChangedOnMain();
        }
    }
}
