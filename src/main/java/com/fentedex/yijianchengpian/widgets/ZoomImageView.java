/*
 * Three fields are shared by the pinch, pan and animation paths: scale holds the current zoom,
 * targetScale the goal of a double-tap animation, and zoomMatrix the accumulated transform. Every
 * touch goes to both detectors. Pinches and pans change the matrix at once. A double tap sets
 * targetScale and the focus, and posted frame callbacks then step scale towards the target in
 * updateFrame. applyMatrix pushes the matrix and switches between fit-center and matrix scaling
 * according to state.
 */
package com.fentedex.yijianchengpian.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.quatetor.view.ZoomFrameCallback;

/**
 * An image view that zooms with two fingers, pans while zoomed and toggles 1x/2x on a double tap;
 * the double-tap zoom is animated frame by frame through ZoomFrameCallback.
 */
public class ZoomImageView extends AppCompatImageView {

    /** Not zoomed. */
    public static final int DEFAULT_STATE = 0;
    /**
     * Set whenever scale is above 1.
     */
    public static final int ZOOMED_STATE = 1;
    /**
     * Pinching is capped here, while a double tap only goes up to 2.
     */
    private static final float MAX_SCALE = 4f;

    /** Called for a single tap on the picture. */
    public interface OnTapListener {
        default void onTap(float x, float y) {
        }
    }

    public int state = DEFAULT_STATE;
    /**
     * Current zoom relative to the fitted picture, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private float targetScale = 1f;
    private float focusX;
    private float focusY;
    private final Matrix zoomMatrix = new Matrix();
    private OnTapListener onTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 with factor 1.5 gives 5.25, clamped to 4. Scale 1.2 with
                // factor 0.5 gives 0.6, clamped to 1.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Leaving the unzoomed state starts from the image's current fit-center matrix, so
                // the picture does not jump.
                if (state == DEFAULT_STATE) zoomMatrix.set(getImageMatrix());
                // Scaling by the ratio moves the accumulated matrix from the old factor to the new
                // one, so going from 2 to 3 posts 1.5.
                zoomMatrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
                scale = newScale;
                // Setting the target as well makes a pending double-tap frame stop after one more
                // step.
                targetScale = newScale;
                state = scale > 1f ? ZOOMED_STATE : DEFAULT_STATE;
                if (state == DEFAULT_STATE) zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onTapListener != null) onTapListener.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                focusX = e.getX();
                focusY = e.getY();
                // Any zoom above 1 goes back to 1, otherwise the zoom goes to 2.
                targetScale = scale > 1f ? 1f : 2f;
                Choreographer.getInstance().postFrameCallback(new ZoomFrameCallback(ZoomImageView.this));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (state == DEFAULT_STATE) return false;
                // dx and dy are scroll distances opposite to the finger's motion, hence the sign
                // flip.
                zoomMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    /** One animation step towards the double-tap target scale; posts the next frame until reached. */
    public void updateFrame() {
        // Each frame covers 30 percent of the remaining distance, so 1 to 2 goes 1.3, 1.51, 1.657
        // and so on.
        float step = scale + (targetScale - scale) * 0.3f;
        // The snap ends the loop; without it the steps would only keep approaching the target.
        if (Math.abs(targetScale - step) < 0.01f) step = targetScale;
        if (state == DEFAULT_STATE) zoomMatrix.set(getImageMatrix());
        zoomMatrix.postScale(step / scale, step / scale, focusX, focusY);
        scale = step;
        state = scale > 1f ? ZOOMED_STATE : DEFAULT_STATE;
        if (state == DEFAULT_STATE) zoomMatrix.reset();
        applyMatrix();
        if (scale != targetScale) {
            Choreographer.getInstance().postFrameCallback(new ZoomFrameCallback(this));
        }
    }

    private void applyMatrix() {
        setImageMatrix(zoomMatrix);
        // At 1x, FIT_CENTER lets the view fit the image itself, so the reset matrix is not used
        // then.
        setScaleType(state == DEFAULT_STATE ? ScaleType.FIT_CENTER : ScaleType.MATRIX);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent may not intercept, so pans stay with the image.
        if (state != DEFAULT_STATE) getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }
}
