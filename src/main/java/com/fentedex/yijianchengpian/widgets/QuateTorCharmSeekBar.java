/*
 * Draws a horizontal stepped slider: a text label on the left, a rounded track with evenly spaced
 * nodes, a gradient fill up to a shadowed round thumb, and the current value as text on the right.
 * The constructor reads styled attributes and measures both texts. onMeasure gives the track
 * whatever width remains, and onDraw places the node centres and the thumb. Each touch move or
 * release snaps the thumb to a node through snapToNearestNode, which rewrites progress. It then
 * requests a new layout and redraw, so the width of the value text feeds back into the track
 * width.
 */
package com.fentedex.yijianchengpian.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.R;

/**
 * <p>魅力值SeekBar</p>
 */
public class QuateTorCharmSeekBar extends View {

    public int viewWidth; // SeekBar 控件总宽度
    public int defaultWidth; // 控件默认宽度
    public int viewHeight; // SeekBar 控件总高度
    /**
     * Left edge of the thumb in view coordinates, not its centre; the thumb is drawn centred at
     * moveX + thumbRadius, and 0 means not yet placed, so onDraw derives it from progress.
     */
    public float moveX; // 手指移动位置关键点X值
    /**
     * Needs at least two, since the node spacing divides by nodeCount - 1.
     */
    public int nodeCount = 5; // 移动点个数
    public float trackWidth; // 进度条总宽度
    /**
     * Distance between neighbouring node centres, recomputed in every onDraw and 0 until the first
     * draw.
     */
    public float pointInterval; // 移动单元
    public float thumbRadius; // 拖动圆点半径
    public float minProgress = 0.5F; // 最小进度
    public float maxProgress = 2.5F; // 最大进度
    public int paddingStart; // 内边距对应start方向
    public int paddingEnd; // 内边距对应end方向
    public int paddingTop; // 内边距对应top方向
    public int paddingBottom; // 内边距对应bottom方向
    public float initialProgress = 1F; // 初始化进度

    public float contentWidth; // 内容宽度
    public float progressTextWidth; // 指针内容宽度
    public float progress; // 当前进度
    public float progressUnit; // 进度刻度

    public float textSize; // 文本大小
    public int textColor; // 文本颜色
    public int gap; // 间隙

    public float barHeight; // 进度条高度
    public float nodeDiameter; // 刻度点直径
    public int thumbSize; // 指针大小
    public int progressColor; // 进度条颜色
    public int thumbColor; // 指针颜色
    public int gradientStartColor; // 渐进色开始颜色
    public int gradientEndColor; // 渐进色结束颜色
    /**
     * Node centre X values, refilled by each onDraw; the array is sized from nodeCount once in the
     * constructor.
     */
    public float[] nodePositions;

    public int shadowRadius; // 阴影半径

    public Paint textPaint; // 文本画笔
    public Paint trackPaint; // 进度背景色
    public Paint progressPaint; // 进度画笔
    public Paint thumbPaint; // 指针画笔
    public RectF trackRect; // 进度条矩阵
    public RectF progressRect; // 进度矩阵

    public String content; // 左侧文字内容
    public Context context;

    public QuateTorCharmSeekBar(Context context) {
        this(context, null);
    }

    public QuateTorCharmSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorCharmSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        // 读取布局文件里的内容
        @SuppressLint("Recycle") TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuateTorCharmSeekBar);
        // 刻度个数
        nodeCount = array.getInt(14, nodeCount);
        // 左侧文本内容
        content = array.getString(10);
        // 进度条高度
        barHeight = array.getDimensionPixelSize(11, (int) (barHeight = getDimensionPx(R.dimen.dp_4)));
        // 进度条颜色
        progressColor = array.getColor(9, progressColor = getColor(R.color.color_gray_757575));
        // 节点直径
        nodeDiameter = array.getDimensionPixelSize(15, (int) (nodeDiameter = getDimensionPx(R.dimen.dp_8)));
        // 游标大小
        thumbSize = array.getDimensionPixelSize(13, (thumbSize = getDimensionPx(R.dimen.dp_16)));
        // 游标颜色
        thumbColor = array.getColor(12, thumbColor = getColor(R.color.white));
        // 最小值
        minProgress = array.getFloat(8, minProgress);
        // 最大值
        maxProgress = array.getFloat(7, maxProgress);
        // 初始化进度
        initialProgress = array.getFloat(6, initialProgress);
        // Only the lower bound is applied to the starting value.
        progress = initialProgress;
        if (initialProgress < minProgress)
            progress = minProgress;
        // 文字大小
        textSize = array.getDimensionPixelSize(0, (int) (textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getDisplayMetrics())));
        // 文字颜色
        textColor = array.getColor(1, textColor = getColor(R.color.white));
        // 内边距对应start方向
        paddingStart = array.getDimensionPixelSize(2, paddingStart = array.getDimensionPixelSize(2, paddingStart));
        // 内边距对应end方向
        paddingEnd = array.getDimensionPixelSize(3, paddingEnd);
        // 内边距对应start方向
        paddingStart = array.getDimensionPixelSize(4, paddingStart);
        // 内边距对应end方向
        paddingEnd = array.getDimensionPixelSize(4, paddingEnd);
        // 内边距对应top方向
        paddingTop = array.getDimensionPixelSize(5, paddingTop);
        // 内边距对应bottom方向
        paddingBottom = array.getDimensionPixelSize(5, paddingBottom);


        // The step equals the minimum, so node i stands for (i + 1) * minProgress; with the
        // defaults, five nodes give 0.5, 1.0, 1.5, 2.0 and 2.5.
        progressUnit = minProgress;
        gradientStartColor = getColor(R.color.color_5B88FE);
        gradientEndColor = getColor(R.color.color_735DFF);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 文本属性
        textPaint.setTextSize(textSize); // 设置字体大小
        textPaint.setColor(textColor); // 字体颜色

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 进度背景画笔
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(progressColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 进度画笔
        progressPaint.setStyle(Paint.Style.FILL);
        // The gradient runs along a fixed 100 by 100 pixel diagonal from the view origin and
        // mirrors beyond it, so its colours repeat along the bar whatever the track length.
        Shader shader = new LinearGradient(0, 0, 100, 100, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        progressPaint.setShader(shader);

        shadowRadius = getDimensionPx(R.dimen.dp_4);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow spreads shadowRadius around the thumb; onMeasure adds twice this to the
        // height so it stays inside the view.
        thumbPaint.setShadowLayer(shadowRadius, 0.5F, 0.5F, getColor(R.color.color_trans_black_50));
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        trackWidth = defaultWidth = getDimensionPx(R.dimen.dp_242);
        gap = getDimensionPx(R.dimen.dp_8);
        trackRect = new RectF(); // 进度条矩阵
        progressRect = new RectF(); // 进度矩阵
        nodePositions = new float[nodeCount];

        // Both text widths must be known before the first onMeasure, which subtracts them from the
        // view width.
        measureContentText();
        measureProgressText();
        array.recycle();
    }

    public final int getColor(int color) {
        return context.getColor(color);
    }

    public final int getDimensionPx(int res) {
        return (int) context.getResources().getDimension(res);
    }

    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    private int getMaxItemHeight() {
        return (int) Math.max(textPaint.getTextSize(), thumbSize);
    }


    /**
     * Snaps a touch X to a node and sets progress. The loop leaves calcProgress at the first
     * multiple k of pointInterval above the track-relative x, or at nodeCount - 1 intervals.
     * Offset is how far x lies past the previous multiple. More than half an interval picks node
     * k, otherwise node k - 1. Example: interval 58.5 and relative x 100 give calcProgress 117 and
     * offset 41.5 > 29.25, so node 2 is chosen.
     */
    public final void snapToNearestNode(float x) {
        float startX = trackRect.left;
        x -= startX;
        AppLogger.logDebug("tracer 初始化移动节点 单元步长 pointInterval = " + pointInterval);

        float calcProgress = 0.0F;
        for (int i = 0; i < nodeCount - 1; i++) {
            calcProgress += pointInterval;
            if (x < calcProgress) {
                AppLogger.logInfo("tracer 小于 获取该节点 x = " + x);
                AppLogger.logInfo("tracer 小于 获取该节点 startX = " + startX);
                break;
            }
        }
        AppLogger.logDebug("tracer 初始化移动节点 calcProgress = " + calcProgress);

        float offset = calcProgress - x;
        offset = pointInterval - offset;
        AppLogger.logDebug("tracer 初始化移动节点 X值 offset = " + offset);
        moveX = offset > (pointInterval / 2) ? calcProgress : calcProgress - pointInterval;
        // Turns the node offset into the thumb's left edge so the thumb centre lands on the node
        // centre, the same formula onDraw uses.
        moveX = startX - (thumbRadius - nodeDiameter / 2) + moveX;

        // The left edge sits thumbRadius - nodeDiameter / 2 short of a whole interval, and ceil
        // rounds that back up to the node index while this gap is between 0 and one interval;
        // continuing the example with a 16 px thumb and 8 px nodes, (117 - 4) / 58.5 = 1.93 gives
        // count 2.
        int count = (int) Math.ceil((moveX - startX) / pointInterval);
        AppLogger.logError("覆盖节点间距个数 = " + count);
        AppLogger.logError("覆盖节点间距个数 = " + count);

        // Count 2 with the default unit of 0.5 gives 0.5 + 1.0 = 1.5.
        progress = progressUnit + count * progressUnit;
        // progress 加上 progressUnit 是为了从最小进度开始

        // 刷新进度文字宽度
        measureProgressText();
    }

    /**
     * Sums the per-character widths of the value exactly as onDraw prints it with String.valueOf,
     * for example three glyphs for 1.5.
     */
    public final void measureProgressText() {
        int textSize = String.valueOf(progress).length();
        float[] arr = new float[textSize];
        textPaint.getTextWidths(String.valueOf(progress), arr);
        progressTextWidth = 0F;
        for (int i = 0; i < arr.length; i++) {
            progressTextWidth += arr[i];
        }
    }

    /**
     * A null label becomes the placeholder XXX; an empty label skips measuring and keeps
     * contentWidth at its previous value.
     */
    public final void measureContentText() {
        if (content == null) {
            content = "XXX";
        }
        if (content.length() > 0) {
            int textSize = content.length();
            float[] arr = new float[textSize];
            textPaint.getTextWidths(content, arr);
            contentWidth = 0F;
            for (int i = 0; i < arr.length; i++) {
                contentWidth += arr[i];
            }
        }
    }

    public void setSeekBarContent(String content) {
        this.content = content;
        measureContentText();
    }

    public float getProgressContent() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = viewHeight / 2F;
        float offset = barHeight / 2F;

        // The baseline sits a third of the text size below the centre line to roughly centre the
        // glyphs vertically.
        float yPosition = centerY + textSize / 3F;
        canvas.drawText(content, paddingStart, yPosition, textPaint);

        float start = paddingStart + contentWidth + gap;

        trackRect.top = centerY - offset;
        trackRect.bottom = centerY + offset;
        trackRect.left = start;
        trackRect.right = start + trackWidth;
        float radius = getDimensionPx(R.dimen.dp_4);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        float circleRadius = nodeDiameter / 2F;

        // With a 242 px track, 8 px nodes and five nodes, the spacing is 234 / 4 = 58.5, putting
        // node centres at start + 4, 62.5, 121, 179.5 and 238.
        pointInterval = (trackWidth - nodeDiameter) / (nodeCount - 1);
        for (int i = 0; i < nodeCount; i++) {
            float X = start + circleRadius + pointInterval * i;
            canvas.drawCircle(X, centerY, circleRadius, trackPaint);
            nodePositions[i] = X;
        }

        float startX = trackRect.left;
        float endX = trackRect.right;

        if (moveX == 0F) {
            // First placement from progress: progress 1, unit 0.5, interval 58.5, thumb radius 8
            // and node radius 4 give startX + 58.5 - 4 = startX + 54.5, so the thumb centre falls
            // on node 1 at startX + 62.5.
            moveX = (progress - progressUnit) / progressUnit * pointInterval + startX - (thumbRadius - circleRadius);
        }

        // Keeps the thumb between being centred on the first node and having its left edge at the
        // track end.
        if (moveX <= startX - (thumbRadius - nodeDiameter / 2)) {
            moveX = startX - (thumbRadius - nodeDiameter / 2);
        } else {
            if (moveX >= endX)
                moveX = endX;
        }
        AppLogger.logInfo("tracer 计算后的 moveX = " + moveX);

        progressRect.top = trackRect.top;
        progressRect.bottom = trackRect.bottom;
        progressRect.left = startX;
        progressRect.right = moveX + circleRadius;

        // Nodes whose centre is at or left of the thumb's left edge take the gradient; the node
        // under the thumb keeps the track colour and is hidden when the thumb is wider than a
        // node.
        for (float nodePosition : nodePositions) {
            if (moveX >= nodePosition && (moveX - nodePosition) >= 0)
                canvas.drawCircle(nodePosition, centerY, circleRadius, progressPaint);
        }

        // end 定位
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint);

        canvas.drawText(String.valueOf(progress), trackRect.right + gap, yPosition, textPaint);
        // progressRect.right + thumbRadius - nodeDiameter / 2 equals moveX + thumbRadius, the
        // thumb centre.
        canvas.drawCircle(progressRect.right + thumbRadius - circleRadius, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST takes the full screen width, but no more than the offered size.
            viewWidth = Math.min(widthSize, getDisplayMetrics().widthPixels);
        } else {
            // With no width constraint the view asks for label, default track, value text and two
            // gaps, without padding.
            viewWidth = (int) (gap * 2 + contentWidth + defaultWidth + progressTextWidth);
        }

        // A wider value string therefore shortens the track.
        trackWidth = viewWidth - (gap * 2 + contentWidth + progressTextWidth
                + paddingStart + paddingEnd);
        thumbRadius = thumbSize / 2F;

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = getMaxItemHeight();
        }
        // Shadow space and vertical padding are added even to an EXACTLY height, so the measured
        // height can exceed the size offered.
        viewHeight += shadowRadius * 2 + paddingTop + paddingBottom;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // True is returned for every event, ACTION_DOWN included, so the view keeps receiving the
        // gesture; MOVE clamps the finger X as onDraw clamps the thumb before snapping, while UP
        // snaps the raw X.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                AppLogger.logInfo("CharmSeekBar X轴滑动 moveX = " + moveX);
                if (moveX <= trackRect.left - (thumbRadius - nodeDiameter / 2)) {
                    moveX = trackRect.left - (thumbRadius - nodeDiameter / 2);
                } else {
                    if (moveX >= trackRect.right) {
                        moveX = trackRect.right;
                    }
                }
                snapToNearestNode(moveX);
                break;

            case MotionEvent.ACTION_UP:
                snapToNearestNode(event.getX());
                break;
        }
        // requestLayout reruns onMeasure so the track width follows the new value text width
        // before the redraw.
        requestLayout();
        postInvalidate();
        return true;
    }
}
