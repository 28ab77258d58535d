/*
 * Paints the mask color over the whole layout on each onDraw and draws a circular hole centred on
 * targetLocation. The mask is built in an offscreen bitmap, so the hole's xfermode acts only on
 * the mask and not on what lies beneath it; the bitmap is then drawn onto the view's canvas. The
 * constructor needs an Activity context, because it casts getContext() to Activity.
 */
package com.fentedex.yijianchengpian.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fentedex.baselib.utils.CommonUtils;

public class GuideDoubleView extends RelativeLayout {
   
   public Paint holePaint;
   public Paint maskPaint;
   public Paint secondHolePaint;
   /**
    * Hole centre as x and y: targetX is taken from index 0 and the vertical position from index 1.
    */
   public int[] targetLocation = new int[2];
   public int maskColor = 0xd9000000;
   public int screenWidth;
   public int screenHeight;
   
   public int targetX;
   
   public GuideDoubleView(Context context) {
      this(context, null);
   }
   
   public GuideDoubleView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
   
   public GuideDoubleView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // A layout skips onDraw unless told otherwise, and the mask is drawn there.
      setWillNotDraw(false);
      Log.i("GuideView", " --- GuideView");
      // Screen size is read once at construction and logged. The drawing itself uses the canvas
      // size instead.
      screenWidth = CommonUtils.getScreenWidth(context);
      screenHeight = CommonUtils.getScreenHeight(context);
      FrameLayout decorView = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
      
      maskPaint = new Paint();
      holePaint = new Paint();
      secondHolePaint = new Paint();
      maskPaint.setColor(maskColor);
      
      Log.i("GuideView", "screenWidth : " + screenWidth);
      Log.i("GuideView", "screenHeight : " + screenHeight);
   }
   
   public void getTargetViewPosition() {
      Log.i("GuideView", "getTargetViewPosition");
      throw new NullPointerException();
   }
   
   @Override
   public final void onDraw(Canvas canvas) {
      Log.i("GuideView", " --- onDraw");
      drawMaskLayer(canvas);
   }
   
   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      Log.i("GuideView", " --- onLayout");
      super.onLayout(changed, left, top, right, bottom);
   }
   
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Log.i("GuideView", " --- onMeasure");
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
   
   /**
    * A new ARGB_8888 bitmap the size of the canvas is allocated on every draw and first filled
    * completely with the mask paint.
    */
   private void drawMaskLayer(Canvas canvas) {
      Log.i("GuideView", " --- drawMaskLayer");
      Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(bitmap);
      c.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);
      
      // SRC_OUT writes the source scaled by one minus the destination alpha and discards the
      // destination. A shape drawn over the mask therefore thins or clears it under the shape
      // rather than stacking on top of it.
      PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
      holePaint.setXfermode(porterDuffXfermode);
      holePaint.setAntiAlias(true);
      
      secondHolePaint.setXfermode(porterDuffXfermode);
      secondHolePaint.setAntiAlias(true);
      
      if (!"0".equals(0)) {
         targetX = targetLocation[0] + 0;
      } else {
         targetX = targetLocation[0];
      }
      
      RectF rectF = new RectF(targetX + 0 + 0, targetLocation[1] + 0 + 0, targetX + 0 + 0 - 0, targetLocation[1] + 0 + 0 - 0);

      c.drawCircle(targetX + 0, targetLocation[1] + 0, 0, holePaint);
      
      canvas.drawBitmap(bitmap, 0, 0, maskPaint);
   }
}
