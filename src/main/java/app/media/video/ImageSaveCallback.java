/*
 * Completion callback for a background file task. Once a non-empty result path arrives, it records
 * that path in the crop-image cache under the save type given at construction.
 */
package app.media.video;

import android.text.TextUtils;

import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.utils.FileUtils;

public final class ImageSaveCallback implements FileUtils.FileCallback {
    public final int saveType;

    public ImageSaveCallback(int saveType) {
        this.saveType = saveType;
    }

    @Override
    public final void onResult(String path) {
        // TextUtils.isEmpty is true for null as well as "", so a null or empty result records
        // nothing.
        if(!TextUtils.isEmpty(path)) {
            CropImageCache cropImageCache = CropImageCache.getInstance();
            int saveType = this.saveType;
            cropImageCache.getClass();
            CropImageCache.saveSourceImage(saveType, path);
        }
    }
}
