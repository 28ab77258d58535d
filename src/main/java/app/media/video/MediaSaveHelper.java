/*
 * Saves a source image to its crop-cache path at most once. If the file already exists, it is only
 * registered in the cache. Otherwise a task from the source to the built path runs on the shared
 * FileUtils executor, and ImageSaveCallback registers the result.
 */
package app.media.video;

import android.util.Log;

import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaSaveHelper {

    /**
     * Marker type with no methods; VideoDownloadResultCallback stores its download callback under
     * it.
     */
    public interface SaveCallback {}

    public static void saveImage(int saveType, String sourcePath) {
        String buildCropImagePath = CropImageCache.buildCropImagePath(sourcePath);
        if(FileUtils.fileExists(buildCropImagePath)) {
            Log.d("dbg", "lg_\u5df2\u4fdd\u5b58");
            // Registers only when no record exists for this save type and source, so repeated
            // calls don't add duplicates.
            if(CropImageCache.findCropImageBySource(saveType, sourcePath) == null) {
                CropImageCache.getInstance().getClass();
                CropImageCache.saveSourceImage(saveType, buildCropImagePath);
            }
            return;
        }

        ImageSaveCallback callback = new ImageSaveCallback(saveType);
        ExecutorService executorService = FileUtils.executor;
        // The shared executor may be null, shut down or terminated, so a fresh cached pool
        // replaces it before the task is submitted.
        if(executorService == null || executorService.isShutdown() || FileUtils.executor.isTerminated()) {
            FileUtils.executor = Executors.newCachedThreadPool();
        }
        FileUtils.executor.execute(new TaskRunnable(sourcePath, buildCropImagePath, callback, 0));
    }
}
