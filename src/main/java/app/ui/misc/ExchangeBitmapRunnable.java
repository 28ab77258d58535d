/*
 * Prepares the preview for one exchange list row. It first posts a state update for the row's
 * loading widget and group. It then loads the first frame of the exchanged video from
 * VideoFrameCache. When a frame is found, it posts a task that applies it to the row's image and
 * layout. All view work goes through the owning ExchangeListAdapter's mainHandler, so run itself
 * touches no views.
 */
package app.ui.misc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;

public final class ExchangeBitmapRunnable implements Runnable {
    public final ExchangeListAdapter owner;
    public final VideoExchangeDBEntity exchangeEntity;
    public final QuateTorCircleBallLoadWidget loadWidget;
    public final Group group;
    public final ConstraintLayout layout;
    public final ImageView imageView;

    public ExchangeBitmapRunnable(ExchangeListAdapter owner, VideoExchangeDBEntity exchangeEntity, QuateTorCircleBallLoadWidget loadWidget,
                           Group group, ConstraintLayout layout, ImageView imageView) {
        this.owner = owner;
        this.exchangeEntity = exchangeEntity;
        this.loadWidget = loadWidget;
        this.group = group;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The state task is queued before the frame is read, so the row's loading state is posted
        // without waiting for the cache lookup.
        ExchangeRunnable stateTask = new ExchangeRunnable(exchangeEntity,
                loadWidget, group, 0);
        owner.mainHandler.post(stateTask);

        String exchangeVideoPath = exchangeEntity.exchangeVideoPath;
        VideoFrameCache bitmapCache = VideoFrameCache.getInstance();
        Bitmap bitmap = bitmapCache.getFirstFrame(exchangeVideoPath);

        // A null frame leaves the row as the state task set it, and no image is applied.
        if (bitmap != null) {
            BitmapApplyTask applyTask = new BitmapApplyTask(owner, bitmap, layout, exchangeEntity, imageView);

            owner.mainHandler.post(applyTask);
        }

        // Requests a garbage collection after the bitmap work; the runtime may ignore the request.
        System.gc();
    }

}
