/*
 * Restores the saved crop area on the crop screen. It decodes the entity's source image to learn
 * its size and resizes the image view to match. It then sets the crop rectangle stored on the
 * adapter's selected item rather than on the passed entity.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import app.crop.adapter.CropTypeAdapter;

import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.ui.CropImageActivity;

public final class CropRectApplier implements Runnable {
    public final CropImageActivity activity;
    public final CropImageEntity entity;

    public CropRectApplier(CropImageActivity activity, CropImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void run() {
        // If the file is missing or can't be decoded, decodeFile returns null and nothing changes.
        Bitmap bitmap = BitmapFactory.decodeFile(entity.sourceImgPath);
        if(bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            activity.adjustImageSize(w, h);
            CropTypeAdapter cropTypeAdapter = activity.adapter;

            CropImageEntity cropImageEntity = (CropImageEntity) cropTypeAdapter.items.get(cropTypeAdapter.selectedIndex);
            // Edges are absolute pixel positions; e.g. 10, 20, 310, 420 mark a 300 by 400 region.
            Rect rect = new Rect(cropImageEntity.crop_left, cropImageEntity.crop_top, cropImageEntity.crop_right, cropImageEntity.crop_bottom);
            activity.binding.cropImageView.setCropRect(rect);
        }
    }
}
