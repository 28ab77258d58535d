/*
 * Loads the first video frame of a storyboard history entry. run() looks the entity's URL up in
 * the shared VideoFrameCache, and on a miss it extracts frame zero with MediaMetadataRetriever and
 * caches the result. It then posts a BackgroundTask to the ImageView, so the bitmap is applied on
 * the view's thread. The cached bitmap, the path and the current thread name are logged along the
 * way.
 */
package app.ui.misc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity;
import com.fentedex.baselib.utils.BackgroundTask;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

public final class FirstFrameLoadTask implements Runnable {
    public final StoryBoardAdapter2 holder;
    public final VideoFrameCache cache;
    public final AiStoryBoardHistoryEntity entity;
    public final ImageView imageView;

    public FirstFrameLoadTask(
            StoryBoardAdapter2 holder,
            VideoFrameCache cache,
            AiStoryBoardHistoryEntity entity,
            ImageView imageView
    ) {
        this.holder = holder;
        this.cache = cache;
        this.entity = entity;
        this.imageView = imageView;
    }
    @Override
    public final void run() {
        String url = entity.url;
        Bitmap bitmap = cache.bitmapCache.get(url);
        androidx.lifecycle.AppLogger.logError("\u83b7\u53d6\u7b2c\u4e00\u5e27 - cache=" + bitmap);
        androidx.lifecycle.AppLogger.logError("\u83b7\u53d6\u7b2c\u4e00\u5e27 - \u8def\u5f84=" + url);
        androidx.lifecycle.AppLogger.logError("\u83b7\u53d6\u7b2c\u4e00\u5e27 - \u7ebf\u7a0b=" + Thread.currentThread().getName());
        // The labelled block lets a failed extraction jump past the cache put, so an exception
        // never stores anything for the URL.
        load: {
            if (bitmap == null) {
                // extract the first frame and cache it only when extraction succeeded
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(url);
                    bitmap = retriever.getFrameAtTime(0L);
                    androidx.lifecycle.AppLogger.logError("\u83b7\u53d6\u7b2c\u4e00\u5e27 - bitmap = " + bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                    break load;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cache.bitmapCache.put(url, bitmap);
            }
        }
        // Nothing is posted when neither the cache nor extraction gives a bitmap, so the view
        // keeps what it showed before.
        if (bitmap != null) {
            imageView.post(new BackgroundTask(holder, imageView, bitmap, 2));
        }
    }
}
