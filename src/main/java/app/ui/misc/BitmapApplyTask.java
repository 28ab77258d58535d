package app.ui.misc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;

/**
 * Shows a loaded cover bitmap and first sizes its container from the bitmap's pixel size. All
 * inputs are captured at construction, so the task can be posted and run later.
 */
public final class BitmapApplyTask implements Runnable {

    /**
     * Despite the name, this is the list adapter whose applyCoverSize lays out the cover.
     */
    public final ExchangeListAdapter uploader;
    public final Bitmap bitmap;
    public final ConstraintLayout layout;
    public final VideoExchangeDBEntity entity;
    public final ImageView imageView;

    @Override
    public final void run() {
        ExchangeListAdapter adapter = uploader;
        Bitmap bitmap = this.bitmap;
        ConstraintLayout layout = this.layout;
        VideoExchangeDBEntity entity = this.entity;
        ImageView imageView = this.imageView;
        // Sizing comes first so the image is set into a layout that already fits its aspect. For
        // example, a 720×1280 bitmap passes 720 and 1280.
        adapter.applyCoverSize(layout, entity, bitmap.getWidth(), bitmap.getHeight());
        imageView.setImageBitmap(bitmap);
    }

    public BitmapApplyTask(ExchangeListAdapter adapter, Bitmap bitmap, ConstraintLayout layout, VideoExchangeDBEntity entity, ImageView imageView) {
        this.uploader = adapter;
        this.bitmap = bitmap;
        this.layout = layout;
        this.entity = entity;
        this.imageView = imageView;
    }

}
