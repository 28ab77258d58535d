/*
 * Draws a one-line video seek bar: the elapsed time on the left, the total time near the right
 * screen edge, a rounded track between them, a filled part up to the thumb, and a circular thumb.
 * onMeasure turns the total time and the free track width into secondsPerPixel. onDraw uses that
 * ratio through progressOffset to place the thumb, and onTouchEvent uses it to turn a finger
 * position back into milliseconds. The thumb bounds computed in onDraw are the hit area for the
 * next touch. On release, the listener, which must be an AiVideoPlayActivity, is driven directly
 * to seek and resume playback.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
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
import androidx.appcompat.widget.MediaSeekHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.AiVideoPlayActivity;
import com.fentedex.yijianchengpian.ui.VideoProgressUpdater;

import json.JsonParser;

public class QuateTorVideoSeekBar extends View {

   public TextPaint currentTimePaint;
   public TextPaint totalTimePaint;
   public Paint progressPaint;
   public Paint trackPaint;
   public Paint thumbPaint;
   
   public String currentTimeText;
   public String totalTimeText;
   
   public int textSize;
   public int textColor;
   public int leftMargin;
   public int rightMargin;
   public int innerMargin;
   public RectF trackRect;
   public RectF progressRect; 
   public int paddingTop; 
   public int paddingBottom;
   public int barHeight;
   public int thumbWidth;
   public int progressColor;
   public int trackColor;
   public int thumbColor;
   public float[] currentTimeWidths;
   public float[] totalTimeWidths;
   public int currentTimeWidth;
   public int totalTimeWidth;
   
   /**
    * Seconds of video per pixel of thumb travel, set in onMeasure. It is zero while totalTime is
    * zero.
    */
   public float secondsPerPixel;
   /**
    * Both times are in milliseconds; setProgressTime divides by 1000 to match the seconds in
    * secondsPerPixel.
    */
   public long currentTime;
   public long totalTime;
   
   /** 记录一些位置信息 */
   public float touchDownX, touchUpX;
   /**
    * Pixel distance of the thumb centre from its leftmost position, set by setProgressTime and by
    * touches. It is clamped only when drawn; the stored value itself is never clamped.
    */
   public float progressOffset;
   public float thumbLeft;
   
   /** 是否正在拖动进度滑块或点击 */
   public boolean dragging;
   public boolean tapSeeking;
   
   /**
    * Checked for null before each use and then cast to AiVideoPlayActivity, so only that activity
    * can be passed in.
    */
   public OnSeekBarDragClickListener dragListener;
   
   public float thumbRight;
   public float thumbTop;
   public float thumbBottom;
   
   public Context context;
   
   public QuateTorVideoSeekBar(Context context) {
      this(context, null);
   }
   
   public QuateTorVideoSeekBar(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
   
   /**
    * Attributes are read by index, so the numbers must follow the order of the QuateTorVideoSeekBar
    * styleable. The text size defaults to 12dp.
    */
   public QuateTorVideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      
      this.context = (Context) ContextToastHelper.checkNotNull(context);
      
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QuateTorVideoSeekBar);
      
      // Defaults apply to any attribute the layout omits, for example 12dp text, 10dp vertical
      // padding and a 16dp thumb.
      textSize = ta.getDimensionPixelSize(0,
                                          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getDisplayMetrics()));
      textColor = ta.getColor(1, context.getColor(R.color.white));
      
      paddingTop = ta.getDimensionPixelSize(2, getDimensionPx(R.dimen.dp_10));
      paddingBottom = ta.getDimensionPixelSize(3, getDimensionPx(R.dimen.dp_10));
      
      barHeight = ta.getDimensionPixelSize(5, getDimensionPx(R.dimen.dp_5));
      
      thumbWidth = ta.getDimensionPixelSize(7, getDimensionPx(R.dimen.dp_16));
      
      progressColor = ta.getColor(4, context.getColor(R.color.color_6C6C6C));
      trackColor = ta.getColor(8, context.getColor(R.color.color_6B6BFF));
      thumbColor = ta.getColor(6, context.getColor(R.color.white));
      
      // recycle must come after the last read, since the array may not be used afterwards.
      ta.recycle();
      
      currentTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      totalTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      
      progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      
      currentTimePaint.setColor(textColor);
      currentTimePaint.setTextSize(textSize);
      
      totalTimePaint.setColor(textColor);
      totalTimePaint.setTextSize(textSize);
      
      progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      progressPaint.setStrokeJoin(Paint.Join.ROUND);
      progressPaint.setStrokeCap(Paint.Cap.ROUND);
      // Both bar paints use FILL_AND_STROKE with a stroke as wide as barHeight. The drawn bar
      // therefore extends half a stroke past its rectangle on every side, with rounded ends.
      progressPaint.setStrokeWidth(barHeight);
      progressPaint.setColor(progressColor);
      
      trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      trackPaint.setStrokeJoin(Paint.Join.ROUND);
      trackPaint.setStrokeCap(Paint.Cap.ROUND);
      trackPaint.setStrokeWidth(barHeight);
      trackPaint.setColor(trackColor);
      
      thumbPaint.setStyle(Paint.Style.FILL);
      thumbPaint.setColor(thumbColor);
      
      trackRect = new RectF();
      progressRect = new RectF();
      
      // One 8dp margin is used for the outer edges and for the gaps between the time labels and
      // the track.
      int margin = getDimensionPx(R.dimen.dp_8);
      leftMargin = margin;
      rightMargin = margin;
      innerMargin = margin;
      
      // Setting both times here creates the texts and width arrays that onMeasure passes to
      // getTextWidths, before any time is set from outside.
      setCurrentTime(0);
      setTotalTime(0);
   }
   
   public final int getDimensionPx(int dimen) {
      return (int) getResources().getDimension(dimen);
   }
   
   private DisplayMetrics getDisplayMetrics() {
      return getResources().getDisplayMetrics();
   }
   
   /**
    * Row height before padding: the larger of the thumb diameter and the text size.
    */
   private int getItemMaxHeight() {
      return Math.max(thumbWidth, textSize);
   }
   
   /**
    * Sizes the width array to the new text, one entry per character as getTextWidths needs. It
    * then requests a new measure, because the label width moves the start of the track. The thumb
    * position is left unchanged.
    */
   public final void setCurrentTime(long currentTime) {
      this.currentTime = currentTime;
      currentTimeText = CommonUtils.formatMinutesSeconds(currentTime);
      currentTimeWidths = new float[currentTimeText.length()];
      requestLayout();
      postInvalidate();
   }
   
   public void setTotalTime(long totalTime) {
      this.totalTime = totalTime;
      totalTimeText = CommonUtils.formatMinutesSeconds(totalTime);
      totalTimeWidths = new float[totalTimeText.length()];
      requestLayout();
      postInvalidate();
   }
   
   /**
    * Also moves the thumb. With currentTime 30000 ms and secondsPerPixel 0.2, the offset is 30000
    * / 0.2 / 1000 = 150 px. A time of zero gives offset 0 without dividing.
    */
   public final void setProgressTime(long currentTime) {
      this.currentTime = currentTime;
      currentTimeText = CommonUtils.formatMinutesSeconds(currentTime);
      currentTimeWidths = new float[currentTimeText.length()];
      progressOffset = currentTime == 0 ? 0F : ((currentTime / secondsPerPixel) / 1000F);
      requestLayout();
      postInvalidate();
   }
   
   public float getProgressPercent() {
      return secondsPerPixel;
   }
   
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      
      // Vertical centre of the measured view. It equals the thumb centre, which is itemMaxHeight /
      // 2 + paddingTop, only when paddingTop and paddingBottom are equal.
      float cY = getMeasuredHeight() / 2F;
      float cX;
      
      //当前时间
      cX = leftMargin;
      // The baseline sits a third of the text size above the bottom of the row. With a 48px thumb,
      // 36px text and 30px paddingTop it is 48 - 12 + 30 = 66.
      float baseline = (getItemMaxHeight() - textSize / 3F) + paddingTop;
      canvas.drawText(currentTimeText, cX, baseline, currentTimePaint);
      
      //总时间
      float totalTX = getDisplayMetrics().widthPixels - (totalTimeWidth + rightMargin);
      baseline = (getItemMaxHeight() - textSize / 3F) + paddingTop;
      canvas.drawText(totalTimeText, totalTX, baseline, totalTimePaint);
      
      //进度条轨迹
      float trackLeft = cX + currentTimeWidth;
      float trackRight = totalTX - innerMargin;
      
      float trackHalfHeight = (float) barHeight / 2F;
      float trackBT = cY - trackHalfHeight;
      
      // The track runs from innerMargin past the end of the elapsed label to innerMargin before
      // the total label.
      trackRect.left = trackLeft + innerMargin;
      trackRect.top = trackBT;
      trackRect.right = trackRight;
      trackRect.bottom = trackBT + barHeight;
      
      int radius = getDimensionPx(R.dimen.dp_32);
      // The track is filled with progressPaint and the played part below with trackPaint. Corner
      // radii are 32dp horizontally and half the view height vertically.
      canvas.drawRoundRect(trackRect, radius, cY, progressPaint);
      
      //当前已播放的进度
      float thumbRadius = (float) thumbWidth / 2F;
      // The thumb centre starts a quarter of the thumb width inside the track and moves right by
      // progressOffset, clamped to stay that quarter width inside both ends. With a track of
      // 100..856 and a 48px thumb, the centre range is 112..844.
      float progressTX = trackRect.left + thumbRadius / 2F + progressOffset;
      baseline = getItemMaxHeight() / 2F + paddingTop;
      
      float left = trackRect.left;
      
      if (progressTX >= trackRight - thumbRadius / 2F) {
         progressTX = trackRight - thumbRadius / 2F;
      } else if (progressTX <= left + thumbRadius / 2F) {
         progressTX = left + thumbRadius / 2F;
      }
      
      // Stored so that onTouchEvent can hit-test the next gesture against the thumb as last drawn.
      thumbLeft = progressTX - thumbRadius;
      thumbRight = progressTX + thumbRadius;
      thumbTop = baseline - thumbRadius;
      thumbBottom = baseline + thumbRadius;
      
      progressRect.left = left;
      progressRect.top = trackRect.top;
      progressRect.right = progressTX;
      progressRect.bottom = trackRect.bottom;
      canvas.drawRoundRect(progressRect, radius, cY, trackPaint);
      
      int shadowRadius = getDimensionPx(R.dimen.dp_2);
      
      // The shadow is set again on every draw: a 2dp blur offset half a pixel right and down.
      thumbPaint.setShadowLayer(shadowRadius, 0.5F, 0.5F, context.getColor(R.color.color_gray_999999));
      
      canvas.drawCircle(progressTX, baseline, thumbRadius, thumbPaint);
   }
   
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      
      // Summing per-character widths gives each label's width; because the fields are ints, each
      // addition truncates.
      currentTimePaint.getTextWidths(currentTimeText, currentTimeWidths);
      totalTimePaint.getTextWidths(totalTimeText, totalTimeWidths);
      
      currentTimeWidth = 0;
      totalTimeWidth = 0;
      for (float f : currentTimeWidths) {
         currentTimeWidth += f;
      }
      for (float f : totalTimeWidths) {
         totalTimeWidth += f;
      }
      
      JsonParser jsonParser = new JsonParser();
      jsonParser.add(currentTimeWidths);
      jsonParser.add(totalTimeWidths);
      
      getItemMaxHeight();
      currentTimePaint.getTextSize();
      totalTimePaint.getTextSize();
      
      // Width is always the display width, and height is the row height plus both paddings,
      // whatever specs the parent passes.
      int widthSize = getDisplayMetrics().widthPixels;
      
      int width =
         leftMargin + currentTimeWidth + totalTimeWidth + rightMargin + innerMargin + innerMargin;
      
      // Free track width. For example, a 1080px display with 24px margins and two 90px labels
      // leaves 1080 - 276 = 804px.
      int bgWidth = widthSize - width;
      
      // Thumb travel is the free width minus one thumb width. 75600 ms over 804 - 48 = 756px gives
      // 0.1 s per pixel. With totalTime 0 the ratio is 0, so every touch maps to 0 ms.
      secondsPerPixel = ((float) totalTime / 1000F) / ((float) bgWidth - thumbWidth);
      
      setMeasuredDimension(widthSize, getItemMaxHeight() + paddingTop + paddingBottom);
   }
   
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            float touchDownY = event.getY();
            
            // A press outside the thumb's horizontal span counts as a tap on the track. Inside
            // that span, dragging starts only if the press is also within the thumb's vertical
            // span.
            if (touchDownX < thumbLeft || touchDownX > thumbRight) {
               tapSeeking = true;
               break;
            }
            
            dragging = touchDownY >= thumbTop && touchDownY <= thumbBottom;
            tapSeeking = false;
            break;
         
         case MotionEvent.ACTION_MOVE:
            if (!dragging) {
               break;
            }
   
            // The finger marks the thumb centre, so half a thumb width is subtracted. The time is
            // rounded to whole seconds and clamped to 0..totalTime: an offset of 150 at 0.2 s per
            // pixel gives 30 s, which is 30000 ms.
            progressOffset = event.getX() - trackRect.left - thumbWidth / 2F;
            
            currentTime = Math.max(0L,
                                   Math.min(totalTime, Math.round(progressOffset * secondsPerPixel) * 1000L));
            
            if (currentTime >= 0 && currentTime <= totalTime) {
               setCurrentTime(currentTime);
               
               // Each move posts a VideoProgressUpdater with the new time to the UI thread and
               // cancels the activity's pending progressUpdater and hideControlsTask runnables.
               // ACTION_UP posts progressUpdater again.
               if (dragListener != null) {
                  long time = currentTime;
                  AiVideoPlayActivity activity = (AiVideoPlayActivity) dragListener;
                  activity.runOnUiThread(new VideoProgressUpdater(activity, time));
                  activity.mainHandler.removeCallbacks(activity.progressUpdater);
                  activity.mainHandler.removeCallbacks(activity.hideControlsTask);
               }
            }
            AppLogger.logDebug("trace 拖动进度 progress = " + progressOffset);
            break;
         
         case MotionEvent.ACTION_UP:
            touchUpX = event.getX();
   
            float touchUpY = event.getY();
   
            // Tap seeking uses the raw distance from the track start, without the half-thumb
            // correction used while dragging.
            if (tapSeeking) {
               progressOffset = touchUpX - trackRect.left;
               currentTime = Math.max(0L,
                                      Math.min(totalTime, Math.round(progressOffset * secondsPerPixel) * 1000L));
               if (currentTime >= 0 && currentTime <= totalTime) {
                  setCurrentTime(currentTime);
               }
            }
   
            // Runs on every release when a listener is set. It seeks the VideoView and the media
            // player to currentTime, reposts progressUpdater, marks the activity as playing and
            // starts playback.
            if (dragListener != null) {
               long time = currentTime;
               AiVideoPlayActivity activity = (AiVideoPlayActivity) dragListener;
               String timeText = CommonUtils.formatMinutesSeconds(time);
               AppLogger.logDebug("trace SeekBar 松开播放 时长 = " + time);
               AppLogger.logDebug("trace SeekBar 松开播放 时长 = " + timeText);
               VideoView videoView = activity.videoView;
               // VideoView.seekTo and the older MediaPlayer.seekTo take int milliseconds.
               int position = (int) time;
               videoView.seekTo(position);
               // API 26 and up pass the long time to MediaSeekHelper.m. Older levels use the int seekTo.
               if (Build.VERSION.SDK_INT >= 26) {
                  MediaSeekHelper.seekToClosest(activity.mediaPlayer, time);
               } else {
                  activity.mediaPlayer.seekTo(position);
               }
               activity.mainHandler.post(activity.progressUpdater);
               activity.playing = true;
               activity.videoView.start();
               activity.playButton.setImageResource(R.drawable.video_stop);
               AppLogger.logDebug("trace SeekBar 松开播放 视频当前位置 = "
                      + activity.videoView.getCurrentPosition());
               activity.runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(9, activity));
            }
            // Drag state ends with every release. tapSeeking is left as is, because ACTION_DOWN
            // always sets it anew.
            dragging = false;
            break;
         
         default:
            break;
      }
      
      // Returning true claims the whole gesture, so the MOVE and UP events that follow a DOWN
      // reach this view.
      return true;
   }
   
   public void setOnSeekBarDragClickListener(OnSeekBarDragClickListener listener) {
      dragListener = listener;
   }
   
   /**
    * Declares no methods. The seek bar only checks it for null and casts it to
    * AiVideoPlayActivity.
    */
   public interface OnSeekBarDragClickListener {
   }
}
