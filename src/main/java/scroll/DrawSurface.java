package scroll;

import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * What SlideRenderer draws on: a SurfaceHolder when there is one, otherwise a raw Surface.
 */
public class DrawSurface {
    public SurfaceHolder holder;
    public Surface surface;

    /** Posts a canvas locked from the holder, or else from the surface. */
    public void unlockCanvasAndPost(Canvas canvas) {
        if (holder != null) {
            holder.unlockCanvasAndPost(canvas);
        } else {
            surface.unlockCanvasAndPost(canvas);
        }
    }
}
