package com.fentedex.yijianchengpian.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Full-screen guide laid over the activity's decor view: a mask in maskColor with a hole around
 * targetView (shape 1 a circle, otherwise a rectangle with cornerRadius), and hintView placed
 * next to it by the caller according to direction and offset.
 */
public class GuideView extends RelativeLayout {
    public View targetView;
    public View extraTarget;
    public View[] extraViews = new View[0];
    public int[][] extraLocations = new int[0][];
    public View hintView;
    public int offset;
    public int direction;
    public int maskColor;
    public int shape;
    public int cornerRadius;
    public int[] targetLocation = new int[2];
    public int targetWidth;
    public int targetHeight;
    public int screenWidth;
    public int screenHeight;
    public boolean positionReady;
    public boolean isShowing;
    public boolean hintAdded;
    public final ViewGroup decorView;
    public final ViewGroup parentView;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parentView = decorView;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Reads where the target (and each extra view) sits in the window. positionReady stays false
     * while the target has not been laid out yet.
     */
    public void getTargetViewPosition() {
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationInWindow(targetLocation);
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
            positionReady = true;
        }
        extraLocations = new int[extraViews.length][2];
        for (int i = 0; i < extraViews.length; i++) {
            extraViews[i].getLocationInWindow(extraLocations[i]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        if (positionReady) {
            float left = targetLocation[0];
            float top = targetLocation[1];
            if (shape == 1) {
                canvas.drawCircle(left + targetWidth / 2f, top + targetHeight / 2f,
                        Math.max(targetWidth, targetHeight) / 2f, holePaint);
            } else {
                canvas.drawRoundRect(new RectF(left, top, left + targetWidth, top + targetHeight),
                        cornerRadius, cornerRadius, holePaint);
            }
        }
        super.onDraw(canvas);
    }
}
