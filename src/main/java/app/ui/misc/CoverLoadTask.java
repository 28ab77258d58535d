/*
 * Defers cover loading for one exchange-list item. The constructor captures the adapter, the
 * item's layout and entity, left and top values, the cover view and a bitmap. run() then has the
 * adapter size the cover and loads the bitmap into the view. The adapter supplies both the sizing
 * step and the context used for loading.
 */
package app.ui.misc;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

public final class CoverLoadTask implements Runnable {
    public final ExchangeListAdapter loader;
    public final ConstraintLayout layout;
    public final VideoExchangeDBEntity entity;
    public final int left;
    public final int top;
    public final QuateTorClipCornerImageView coverView;
    public final Bitmap bitmap;

    public CoverLoadTask(
            ExchangeListAdapter loader,
            ConstraintLayout layout,
            VideoExchangeDBEntity entity,
            int left,
            int top,
            QuateTorClipCornerImageView coverView,
            Bitmap bitmap
    ) {
        this.loader = loader;
        this.layout = layout;
        this.entity = entity;
        this.left = left;
        this.top = top;
        this.coverView = coverView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        androidx.lifecycle.AppLogger.logInfo("\u52a0\u8f7d\u5c01\u9762\u56fe");
        // Sizing runs before the image load, so the bitmap lands in a layout that already has its
        // cover dimensions.
        loader.applyCoverSize(layout, entity, left, top);
        androidx.appcompat.app.ImageLoadUtils.loadImage(loader.context, coverView, bitmap);
    }
}
