/*
 * Draws outlined caption text in two passes. The inherited TextView draw uses its own paint in
 * stroke style with a single-colour linear gradient shader, which draws the outline. onDraw then
 * paints captionText with a fill paint, innerPaint, on the same baseline, so the fill covers the
 * outline's inner part. Both passes share the pixel size in textSize, and the setters update a
 * paint and invalidate.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.R;

/**
 * 描边渐变 TextView
 */
public class QuateTorCaptionView extends AppCompatTextView {

    public TextPaint innerPaint;
    /**
     * 字幕内容
     */
    public String captionText;
    /**
     * 内部填充颜色
     */
    public int innerColor;
    /**
     * Pixel size copied into innerPaint on every draw, so the fill pass follows the last size set
     * by either setTextSize overload.
     */
    public float textSize;
    /**
     * 字幕宽度
     */
    public int textWidth;

    public final Context viewContext;
    //---------------------------------------------------------------------------------------------------

    public QuateTorCaptionView(Context context) {
        this(context, null);
    }

    public QuateTorCaptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorCaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.QuateTorCaptionView);
        captionText = t.getString(R.styleable.QuateTorCaptionView_captionText);
        // A missing captionText attribute becomes "", so the width array and drawText below always
        // get a non-null string.
        if (captionText == null) {
            captionText = "";
        }
        // Defaults to 19 dp in pixels, for example 57 px at density 3.0, and an android:textSize
        // attribute overrides it.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());//默认为19dp
        textSize = t.getDimensionPixelSize(R.styleable.QuateTorCaptionView_android_textSize, (int) textSize);
        t.recycle();
        setIncludeFontPadding(true);
        // 内部填充颜色
        innerColor = viewContext.getColor(R.color.black);
        TextPaint paint = getPaint();
        // With STROKE style and a 5 px width, the inherited draw paints only glyph outlines.
        paint.setStrokeWidth(5);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);

        int colorTop = 0xFF000000;
        int colorBottom = 0xFF000000;
        // The gradient spans the current text's measured width, and both ends share one colour, so
        // the outline is a single colour.
        Shader shader = new LinearGradient(0f, 0f, paint.measureText(getText().toString()), 0f, colorTop, colorBottom, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        innerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.FILL);
        float[] widthArr = new float[captionText.length()];
        innerPaint.getTextWidths(captionText, widthArr);
        textWidth = 0;
        for (float width : widthArr) {
            textWidth += width;
        }
        AppLogger.logDebug("tester 字幕宽度 = " + textWidth);
    }

    //---------------------------------------------------------------------------------------------------

    @Override
    public void setTextSize(float textSize) {
        // Takes pixels directly, unlike the two-argument overload, which converts from a unit.
        this.textSize = textSize;
        TextPaint paint = getPaint();
        paint.setTextSize(textSize);
        // 手动测量一遍
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        postInvalidate();
        requestLayout();
    }

    public void setCaptionText(String text) {
        // Kept apart from getText() because onDraw draws this string for the fill pass.
        captionText = text;
        setText(text);
        postInvalidate();
        requestLayout();
    }

    public void setTextInnerColor(int innerColor) {
        this.innerColor = innerColor;
        innerPaint.setColor(innerColor);
        postInvalidate();
    }

    public void setTextOutColor(int outColor) {
        TextPaint paint = getPaint();
        // Both ends use outColor, so with CLAMP the whole outline stays outColor even after the
        // text grows beyond the measured width.
        Shader shader = new LinearGradient(0f, 0f, paint.measureText(getText().toString()), 0f, outColor, outColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        postInvalidate();
    }

    //---------------------------------------------------------------------------------------------------

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Synced on every draw, so a size change reaches the fill pass without any other update.
        innerPaint.setTextSize(textSize);
        TextPaint paint = getPaint();
        // A small x offset, 5/14 ≈ 0.36 px for the 5 px stroke; getBaseline() lines the fill up
        // with the outline the TextView drew.
        canvas.drawText(captionText, (paint.getStrokeWidth() / 14f), getBaseline(), innerPaint);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Converts to pixels for the fill pass. For example, 20 sp at a scaled density of 2.0
        // gives 40 px; super has already set the TextView paint.
        textSize = TypedValue.applyDimension(unit, size, viewContext.getResources().getDisplayMetrics());
        postInvalidate();
    }
}
