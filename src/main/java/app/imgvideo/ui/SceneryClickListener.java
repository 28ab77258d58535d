/*
 * Click handler that copies a scenery entry's v text into the quateTorPrinter view of the
 * PelleTorFragment that acts as the adapter's listener.
 */
package app.imgvideo.ui;

import android.view.View;

import pelletor.PelleTorFragment;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

public final class SceneryClickListener implements View.OnClickListener {
    public final SceneryAdapter owner;
    public final ImgToVideoConfigResultEntity.Scenery scenery;

    /**
     * Keeps the adapter, to reach its listener at click time, and the entry whose v text gets
     * written.
     */
    public SceneryClickListener(SceneryAdapter sceneryAdapter, ImgToVideoConfigResultEntity.Scenery scenery) {
        this.owner = sceneryAdapter;
        this.scenery = scenery;
    }

    @Override
    public final void onClick(View view) {
        SceneryAdapter.SceneryListener sceneryListener = this.owner.listener;
        // With a null listener the tap does nothing. Otherwise the listener must be an
        // PelleTorFragment.
        if (sceneryListener != null) {
            ImgToVideoConfigResultEntity.Scenery scenery = this.scenery;
            ((PelleTorFragment) sceneryListener).binding.quateTorPrinter.setText(scenery.v);
        }
    }
}
