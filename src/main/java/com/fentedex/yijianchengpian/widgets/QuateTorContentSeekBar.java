/*
 * Draws a horizontal slider with a text label at each end, a rounded track, a gradient-filled
 * progress bar and a circular thumb, and turns horizontal drags into a float value between
 * minValue and maxValue. The constructor reads styled attributes, measures the label widths and
 * derives the starting percentage. onMeasure fixes the view size and trackLength. onDraw lays out
 * the track from those sizes and stores trackStartX and pixelsPerStep. onTouchEvent uses those two
 * fields to convert a touch x into a 0–100 progress, adjusts currentValue and reports it through
 * ProgressCallback, so moves are ignored while trackStartX is still 0.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.R;

import java.util.Locale;

import text.TextBuilder;

public class QuateTorContentSeekBar extends View {
    //进度最小值
    public float minValue = 1f;

    //进度最大值
    public float maxValue = 3f;

    //默认进度值
    public float defaultValue = 2f;

    //默认滑动处的位置占总进度条的位置比例
    public float defaultProgress;

    //进度
    public float currentProgress;

    //当前传回的实际值
    public float currentValue;

    /**
     * Paints for the track (flat colour), the thumb (colour plus shadow layer) and the progress
     * bar (gradient shader); all three are set up once in the constructor and reused on every
     * draw.
     */
    public Paint trackPaint;
    public Paint thumbPaint;
    public Paint progressPaint;

    /**
     * Blur radius of the thumb's shadow in pixels; onMeasure reserves twice this value in the
     * height for the shadow.
     */
    public int shadowRadius;

    public float textSize;
    /**
     * Set in onMeasure and read by onDraw to centre the track, thumb and text vertically.
     */
    public int measuredWidth, measuredHeight;
    public String minLabel;
    public String maxLabel;
    public Paint textPaint;
    public int thumbColor;
    public int thumbSize;
    public final int trackHeight;
    public int labelMargin;

    /**
     * Per-character advance widths from Paint.getTextWidths; their sums give minLabelWidth and
     * maxLabelWidth, which size the track in onMeasure and offset it in onDraw.
     */
    public float[] minLabelWidths;
    public float[] maxLabelWidths;
    public float minLabelWidth;
    public float maxLabelWidth;
    /**
     * View width minus both label widths and two labelMargins, computed in onMeasure; onDraw
     * further subtracts paddingStart and paddingEnd to get the drawn track length.
     */
    public float trackLength;
    /**
     * Left x of the track, written by onDraw; onTouchEvent treats 0 as not drawn yet and ignores
     * moves until it is set.
     */
    public float trackStartX;
    public int trackWidth;
    public int topPadding;
    public int bottomPadding;
    public RectF trackRect;
    public int paddingStart;
    public int paddingEnd;
    public RectF progressRect;
    public String progressText;

    /**
     * X of the latest handled move; while it is still 0, the next value change is measured from
     * defaultProgress instead of lastProgress.
     */
    public float lastTouchX;

    /**
     * Centre x of the thumb from the last draw, clamped so the whole circle stays on the track.
     */
    public float thumbX;

    /**
     * Progress (0–100) at the last applied change; a move updates the value only when the integer
     * part of its progress differs from this one's.
     */
    public float lastProgress;

    public QuateTorContentSeekBar(Context context) {
        this(context, null);
    }

    public QuateTorContentSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorContentSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context appContext = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorContentSeekBar);
        // Attributes are read by index into R.styleable.QuateTorContentSeekBar, so the indexes must
        // match the declared attribute order. Index 3 is read after 1 and 2, so when it is set it
        // replaces both paddings.
        paddingStart = typedArray.getDimensionPixelSize(1, paddingStart);
        paddingEnd = typedArray.getDimensionPixelSize(2, paddingEnd);

        paddingStart = typedArray.getDimensionPixelSize(3, paddingStart);
        paddingEnd = typedArray.getDimensionPixelSize(3, paddingEnd);

        // Attribute 4 supplies both top and bottom padding, and onMeasure adds both to the height.
        topPadding = typedArray.getDimensionPixelSize(4, topPadding);
        bottomPadding = typedArray.getDimensionPixelSize(4, bottomPadding);

        // Labels and range come from attributes 8, 6, 9, 5 and 7; unset float attributes keep the
        // field initialisers 1, 2 and 3.
        minLabel = typedArray.getString(8);
        maxLabel = typedArray.getString(6);
        minValue = typedArray.getFloat(9, minValue);
        defaultValue = typedArray.getFloat(5, defaultValue);
        maxValue = typedArray.getFloat(7, maxValue);
        // Default text size is 13dp converted to pixels with the screen density, e.g. 39 px at
        // density 3.
        textSize = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getDisplayMetrics()));
        int trackColor = appContext.getColor(R.color.colorYellowBg21);
        int progressColor1 = appContext.getColor(R.color.colorFFCD6F2A);
        int progressColor2 = appContext.getColor(R.color.colorFFE06323);
        // The inner assignment sets the default to mainColor before the lookup, so an unset
        // attribute leaves that colour; the thumb size below works the same way with dp_16.
        thumbColor = typedArray.getColor(10, thumbColor = context.getColor(R.color.mainColor));
        thumbSize = typedArray.getDimensionPixelSize(11, thumbSize = dimenToPixels(R.dimen.dp_16));
        trackHeight = dimenToPixels(R.dimen.dp_4);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(appContext.getColor(R.color.mainColor));

        // 初始化轨道画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);

        //初始化进度条
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        //设置进度画笔渐变效果
        LinearGradient linearGradient = new LinearGradient(0, 0, 100, 100, progressColor1, progressColor2, Shader.TileMode.MIRROR);
        progressPaint.setShader(linearGradient);

        // 初始化滑块画笔
        shadowRadius = dimenToPixels(R.dimen.dp_4);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow is blurred by shadowRadius and offset 0.5 px right and down.
        thumbPaint.setShadowLayer(shadowRadius, 0.5f, 0.5f, appContext.getColor(R.color.colorThumbShadow));
        thumbPaint.setColor(thumbColor);

        thumbPaint.setStyle(Paint.Style.FILL);
        // Track length used only when the width spec is UNSPECIFIED.
        trackWidth = dimenToPixels(R.dimen.dp_242);
        //标签与轨道的距离
        labelMargin = dimenToPixels(R.dimen.dp_8);

        //轨道对象
        trackRect = new RectF();
        progressRect = new RectF();

        // An absent or empty attribute falls back to a default label; a label given literally as
        // the text null is shown as empty instead.
        if (TextUtils.isEmpty(minLabel)) {
            minLabel = "最小值";
        }
        if (TextUtils.isEmpty(maxLabel)) {
            maxLabel = "最大值";
        }
        if ("null".equals(String.valueOf(minLabel))) {
            minLabel = "";
        }
        if ("null".equals(String.valueOf(maxLabel))) {
            maxLabel = "";
        }
        minLabel = minLabel;
        maxLabel = maxLabel;

        // getTextWidths needs an array at least as long as the string; summing the advances gives
        // the drawn width, and an empty label yields a zero-length array and a width of 0.
        minLabelWidths = new float[minLabel.length()];
        textPaint.getTextWidths(minLabel, minLabelWidths);
        minLabelWidth = 0;
        for (float w : minLabelWidths) {
            minLabelWidth += w;
        }

        maxLabelWidths = new float[maxLabel.length()];
        textPaint.getTextWidths(maxLabel, maxLabelWidths);
        maxLabelWidth = 0;
        for (float w : maxLabelWidths) {
            maxLabelWidth += w;
        }

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.defaultValue = defaultValue;
        // Derives defaultProgress and the starting currentValue once the range is final.
        initData();
        initData();
        // Releases the TypedArray after the last attribute read; no attribute may be read after
        // this.
        typedArray.recycle();
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Content height is the larger of the text size and the thumb diameter, e.g. a 16dp thumb
     * beats 13dp text.
     */
    private int getMaxItemHeight() {
        return (int) Math.max(textPaint.getTextSize(), thumbSize);
    }

    /**
     * Truncates the dimension to whole pixels, so 4dp at density 2.625 gives 10 rather than 10.5.
     */
    public final int dimenToPixels(int dimenRes) {
        return (int) getResources().getDimension(dimenRes);
    }

    /**
     * Maps defaultValue onto a 0–100 percentage of the range: with the defaults 1, 3 and 2, (2 -
     * 1) / ((3 - 1) / 100) = 50. All three progress fields start at that percentage and the text
     * at the raw value, e.g. 2.0. Equal minValue and maxValue make the divisor 0, which float
     * arithmetic turns into an infinite or NaN progress.
     */
    public final void initData() {
        currentValue = defaultValue;
        progressText = String.valueOf(defaultValue);
        defaultProgress = (defaultValue - minValue) / ((maxValue - minValue) / 100);
        currentProgress = defaultProgress;
        lastProgress = defaultProgress;
        AppLogger.logDebug(TextBuilder.create("initData defaultProgress = ").append(defaultProgress).toString());
        requestLayout(); // 请求重新布局
        postInvalidate(); // 在UI线程中重绘视图
    }


    /**
     * Parses progressText back to a float; after a drag the text holds one decimal, so a value of
     * 2.26 is reported as 2.3.
     */
    public float getProgressContent() {
        return Float.parseFloat(progressText);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xPos = paddingStart;

        // The baseline sits a third of the text size below the centre line, which roughly centres
        // the glyphs on the track.
        float y = measuredHeight / 2f + textSize / 3f;
        //绘制标签文字
        canvas.drawText(minLabel, xPos, y, textPaint);

        //轨道开始x坐标
        float startX = xPos + minLabelWidth + labelMargin;
        trackStartX = startX;
        // endX = startX + trackLength - paddingStart - paddingEnd, which makes the right label,
        // drawn at endX + labelMargin, end exactly at measuredWidth - paddingEnd.
        float endX = startX + trackLength - (paddingStart + paddingEnd);

        float trackY = measuredHeight / 2f - trackHeight / 2f;
        //绘制轨道
        trackRect.top = trackY;
        trackRect.left = startX;
        trackRect.right = endX;
        trackRect.bottom = trackY + trackHeight;
        int cornerRadius = dimenToPixels(R.dimen.dp_3);
        float cornerRadius1 = cornerRadius;
        canvas.drawRoundRect(trackRect, cornerRadius1, cornerRadius1, trackPaint);

        //thumb半径
        float thumbRadius = (thumbSize / 2f);
        //进度里最开始的x时，thumb左侧的x坐标
        float progressMinX = startX + thumbRadius;
        //进度里最结束的x时，thumb右侧的x坐标
        float progressMaxX = endX - thumbRadius;

        //计算进度条\thumb左余右余宽度
        pixelsPerStep = (trackLength - (paddingStart + paddingEnd)) / 100f;

        //这里是算上thumb的宽度还未左余右余的宽度
        thumbX = startX + currentProgress * pixelsPerStep;

        //如果表示进度的thumbX小于进度条左侧x，设为进度条左侧x
        if (thumbX <= progressMinX) {
            // Clamping keeps the full circle on the track. pixelsPerStep is the drawn track width
            // / 100; with a value of 3 and a thumb radius of 8, progress 0 would put the centre at
            // startX and is moved to startX + 8, while progress 50 gives startX + 150 unchanged.
            thumbX = progressMinX;
        } else if (thumbX >= progressMaxX) {
            //如果表示进度的thumbX大于等于进度条右侧x，设为进度条右侧x
            thumbX = progressMaxX;
        }

        // The filled part spans from the track's left edge to the thumb centre, so the thumb
        // covers its right end.
        progressRect.top = trackRect.top;
        progressRect.right = thumbX;
        progressRect.left = trackRect.left;
        progressRect.bottom = trackRect.bottom;
        //绘制进度条
        canvas.drawRoundRect(progressRect, cornerRadius1, cornerRadius1, progressPaint);

        //绘制滑块
        canvas.drawCircle(thumbX, measuredHeight / 2f, thumbRadius, thumbPaint);
        //绘制标签文字
        canvas.drawText(maxLabel, endX + labelMargin, y, textPaint);
    }

    //通过不同模式来设置view宽高
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //设置最小宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = getDisplayMetrics().widthPixels;
        } else {
            measuredWidth = (int) (minLabelWidth + maxLabelWidth + labelMargin * 2 + trackWidth);
        }
        trackLength = measuredWidth - (labelMargin * 2 + minLabelWidth + maxLabelWidth);

        // 计算控件高度
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = getMaxItemHeight();
        }
        measuredHeight = measuredHeight + topPadding + bottomPadding + shadowRadius * 2;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Written in onDraw and read by onTouchEvent to turn a touch x into progress.
     */
    public float pixelsPerStep;//每一格的像素距离


    /**
     * X of the last ACTION_DOWN, written there and logged.
     */
    public float touchDownX;

    //处理滑动时的区间计算
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the following move events coming to this view;
        // every action returns true except moves handed to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                AppLogger.logDebug("devsam onTouchEvent ACTION_DOWN x = " + touchDownX);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // A move whose y exceeds its x in view coordinates (ratio above 1) goes to View's
                // default handling and changes nothing here.
                if (y / x > 1) {
                    return super.onTouchEvent(event);
                }
                //轨道的左侧位置如果为0，则onDraw方法没有绘制；滑动x小于轨道左侧坐标时也跳过
                if (trackStartX > 0 && x >= trackStartX) {
                    // 计算要移动的步数
                    float stepSize = (maxValue - minValue) / 100f;
                    //重新计算进度
                    float progress = (x - trackStartX) / pixelsPerStep;
                    // Progress is the touch offset from the track start in pixelsPerStep units:
                    // with 3 px per step, an x 90 px past trackStartX gives 30. It is stored even
                    // when the integer check below skips the update, and it is clamped to 0–100
                    // only inside that check.
                    currentProgress = progress;
                    //与上次进度的整数部分一样则跳过
                    if ((int) lastProgress != (int) currentProgress) {
                        //已知默认值对应的百分比
                        float tmp;
                        // lastProgress starts at defaultProgress, so the distance is always
                        // measured from the last applied progress, including a real 0.
                        if (lastProgress == 0) {
                            tmp = Math.abs(currentProgress - lastProgress);
                        } else {
                            tmp = Math.abs(currentProgress - lastProgress);
                        }

                        AppLogger.logDebug("devsam 修改进度");
                        // Past the right end the raw progress can exceed 100; clamping pins it,
                        // and an exact 0 or 100 snaps currentValue to minValue or maxValue.
                        if (currentProgress < 0) {
                            currentProgress = 0;
                        } else if (currentProgress > 100) {
                            currentProgress = 100;
                        }
                        if (currentProgress == 0) {
                            currentValue = minValue;
                        } else if (currentProgress == 100) {
                            currentValue = maxValue;
                        } else {//未触碰起始点和结束点时
                            // When no earlier move has been handled, the change is measured from
                            // defaultProgress: dragging from 50 to 60 with range 1–3 (stepSize
                            // 0.02) adds 10 × 0.02 = 0.2 to currentValue.
                            if (lastTouchX == 0) {
                                //如果是默认状态时，默认进度位置向两边拉，则用已知的正比，计算出百分比之后，往两边移动的差值
                                float percentTmp = Math.abs(defaultProgress - currentProgress);
                                if (currentProgress > defaultProgress) {
                                    currentValue += percentTmp * stepSize;
                                } else if (currentProgress < defaultProgress) {
                                    currentValue -= percentTmp * stepSize;
                                }
                            } else {
                                //如果当前进度比上次进度小
                                if (currentProgress < lastProgress) {
                                    currentValue -= tmp * stepSize;
                                    if (currentValue <= minValue) {
                                        currentValue = minValue;
                                    }
                                } else if (currentProgress > lastProgress) {//如果当前进度比上次进度大
                                    currentValue += tmp * stepSize;
                                    if (currentValue >= maxValue) {
                                        currentValue = maxValue;
                                    } else if (currentValue <= minValue) {
                                        currentValue = minValue;
                                    }
                                }
                            }
                        }

                        // Locale.CHINA formats with a dot separator, giving text such as 2.2 that
                        // Float.parseFloat in getProgressContent reads back.
                        progressText = String.format(Locale.CHINA, "%.1f", currentValue);
                        lastProgress = Math.abs(currentProgress);
                        float progressContent = getProgressContent();
                        // The listener receives the rounded one-decimal value, not currentValue
                        // itself; with no listener set, the change is only drawn.
                        if (progressCallback != null) {
                            progressCallback.onProgressChanged(progressContent);
                        }
                        requestLayout(); // 请求重新布局
                        postInvalidate(); // 在UI线程中重绘视图
                    }
                }
                // Recorded for every move that passes the y/x check, including moves left of the
                // track, which switches later updates to the lastProgress-based branch.
                lastTouchX = event.getX();
                break;
        }
        return true;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSeekBarProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public ProgressCallback progressCallback;

    public interface ProgressCallback {
        void onProgressChanged(float progress);
    }

    /**
     * Listener whose method does nothing.
     */
    public static class NoOpProgressCallback implements ProgressCallback {
        @Override
        public void onProgressChanged(float progress) {
        }
    }

}
