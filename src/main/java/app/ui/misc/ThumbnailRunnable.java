/*
 * Reads the first frame of an exchange entry's normal video from the given cache. When a frame
 * exists, it posts the frame's width and height to the owner's applyCoverSize on the main handler,
 * so the row's cover layout can be sized. Only the dimensions are passed on; the bitmap itself is
 * not applied anywhere here.
 */
package app.ui.misc;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

public final class ThumbnailRunnable implements Runnable {
    public final ExchangeListAdapter owner;
    public final VideoFrameCache bitmapCache;
    public final VideoExchangeDBEntity exchangeEntity;
    public final ConstraintLayout layout;

    public ThumbnailRunnable(ExchangeListAdapter owner, VideoFrameCache bitmapCache,
                             VideoExchangeDBEntity exchangeEntity,
                             ConstraintLayout layout) {
        this.owner = owner;
        this.bitmapCache = bitmapCache;
        this.exchangeEntity = exchangeEntity;
        this.layout = layout;
    }

    @Override
    public void run() {
        Bitmap bitmap = bitmapCache.getFirstFrame(exchangeEntity.normalVideoPath);
        // A null frame posts nothing and leaves the layout as it is; the size is captured into
        // locals before the lambda runs.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            owner.mainHandler.post(() -> owner.applyCoverSize(layout, exchangeEntity, width, height));
        }
    }
}
