/*
 * Clips a VideoView's drawing to a rounded rectangle. Each corner gets its own radius, read from
 * styled XML attributes in the constructor. onDraw rebuilds the clip path from the current size
 * and radii on every frame before delegating to VideoView.
 */
package com.belmevel.libimgvideo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.activity.ContextToastHelper;

import com.belmevel.libimgvideo.R;

public class RoundedVideoView extends VideoView {
    // 圆角半径
    public int allCornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    /**
     * The path and rect are allocated once and reused on every draw.
     */
    public Path clipPath;
    public RectF clipRect;

    public RoundedVideoView(Context context) {
        this(context, null);
    }

    public RoundedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ContextToastHelper.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedVideoView);
        // The fallback is the field's default of 0, so without the attribute no shared radius
        // applies.
        allCornerRadius = ta.getDimensionPixelSize(R.styleable.RoundedVideoView_allCornerRadius, allCornerRadius);
        // Only a positive shared radius seeds all four corners; a zero or negative value leaves
        // them at 0.
        if (allCornerRadius > 0) {
            topLeftRadius = allCornerRadius;
            topRightRadius = allCornerRadius;
            bottomLeftRadius = allCornerRadius;
            bottomRightRadius = allCornerRadius;
        }
        // Per-corner attributes override the shared one. With allCornerRadius 12 and topLeftRadius
        // 4, the top-left corner is 4 and the others are 12.
        topLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundedVideoView_topLeftRadius, (int) topLeftRadius);
        topRightRadius = ta.getDimensionPixelSize(R.styleable.RoundedVideoView_topRightRadius, (int) topRightRadius);
        bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundedVideoView_bottomLeftRadius, (int) bottomLeftRadius);
        bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RoundedVideoView_bottomRightRadius, (int) bottomRightRadius);
        // TypedArray implements AutoCloseable only from Android 12 (API 31); older versions
        // release it with recycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ta.close();
        } else {
            ta.recycle();
        }
        clipPath = new Path();
        clipRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 获取控件的宽和高
        final int width = getWidth();
        final int height = getHeight();
        // The clip covers the full current bounds, so a resize is picked up on the next draw.
        clipRect.set(0, 0, width, height);
        // The array holds x and y radius pairs, clockwise from top-left. x and y are equal, so
        // every corner is a circular arc.
        float[] radii = new float[8];
        // 左上角
        radii[0] = radii[1] = topLeftRadius;
        // 右上角
        radii[2] = radii[3] = topRightRadius;
        // 右下角
        radii[4] = radii[5] = bottomRightRadius;
        // 左下角
        radii[6] = radii[7] = bottomLeftRadius;
        // The path is reset so outlines from earlier frames don't accumulate.
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
        // The clip is set before super.onDraw so that everything VideoView draws afterwards is
        // confined to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
