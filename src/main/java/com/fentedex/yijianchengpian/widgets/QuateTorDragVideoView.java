/*
 * VideoView subclass whose constructors chain to the three-argument form and whose touch handling
 * is left entirely to VideoView's own onTouchEvent.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class QuateTorDragVideoView extends VideoView {
    public QuateTorDragVideoView(Context context) {
        this(context, null);
    }

    public QuateTorDragVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorDragVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This override changes no behaviour; it returns whatever VideoView returns.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface OnVideoDragFastListener {
    }

    public void setOnVideoDragFastListener(OnVideoDragFastListener listener) {
    }
}
