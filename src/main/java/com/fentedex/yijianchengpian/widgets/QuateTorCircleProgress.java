/*
 * Draws a fixed-size circular progress indicator: a translucent filled disc with a round-capped
 * arc on top. The arc starts at twelve o'clock and sweeps clockwise by sweepAngle degrees. Its
 * size comes from dimension resources, not from layout constraints, and callers change sweepAngle
 * and redraw.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.ContextToastHelper;

import com.fentedex.yijianchengpian.R;

public class QuateTorCircleProgress extends View {
    public Context context;
    public int circleWidth;
    public int circleHeight;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public float radius;
    public float strokeWidth;
    /**
     * Arc length in degrees; 0 draws no arc, 360 a full ring.
     */
    public float sweepAngle;

    public QuateTorCircleProgress(Context context) {
        this(context, null);
    }

    public QuateTorCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper());

        this.context = (Context) ContextToastHelper.checkNotNull(context);
        circleWidth = (int) this.context.getResources().getDimension(R.dimen.dp_50);
        circleHeight = (int) this.context.getResources().getDimension(R.dimen.dp_50);
        strokeWidth = (int) this.context.getResources().getDimension(R.dimen.dp_2);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(this.context.getColor(R.color.color_trans_black_20));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(this.context.getColor(R.color.color_gray_F6F6F6));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        new RectF();

        radius = circleWidth / 2F;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Both shapes are offset by half the stroke width so the stroke's outer half stays inside
        // the view; with a 50 px circle and 2 px stroke the view is 52 px and the disc centre is
        // at 26, 26.
        canvas.drawCircle(radius + strokeWidth / 2, radius + strokeWidth / 2, radius, backgroundPaint);
        canvas.drawArc(strokeWidth / 2, strokeWidth / 2,
                circleWidth + strokeWidth / 2, circleHeight + strokeWidth / 2,
                -90, sweepAngle, false, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs are ignored; the size is always the circle plus one stroke width.
        setMeasuredDimension((int) (circleWidth + strokeWidth), (int) (circleHeight + strokeWidth));
    }
}
