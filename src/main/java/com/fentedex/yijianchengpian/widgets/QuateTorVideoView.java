/*
 * A VideoView subclass whose constructors all chain to the three-argument form and whose touch
 * handling passes each event straight to VideoView. The result of that handling is returned
 * unchanged.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class QuateTorVideoView extends VideoView {

    public QuateTorVideoView(Context context) {
        this(context, null);
    }

    public QuateTorVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        return super.onTouchEvent(event);
    }

    public interface VideoDragFastListener {


    }

    // Listener is currently ignored
    public void setOnVideoDragFastListener(VideoDragFastListener listener) {

    }
}
