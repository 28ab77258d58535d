/*
 * Prepares the crop screen for the adapter's selected image. It decodes the image, fits the view
 * to its pixel size and selects the whole image as the initial crop area.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import app.crop.adapter.CropTypeAdapter;

import com.fentedex.baselib.ui.CropImageActivity;

public final class CropSizeLoader implements Runnable {
    public final CropImageActivity activity;

    public CropSizeLoader(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String sourceImgPath;
        CropTypeAdapter cropTypeAdapter = activity.adapter;
        // selectedIndex must be a valid index into items, or get throws.
        sourceImgPath = ((com.fentedex.baselib.entities.CropImageEntity) cropTypeAdapter.items.get(cropTypeAdapter.selectedIndex)).sourceImgPath;
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImgPath);
        if(bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            activity.adjustImageSize(w, h);
            // A 1080 by 1920 image gives Rect(0, 0, 1080, 1920), the full frame.
            activity.binding.cropImageView.setCropRect(new Rect(0, 0, w, h));
        }
    }
}
