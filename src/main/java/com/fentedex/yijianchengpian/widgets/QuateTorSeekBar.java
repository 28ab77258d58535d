/*
 * Draws a horizontal slider with a fixed label on the left, a rounded track with a gradient fill
 * and a round thumb in the middle, and the current value as text on the right. The constructor
 * reads the range and padding attributes and measures the left label, then initData turns the
 * initial value into a step position. onMeasure splits the width into the two label widths, two
 * gaps and trackWidth. onDraw derives trackStart and pixelsPerStep from that split, and
 * onTouchEvent needs both to map a finger x back to a step, so dragging only works after a draw. A
 * drag changes progressValue and its text, and re-runs layout because the right label's width
 * feeds trackWidth.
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

public class QuateTorSeekBar extends View {
    /**
     * Number of equal steps the track is split into. progress, lastProgress and defaultProgress
     * count in these steps, while the float values below are in the displayed unit.
     */
    public int stepCount = 100;
    /**
     * These range defaults are replaced by the matching XML attributes when set. With -3..3 and
     * 100 steps, one step is worth 0.06.
     */
    public float initialValue = 1f;
    public float maxValue = 3f;
    public float minValue = -3f;

    public Context context;

    /**
     * 文字大小
     */
    public float textSize;
    /**
     * Sum of the per-character widths of displayText, the left label; the track is placed after
     * it.
     */
    public float textWidth;

    public int topPadding;
    public int bottomPadding;
    public int startPadding;
    public int endPadding;
    public Paint textPaint;
    public String placeholderText;
    public String progressText;
    public String displayText;
    /**
     * Width in pixels of progressText, the right label, truncated to int. It is refreshed on each
     * value change so onMeasure can reserve room for it.
     */
    public int textWidthTotal;
    public float[] charWidths;
    public float[] textCharWidths;

    public Paint trackPaint;
    public Paint progressPaint;
    public Paint thumbPaint;
    public int trackColor;
    public int progressStartColor;
    public int progressEndColor;
    public int thumbSize;
    public int trackHeight;

    public int shadowRadius;
    /**
     * lastProgress is the step reached at the previous value change. defaultProgress is the step
     * of initialValue and is the reference for the first change.
     */
    public float lastProgress;
    public int minWidth;
    public float defaultProgress;
    public int measuredWidth;
    public int viewHeight;
    public int textGap;
    /**
     * Width left for the track after both labels and two gaps. It still contains startPadding and
     * endPadding, which onDraw subtracts.
     */
    public float trackWidth;
    /**
     * pixelsPerStep and trackStart are set only in onDraw and read by onTouchEvent.
     */
    public float pixelsPerStep;
    public float trackStart;
    public float touchDownX;
    public float lastTouchX;
    public float thumbX;
    /**
     * progress is the thumb position in steps, clamped to 0..stepCount on each value change.
     * progressValue is the shown value in minValue..maxValue units.
     */
    public float progress;
    public float progressValue;
    public RectF trackRect;
    public RectF progressRect;

    public QuateTorSeekBar(Context context) {
        this(context, null);
    }

    public QuateTorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        //获取typedArr
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorSeekBar);
        //默认文字大小
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getDisplayMetrics());
        // Left and right are read first, so a horizontalPadding attribute, when present, overrides
        // both. Top and bottom share one attribute. An attribute that is absent leaves the field
        // at 0.
        startPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_leftPadding, startPadding);
        endPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_rightPadding, endPadding);
        startPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_horizontalPadding, startPadding);
        endPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_horizontalPadding, endPadding);
        topPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_verticalPadding, topPadding);
        bottomPadding = typedArray.getDimensionPixelSize(R.styleable.QuateTorSeekBar_seekBar_verticalPadding, bottomPadding);
        // Null when the attribute is absent; the empty check below then substitutes a literal.
        placeholderText = typedArray.getString(R.styleable.QuateTorSeekBar_seekBar_placeholderText);
        minValue = typedArray.getFloat(R.styleable.QuateTorSeekBar_seekBar_minProgressValue, minValue);
        initialValue = typedArray.getFloat(R.styleable.QuateTorSeekBar_seekBar_initialProgressValue, initialValue);
        maxValue = typedArray.getFloat(R.styleable.QuateTorSeekBar_seekBar_maxProgressValue, maxValue);

        trackColor = getColor(R.color.color_50414267);
        progressStartColor = getColor(R.color.color_96ea6d);
        progressEndColor = getColor(R.color.color_43cab1);
        // Resource dimensions become whole pixels by truncation.
        thumbSize = getDimensionSize(R.dimen.dp_16);
        trackHeight = getDimensionSize(R.dimen.dp_4);
        // 创建文字的画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        textPaint.setTextSize(textSize);// 设置文字画笔的大小
        textPaint.setColor(getColor(R.color.white));// 设置颜色
        // 创建轨道的画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);

        // 创建进度条的画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        // The gradient runs along a fixed 100px diagonal from the origin and mirrors beyond it, so
        // its colours repeat along a long track instead of stretching to the track's length.
        Shader mShader = new LinearGradient(0, 0, 100, 100,
                progressStartColor, progressEndColor,
                Shader.TileMode.MIRROR);
        progressPaint.setShader(mShader);

        // The same radius is added twice to the measured height so the thumb's shadow has room
        // above and below.
        shadowRadius = getDimensionSize(R.dimen.dp_4);


        // 创建控制点的画笔
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setShadowLayer(shadowRadius, 0.5F, 0.5F, getColor(R.color.black1A1A1A));
        thumbPaint.setColor(getColor(R.color.white));
        thumbPaint.setStyle(Paint.Style.FILL);


        // Track width used when the parent puts no limit on width.
        minWidth = getDimensionSize(R.dimen.dp_242);
        textGap = getDimensionSize(R.dimen.dp_8);
        // 创建矩形
        trackRect = new RectF();
        progressRect = new RectF();

        if (TextUtils.isEmpty(placeholderText)) {
            placeholderText = "XXX";
        }
        displayText = placeholderText;

        // 测量单个字符的宽度
        textCharWidths = new float[displayText.length()];
        // One width per char; the loop below adds them up to get the label width.
        textPaint.getTextWidths(displayText, textCharWidths);
        // 累加计算整个文本的总宽度
        textWidth = 0f;
        for (float width : textCharWidths) {
            textWidth += width;
        }

        maxValue = maxValue;
        minValue = minValue;
        initialValue = initialValue;
        // Must follow the attribute reads, because it derives the step position from the range
        // values.
        initData();

        initData();
        // 回收资源
        typedArray.recycle();
    }


    public final int getColor(int id) {
        return context.getColor(id);
    }

    public final int getDimensionSize(int dimenResId) {
        return (int) getResources().getDimension(dimenResId);
    }

    /**
     * Resets the value to initialValue and derives its step as (initialValue - minValue) /
     * ((maxValue - minValue) / stepCount). With the defaults 1, -3, 3 and 100, one step is 0.06,
     * so the step is 4 / 0.06 ≈ 66.67. All three step fields start equal. The text comes from
     * String.valueOf, e.g. "1.0", and requestLayout is needed because its width changes
     * trackWidth.
     */
    public final void initData() {
        progressValue = initialValue;
        progressText = String.valueOf(progressValue);
        charWidths = new float[progressText.length()];
        textPaint.getTextWidths(progressText, charWidths);
        textWidthTotal = 0;
        for (float width : charWidths) {
            textWidthTotal += width;
        }
        float v = maxValue - minValue;
        float percentProgressContent = v / stepCount;
        progress = lastProgress = defaultProgress = (initialValue - minValue) / percentProgressContent;
        AppLogger.logDebug("initData defaultProgress = " + defaultProgress);
        //请求重新测量
        requestLayout();
        //刷新view
        postInvalidate();
    }

    /**
     * Parses the right label back to a float. After any value change the label comes from a %.1f
     * format with a dot separator, so the result has one decimal.
     */
    public float getProgressContent() {
        return Float.parseFloat(progressText);
    }

    /**
     * Lays out left to right: the label at startPadding, the track from trackStart to trackEnd,
     * then the value label textGap past trackEnd.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制左侧文字
        float x = (float) this.startPadding;
        float halfHeight = viewHeight / 2f;
        // The baseline sits a third of the text size below the vertical centre, which roughly
        // centres the glyphs.
        float y = halfHeight + (textSize / 3f);
        canvas.drawText(this.displayText, x, y, this.textPaint);
        trackStart = this.startPadding + this.textWidth + textGap;
        // Both paddings come off trackWidth here, because onMeasure subtracted only the labels and
        // gaps from the full width.
        float trackEnd = trackStart + trackWidth - (this.startPadding + this.endPadding);
        trackRect.top = this.viewHeight / 2f - (trackHeight / 2f);
        trackRect.left = trackStart;
        trackRect.right = trackEnd;
        trackRect.bottom = trackRect.top + trackHeight;
        int offset = getDimensionSize(R.dimen.dp_3);
        // 绘制进度条轨道
        canvas.drawRoundRect(trackRect, offset, offset, trackPaint);
        float offset2 = thumbSize / 2f;
        float startOffset = (trackStart + offset2);
        float endOffset = (trackEnd - offset2);
        // Spreading stepCount steps over the track length maps progress 0 to trackStart and
        // stepCount to trackEnd.
        pixelsPerStep = (trackWidth - (this.startPadding + this.endPadding)) / stepCount;
        thumbX = trackStart + progress * pixelsPerStep;
        // Keeps the thumb centre half a thumb inside each end so the circle stays over the track.
        // With a 16dp thumb it stops 8dp from either end, so the smallest progress values all draw
        // at that spot.
        if(thumbX<=startOffset){
            thumbX = startOffset;
        }else if(thumbX>=endOffset){
            thumbX = endOffset;
        }
        progressRect.top = trackRect.top;
        // The fill runs from the track start to the clamped thumb centre.
        progressRect.right = thumbX;
        progressRect.left = trackRect.left;
        progressRect.bottom = trackRect.bottom;
        canvas.drawRoundRect(progressRect, offset, offset, progressPaint);
        canvas.drawCircle(thumbX, viewHeight / 2f, offset2, thumbPaint);
        float x2 = textGap + trackEnd;
        float y2 = halfHeight + (textSize / 3f);
        canvas.drawText(this.progressText, x2, y2, this.textPaint);
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Width depends on the spec mode. EXACTLY uses the given size as is.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 计算控件的宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST uses the full screen width instead of the parent's limit.
            measuredWidth = getDisplayMetrics().widthPixels;
        } else {
            // UNSPECIFIED gives the track minWidth and adds the label widths and gaps.
            measuredWidth = (int) (textWidth + textGap * 2 + minWidth + textWidthTotal);
        }
        // Example: a width of 1000px, a left label of 60, gaps of 2×24 and a right label of 40
        // give a trackWidth of 852, before onDraw removes the paddings.
        trackWidth = measuredWidth - (textWidth + textGap * 2 + textWidthTotal);
        // 计算控件的高度
        if (heightMode == MeasureSpec.EXACTLY) {
            // 精确模式下
            viewHeight = heightSize;
        } else {
            // 非精确模式下,取文字大小、滑块大小中最大的
            viewHeight = getMaxItemHeight();
        }
        //增加上下填充到控件中进行测量
        viewHeight = viewHeight + (shadowRadius * 2) + (topPadding + bottomPadding);
        // Shadow room on both sides and the vertical padding are added after either height branch,
        // the exact one included.
        setMeasuredDimension(measuredWidth, viewHeight);


    }

    /**
     * 文字大小与滑块大小中的较大值
     */
    private int getMaxItemHeight() {
        return (int) Math.max(textPaint.getTextSize(), thumbSize);
    }

    /**
     * Returns true for the actions it handles itself, so the view keeps receiving the gesture
     * after ACTION_DOWN.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                touchDownX = x;
                String logs = "devmeng onTouchEvent ACTION_DOWN x = " + touchDownX;
                AppLogger.logDebug(logs);
                break;
            case MotionEvent.ACTION_MOVE:
                float x2 = event.getX();
                float y2 = event.getY();

                // A move point whose y/x ratio is above 1 (y larger than x, for positive
                // coordinates) goes to the default View handling. It changes neither the value nor
                // lastTouchX.
                if(y2/x2>1){
                    return super.onTouchEvent(event);
                }
                // trackStart stays 0 until the first onDraw, so moves are ignored before the view
                // is drawn. Touches left of the track are ignored too.
                if (trackStart > 0 && x2 >= trackStart) {
                    float v = maxValue - minValue;
                    //值与百分制的每分比例
                    float percentProgressContent = v / stepCount;
                    // Turns finger x into steps. For example, 170px past trackStart at 8.52px per
                    // step gives about 19.95 steps.
                    progress = (x2 - trackStart) / this.pixelsPerStep;
                    AppLogger.logDebug("devmeng progress = " + ((int) progress));
                    AppLogger.logDebug("devmeng lastProgress = " + ((int) lastProgress));
                    AppLogger.logDebug("devmeng percentProgressContent = " + percentProgressContent);
                    // Only a change in the whole step number updates the value, so movement within
                    // one step does nothing.
                    if (((int) lastProgress) != ((int) progress)) {
                        float abs = 0f;
                        // lastTouchX is 0 until a move has been recorded, so the first change is
                        // measured from defaultProgress instead of lastProgress. abs is taken
                        // before the clamp below.
                        if (lastTouchX == 0) {
                            abs = Math.abs(progress - defaultProgress);
                        } else {
                            abs = Math.abs(progress - lastProgress);
                        }

                        AppLogger.logDebug("devmeng 修改进度");

                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > stepCount) {
                            progress = stepCount;
                        }

                        // The deltas below shift the current value rather than recompute it from
                        // the step. With the defaults, a later move from step 70 to 75 adds 5 ×
                        // 0.06 = 0.3, taking 1.2 to 1.5.
                        float calcProgress = progressValue;
                        // At either end of the track the value snaps straight to minValue or
                        // maxValue.
                        if (progress == 0) {
                            calcProgress = minValue;
                            progressValue = calcProgress;
                        } else if (progress == 100) {
                            calcProgress = maxValue;
                            progressValue = calcProgress;
                        } else {
                            // First change: the value moves from initialValue by the step distance
                            // from defaultProgress. With the defaults, reaching step 70 gives 1 +
                            // 0.06 × (70 − 66.67) ≈ 1.2.
                            if(lastTouchX == 0){
                                float abs2 = Math.abs(defaultProgress - progress);
                                if (progress > defaultProgress) {
                                    //代表值增多
                                    calcProgress += percentProgressContent * abs2;
                                    progressValue = calcProgress;
                                } else if (progress < defaultProgress) {
                                    //代表值减少
                                    calcProgress -= percentProgressContent * abs2;
                                    progressValue = calcProgress;
                                }
                            }else if (progress < lastProgress) {
                                //代表值减少
                                calcProgress -= percentProgressContent * abs;
                                progressValue = calcProgress;
                                if (calcProgress <= minValue) {
                                    calcProgress = minValue;
                                    progressValue = calcProgress;
                                }
                                AppLogger.logDebug("devmeng 向左滑动，进度减少 修改进度 calcProgress = " + calcProgress);
                            } else if(progress > lastProgress) {
                                //代表值增多
                                calcProgress += percentProgressContent * abs;
                                progressValue = calcProgress;
                                // After adding, the result is held inside minValue..maxValue.
                                if (calcProgress >= maxValue) {
                                    calcProgress = maxValue;
                                    progressValue = calcProgress;
                                } else if (calcProgress <= minValue) {
                                    calcProgress = minValue;
                                    progressValue = calcProgress;
                                }
                                AppLogger.logDebug("devmeng 向右滑动，进度增加 修改进度 calcProgress = " + calcProgress);
                            }
                        }
                        // One decimal; the Chinese locale formats with a dot, so
                        // getProgressContent can parse the text.
                        progressText = String.format(Locale.CHINA, "%.1f", calcProgress);
                        // The new text width is stored, and requestLayout re-runs onMeasure,
                        // because trackWidth depends on it.
                        textWidthTotal = (int) textPaint.measureText(progressText);
                        // The clamped step becomes the reference for the next delta.
                        lastProgress = Math.abs(progress);
                        requestLayout();
                        postInvalidate();
                    }
                }
                // Stored after every move not handed to the default handling, even outside the
                // track or within the same step. This is what switches later deltas to
                // lastProgress.
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                //当手指在屏幕上释放的时候，也就是抬起的时候回调该方法

                float x3 = event.getX();
                break;
        }
        return true;
    }


}
