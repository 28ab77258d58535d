/*
 * A custom-drawn video progress row: elapsed time on the left, total time on the right, and
 * between them a rounded track with a filled segment and a round thumb. setCurrentTime,
 * setCurrentTimeAndProgress and setTotalTime format milliseconds into labels and request layout.
 * onMeasure then sums the label widths and derives progressPercent, the seconds one pixel of track
 * stands for, from the screen width. onDraw places the thumb from dragOffsetX, clamps it to the
 * track and stores its bounds, which onTouchEvent hit-tests on the next press. Dragging updates
 * the activity while the finger moves, and every release seeks and resumes its player through the
 * listener field.
 */
package com.fentedex.baselib.widgets;

import app.pelletor.SeekProgressUpdater;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.MediaSeekHelper;
import androidx.appcompat.widget.TargetCaseRunnable;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.CommonUtils;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

import json.JsonParser;

/**
 * 进度条
 */
public class QuateTorVideoSeekBar extends View {
    /**
     * The two labels use separate paints, both given the same color and size in the constructor.
     */
    public TextPaint currentTextPaint;
    public TextPaint totalTextPaint;
    /**
     * The track and progress paints share stroke width and round caps and differ only in color.
     */
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint iconPaint;
    /** 是否单次 */
    public boolean trackPressed;
    /** Seek是否拖拽 */
    public boolean thumbPressed;
    /**
     * Recorded on every press, but only used for the thumb hit test within that same event.
     */
    public float touchDownX;
    // =============== 初始化的数据
    /** 初始化获取字体大小 */
    public int textSize;
    /** 初始化获取文字颜色 */
    public int textColor;
    /** 进度条高度 */
    public int seekBarHeight;
    /** 进度条Icon大小 */
    public int seekBarIconSize;
    // =================
    /** 背后条颜色 */
    public int backgroundColor;
    public int progressColor;
    public int iconColor;
    /** 上下padding */
    public int paddingTop, paddingBottom;
    /** 左右padding */
    public int startPadding, endPadding;
    /**
     * Both rectangles are reused across draws and rewritten in full by onDraw.
     */
    public RectF trackRect;
    public RectF progressRect;
    /** 每个时间分割间隙 */
    public int barGap;
    /** 滑动之后的偏移距离 */
    public float dragOffsetX;
    public OnSeekBarDragClickListener seekBarListener;
    /** 当前进度属性 默认0 */
    public long currentProgress;
    /** 总时间 默认0 */
    public long totalTime;
    /** 当前时间动态数组 */
    public float[] currentTextWidths;
    /** 当前时间文本 */
    public String currentTimeText;
    /** 总时间动态数组 */
    public float[] totalTextWidths;
    /** 总时间文本 */
    public String totalTimeText;
    /** 百分比 */
    public float progressPercent;
    /**
     * Kept so onDraw can fetch the thumb shadow color.
     */
    public Context themeContext;
    /** 当前时间文本占用宽度 */
    public int currentTextWidthSum;
    /** 总时间文本占用宽度 */
    public int totalTextWidthSum;
    /** min 显示区域 */
    public float thumbMinX;
    /** max 显示区域 */
    public float thumbMaxX;
    /** min 显示区域 */
    public float thumbMinY;
    /** max 显示区域 */
    public float thumbMaxY;

    public QuateTorVideoSeekBar(Context context) {
        this(context, null);
    }

    public QuateTorVideoSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorVideoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeContext = (Context) ContextToastHelper.checkNotNull(context);

        DisplayMetrics metrics = getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorVideoSeekBar);
        // 12dp is converted with the screen density, giving 36px at density 3; this is used when
        // android:textSize is absent.
        int textSize12dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
        textSize = textSize12dp;
        textSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorVideoSeekBar_android_textSize, textSize12dp);
        int whiteColor = context.getColor(R.color.color_white_FFF);
        textColor = whiteColor;
        textColor = typedArray.getColor(R.styleable.QuateTorVideoSeekBar_android_textColor, whiteColor);
        // Each size starts from a dimen resource and is replaced only when the matching attribute
        // is given in XML.
        paddingTop = dimenToPixels(R.dimen.dp_10);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.QuateTorVideoSeekBar_android_paddingTop, paddingTop);
        paddingBottom = dimenToPixels(R.dimen.dp_10);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.QuateTorVideoSeekBar_android_paddingBottom, paddingBottom);
        seekBarHeight = dimenToPixels(R.dimen.dp_5);
        seekBarHeight = typedArray.getDimensionPixelSize(R.styleable.QuateTorVideoSeekBar_seekBarHeight, seekBarHeight);
        seekBarIconSize = dimenToPixels(R.dimen.dp_16);
        seekBarIconSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorVideoSeekBar_seekBarIconSize, seekBarIconSize);
        backgroundColor = context.getColor(R.color.color_6C6C6C);
        backgroundColor = typedArray.getColor(R.styleable.QuateTorVideoSeekBar_seekBarBackgroundColor, backgroundColor);
        progressColor = context.getColor(R.color.color_6B6BFF);
        progressColor = typedArray.getColor(R.styleable.QuateTorVideoSeekBar_seekBarProgressColor, progressColor);
        iconColor = context.getColor(R.color.white);
        iconColor = typedArray.getColor(R.styleable.QuateTorVideoSeekBar_seekBarIconColor, iconColor);
        typedArray.recycle();
        currentTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        totalTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentTextPaint.setColor(textColor);
        currentTextPaint.setTextSize(textSize);
        totalTextPaint.setColor(textColor);
        totalTextPaint.setTextSize(textSize);

        // Paint.Style.FILL_AND_STROKE
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 连接处圆角
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        // 非填充外圆角
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // 线条宽度
        trackPaint.setStrokeWidth(seekBarHeight);
        trackPaint.setColor(backgroundColor);

        // Paint.Style.FILL_AND_STROKE
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 连接处圆角
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        // 非填充外圆角
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 线条宽度
        progressPaint.setStrokeWidth(seekBarHeight);
        progressPaint.setColor(progressColor);

        // Paint.Style.FILL
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(iconColor);

        trackRect = new RectF();
        progressRect = new RectF();
        // One 8dp value serves as both side paddings and as the gap between each label and the
        // track.
        int deltaStart8 = dimenToPixels(R.dimen.dp_8);
        startPadding = deltaStart8;
        endPadding = deltaStart8;
        // The two calls below run before any measure pass and set the label texts and width arrays
        // that onMeasure and onDraw read.
        barGap = deltaStart8;
        // 重置默认进度
        setCurrentTime(0);
        // 重置总时长默认
        setTotalTime(0);
    }

    /**
     * getDimension returns float pixels and the cast drops the fraction, so 10.5 becomes 10.
     */
    public int dimenToPixels(int resIdDimen) {
        Resources resources = getResources();
        return (int) resources.getDimension(resIdDimen);
    }

    /**
     * The row is as tall as the larger of the thumb and the text, for example max(48, 36) = 48 px.
     */
    private int getItemMaxHeight() {
        return Math.max(seekBarIconSize, textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced at the end: the width is always the screen width,
        // whatever the parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 当前进度文本
        currentTextPaint.getTextWidths(currentTimeText, currentTextWidths);
        // 总进度文本
        totalTextPaint.getTextWidths(totalTimeText, totalTextWidths);
        // The sums restart at 0 on each pass, and int += float truncates after every add, so
        // widths of 20.6 and 20.6 give 20 and then 40, not 41.
        currentTextWidthSum = 0;
        totalTextWidthSum = 0;
        for (float v : currentTextWidths) {
            currentTextWidthSum += v;
        }
        for (float v : totalTextWidths) {
            totalTextWidthSum += v;
        }
        JsonParser parser = new JsonParser();
        parser.add(currentTextWidths);
        parser.add(totalTextWidths);
        int maxTextHeight = getItemMaxHeight();
        float currentTH = currentTextPaint.getTextSize();
        float totalTH = totalTextPaint.getTextSize();
        // 总宽度 - （文本宽 + 文本宽 + startPadding + endPadding + barGap * 2）
        DisplayMetrics metrics = getDisplayMetrics();
        int totalWidth = metrics.widthPixels;
        // E.g. screen 1080, labels 80 + 80, paddings 24 + 24, barGap 15: 1080 - 238 = 842.
        // progressPercent is then seconds per pixel: 60000ms over 842 - 48 = 794px gives about
        // 0.0756. Total time 0 gives 0, so every touch maps to 0ms.
        int usedWidth = totalWidth - (currentTextWidthSum + totalTextWidthSum + startPadding + endPadding + barGap * 2);
        // Seek 拖动百分比
        progressPercent = (((totalTime / 1000f)) / (usedWidth - seekBarIconSize));
        // The height is both paddings plus the row, for example 30 + 30 + 48 = 108 px at density
        // 3.
        setMeasuredDimension(totalWidth, paddingTop + paddingBottom + maxTextHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currentStartX = startPadding;
        // 高度不会跟着TextView一样WRAP，所以桶高度
        float startBaseLineY = getItemMaxHeight() - textSize / 3f + paddingTop;
        // With a 48 px row, textSize 36 and paddingTop 30, the baseline is 48 - 12 + 30 = 66.
        canvas.drawText(currentTimeText, currentStartX, startBaseLineY, currentTextPaint);

        DisplayMetrics metrics = getDisplayMetrics();
        // The total label is right-aligned, for example at 1080 - (24 + 80) = 976.
        float endX = metrics.widthPixels - (endPadding + totalTextWidthSum);
        // 高度不会跟着TextView一样WRAP，所以桶高度
        float endTextBaseLineY = getItemMaxHeight() - textSize / 3f + paddingTop;
        canvas.drawText(totalTimeText, endX, endTextBaseLineY, totalTextPaint);
        // 背后条
        float trackStartX = currentStartX + currentTextWidthSum;
        float trackEndX = endX - barGap;
        float trackVCenterY = getMeasuredHeight() / 2f;
        float trackTopY = trackVCenterY - seekBarHeight / 2f;
        float trackBottomY = trackTopY + seekBarHeight;
        trackRect.left = trackStartX + barGap;
        trackRect.top = trackTopY;
        trackRect.right = trackEndX;
        trackRect.bottom = trackBottomY;
        int round32 = dimenToPixels(R.dimen.dp_32);
        int bottom = getMeasuredHeight();
        // The corner radii are 32dp horizontally and half the view height vertically, drawn with
        // the round-capped stroke set in the constructor.
        canvas.drawRoundRect(trackRect, round32, (float) bottom / 2, trackPaint);
        // 绘制进度条 + Icon
        float iconRadius = seekBarIconSize / 2f;
        // The thumb centre never goes left of the track's left edge plus a quarter of the icon
        // size, for example left + 12 for a 48 px icon.
        float expectLeft = trackRect.left + iconRadius / 2f;

        float trackStartX_circle_left = expectLeft + dragOffsetX;
        // The centre y is half the row plus paddingTop, for example 24 + 30 = 54, which is
        // mid-height when both paddings match.
        float trackTopY_circle_top = getItemMaxHeight() / 2f + paddingTop;
        float trackEndX_circle_right = trackEndX - iconRadius / 2f;
        // The right bound is tested first; a negative dragOffsetX snaps to expectLeft, and one
        // that is too large snaps to trackEndX minus a quarter of the icon size.
        if (trackStartX_circle_left >= trackEndX_circle_right) {
            trackStartX_circle_left = trackEndX_circle_right;
        } else if (trackStartX_circle_left <= expectLeft) {
            trackStartX_circle_left = expectLeft;
        }
        // These bounds describe the thumb as last drawn; ACTION_DOWN hit-tests against them, so
        // they lag any change that has not yet been redrawn.
        thumbMinX = trackStartX_circle_left - iconRadius;
        thumbMaxX = trackStartX_circle_left + iconRadius;
        thumbMinY = trackTopY_circle_top - iconRadius;
        thumbMaxY = trackTopY_circle_top + iconRadius;
        // 填充滚动条
        progressRect.left = trackRect.left;
        progressRect.top = trackRect.top;
        // The filled segment ends at the thumb centre.
        progressRect.right = trackStartX_circle_left;
        progressRect.bottom = trackRect.bottom;
        canvas.drawRoundRect(progressRect, round32, bottom / 2f, progressPaint);
        // 阴影
        int dp2 = dimenToPixels(R.dimen.dp_2);
        // The shadow is reapplied on every draw: a 2dp blur, offset half a pixel right and down.
        iconPaint.setShadowLayer(dp2, 0.5f, 0.5f, themeContext.getColor(R.color.color_gray_999999));
        // 绘制ICon
        canvas.drawCircle(trackStartX_circle_left, trackTopY_circle_top, iconRadius, iconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                float touchDownY = event.getY();
                // 用户是否点击到滑块区域
                boolean hitX = touchDownX >= thumbMinX && touchDownX <= thumbMaxX;
                // A press counts as on the thumb only if both x and y fall inside its last drawn
                // square; a press inside x but outside y sets neither flag, so no drag or tap seek
                // follows, though release still runs the listener block.
                if (hitX) {
                    boolean hitY = touchDownY >= thumbMinY && touchDownY <= thumbMaxY;
                    thumbPressed = hitY;
                    trackPressed = false;
                } else {
                    // thumbPressed is left unchanged here; ACTION_UP cleared it at the end of the
                    // previous gesture.
                    trackPressed = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                float touchUpY = event.getY();
                if (trackPressed) {
                    // 计算新进度
                    dragOffsetX = (touchUpX - trackRect.left);
                    // The value is rounded to whole seconds and then turned back into ms: with
                    // progressPercent 0.0756, a release 200 px from the track's left edge gives
                    // 15.12, so 15000 ms, which is then clamped to 0..totalTime.
                    long posStamp = Math.round(dragOffsetX * progressPercent) * 1000L;
                    posStamp = Math.max(0L, Math.min(posStamp, totalTime));
                    currentProgress = posStamp;
                    // Slide to Pos
                    if (posStamp < 0 || posStamp > totalTime) {
                        // 滑动 to 进度小于0 或者大于总时长
                    } else {
                        // A tap sets dragOffsetX from the raw finger x, without the half-icon
                        // offset that the drag path subtracts.
                        setCurrentTime(posStamp);
                    }
                }
                // 拖动停止：跳转到当前进度并继续播放
                if (seekBarListener != null) {
                    // Runs on every release, whether tap, drag or neither: it seeks both players
                    // to currentProgress, restarts the progress runnable and resumes playback. The
                    // listener must be an PelleTorPlayActivity or the cast throws.
                    long progress = currentProgress;
                    PelleTorPlayActivity activity = (PelleTorPlayActivity) seekBarListener;
                    String progressText = CommonUtils.formatMinutesSeconds(progress);
                    AppLogger.logDebug("devmeng SeekBar 松开播放 时长 = " + progress);
                    AppLogger.logDebug("devmeng SeekBar 松开播放 时长 = " + progressText);
                    VideoView videoView = activity.videoView;
                    // The int cast feeds VideoView.seekTo and the MediaPlayer.seekTo used below
                    // API 26; on API 26 and up, MediaSeekHelper gets the full long.
                    int position = (int) progress;
                    videoView.seekTo(position);
                    if (Build.VERSION.SDK_INT >= 26) {
                        MediaSeekHelper.seekToClosest(activity.mediaPlayer, progress);
                    } else {
                        activity.mediaPlayer.seekTo(position);
                    }
                    // Reposts progressRunnable, which ACTION_MOVE removes while dragging, and
                    // marks the activity as playing.
                    activity.mainHandler.post(activity.progressRunnable);
                    activity.isPlaying = true;
                    activity.videoView.start();
                    activity.playPauseButton.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_stop);
                    AppLogger.logDebug("devmeng SeekBar 松开播放 视频当前位置 = "
                            + activity.videoView.getCurrentPosition());
                    activity.runOnUiThread(new TargetCaseRunnable(24, activity));
                }
                // trackPressed is not cleared here; the next ACTION_DOWN sets it again.
                thumbPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (thumbPressed) {
                    float progressX = event.getX();
                    // Subtracts the full icon radius while onDraw adds back half of it, so the
                    // thumb centre sits half a radius left of the finger: a finger at left + 100
                    // with a 48 px icon gives an offset of 76 and a centre at left + 88.
                    dragOffsetX = (progressX - trackRect.left) - seekBarIconSize / 2.0F;
                    long posStamp = Math.round(dragOffsetX * progressPercent) * 1000L;
                    posStamp = Math.max(0L, Math.min(posStamp, totalTime));
                    currentProgress = posStamp;
                    // Slide to Pos
                    if (posStamp < 0 || posStamp > totalTime) {
                        // 滑动 to 进度小于0 或者大于总时长
                    } else {
                        setCurrentTime(posStamp);
                        // 拖动中
                        if (seekBarListener != null) {
                            long progress = currentProgress;
                            PelleTorPlayActivity activity = (PelleTorPlayActivity) seekBarListener;
                            // Posts SeekProgressUpdater with the new position to the activity's UI
                            // thread, then drops any pending progressRunnable and
                            // hideControllerTask posts so they do not run mid-drag; a release
                            // posts progressRunnable again.
                            activity.runOnUiThread(new SeekProgressUpdater(activity, progress));
                            activity.mainHandler.removeCallbacks(activity.progressRunnable);
                            activity.mainHandler.removeCallbacks(activity.hideControllerTask);
                        }
                    }
                    AppLogger.logDebug("devmeng 拖动进度 progress = " + dragOffsetX);
                }
                break;
        }
        // Every event is consumed, so after a DOWN this view keeps receiving the MOVE and UP
        // events of that gesture.
        return true;
    }

    public float touchUpX;
    public void setOnSeekBarDragClickListener(OnSeekBarDragClickListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * 设置当前进度显示并移动Seek滚动条
     *
     * @param progress 毫秒
     */
    public void setCurrentTime(long progress) {
        // dragOffsetX is left untouched, so the thumb stays where it was;
        // setCurrentTimeAndProgress also moves it.
        this.currentProgress = progress;
        this.currentTimeText = CommonUtils.formatMinutesSeconds(progress);
        // The widths array is sized to the new text and filled in the next onMeasure, which
        // requestLayout schedules.
        this.currentTextWidths = new float[currentTimeText.length()];
        // A relayout is needed because a longer label narrows the track and changes
        // progressPercent.
        requestLayout();
        postInvalidate();
    }

    /**
     * 1. 设置当前进度显示并移动Seek滚动条
     * 2. 设置位移
     *
     * @param progress 毫秒
     */
    public void setCurrentTimeAndProgress(long progress) {
        this.currentProgress = progress;
        this.currentTimeText = CommonUtils.formatMinutesSeconds(progress);
        this.currentTextWidths = new float[currentTimeText.length()];
        // Inverts the pixel-to-time mapping using the last measured progressPercent: 15000 ms at
        // 0.0756 gives 15000 / 0.0756 / 1000 ≈ 198 px; a nonzero progress with progressPercent 0
        // yields infinity, which onDraw clamps to the right end.
        dragOffsetX = progress == 0 ? 0f : (progress / progressPercent) / 1000f;
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置视频总进度标签（可以获取MediaPlayer视频总时长）
     *
     * @param totalTime 毫秒
     */
    public void setTotalTime(long totalTime) {
        // progressPercent uses the new total only after the next onMeasure, which requestLayout
        // triggers.
        this.totalTime = totalTime;
        this.totalTimeText = CommonUtils.formatMinutesSeconds(totalTime);
        this.totalTextWidths = new float[totalTimeText.length()];
        requestLayout();
        postInvalidate();
    }

    /**
     * Returns the value from the last measure pass, or 0 before any pass.
     */
    public float getProgressPercent() {
        return progressPercent;
    }

    /**
     * 获取机型显示区域的宽度和高度
     */
    private DisplayMetrics getDisplayMetrics() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics;
    }

    /**
     * Declares no methods; the touch handlers cast the listener to PelleTorPlayActivity instead.
     */
    public interface OnSeekBarDragClickListener {
    }

}
