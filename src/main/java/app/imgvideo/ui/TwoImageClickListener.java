package app.imgvideo.ui;

import android.view.View;

import pelletor.PelleTorFragment;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

/**
 * A tap copies this two-image preset's content into the double prompt input.
 */
public final class TwoImageClickListener implements View.OnClickListener {
    public final DoubleMuseAdapter owner;
    public final ImgToVideoConfigResultEntity.TwoImage image;

    public TwoImageClickListener(DoubleMuseAdapter doubleMuseAdapter, ImgToVideoConfigResultEntity.TwoImage twoImage) {
        this.owner = doubleMuseAdapter;
        this.image = twoImage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With a null listener the tap does nothing. A non-null listener is cast to
        // PelleTorFragment, so any other implementation throws ClassCastException.
        DoubleMuseAdapter.DoubleMuseListener doubleMuseListener = this.owner.listener;
        if (doubleMuseListener != null) {
            ImgToVideoConfigResultEntity.TwoImage twoImage = this.image;
            ((PelleTorFragment) doubleMuseListener).binding.doubleQuateTorPrinter.setText(twoImage.v);
        }
    }
}
