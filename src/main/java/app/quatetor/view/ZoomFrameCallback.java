/*
 * Forwards a Choreographer frame to the zoom image view's updateFrame and ignores the frame
 * timestamp. A frame callback fires once per post, so continuous updates require it to be posted
 * again.
 */
package app.quatetor.view;

import android.view.Choreographer;

import com.fentedex.yijianchengpian.widgets.ZoomImageView;

public final class ZoomFrameCallback implements Choreographer.FrameCallback {
    public final ZoomImageView view;

    public ZoomFrameCallback(ZoomImageView zoomImageView) {
        this.view = zoomImageView;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ZoomImageView zoomImageView = this.view;
        int i = ZoomImageView.DEFAULT_STATE;
        zoomImageView.updateFrame();
    }
}
