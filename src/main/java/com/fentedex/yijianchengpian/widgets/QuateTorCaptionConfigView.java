/*
 * Hosts a caption text view over a background image and places the caption vertically inside the
 * frame. The constructor inflates the layout, binds two views and records the caption's starting
 * text size. The setters pass text, size and colours to QuateTorCaptionView or change the margin
 * and position ratio, then request a new layout. onLayout measures the current text's font metrics
 * and glyph bounds, derives a caption height from them and moves the caption between the top and
 * bottom margins according to captionLocationRatio.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

import app.ui.binding.ContainerBinding;

import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.yijianchengpian.R;

import views.ViewFinder;

import java.util.Locale;

/**
 * 字幕设置View
 */
public class QuateTorCaptionConfigView extends FrameLayout {

    /**
     * 字幕高度边距 px
     */
    public int limitHeight = ViewSizeUtils.dpToPx(8);
    /**
     * 字幕位置占比
     */
    public float captionLocationRatio = 1.0f;
    /**
     * Pixel size used by onLayout to compute the caption height; first read from the caption view,
     * then set in pixels by setCaptionTextSize.
     */
    public float captionTextSize;

    /**
     * 文本框边距
     */
    public Rect textBounds;
    /**
     * 文本框的字号、行高、基线等信息
     */
    public Paint.FontMetricsInt fontMetrics;

    public ContainerBinding binding;

    public QuateTorCaptionView captionView;

    public ImageView captionBackImage;

    public final Context viewContext;
    //---------------------------------------------------------------------------------------------------

    public QuateTorCaptionConfigView(Context context) {
        this(context, null);
    }

    public QuateTorCaptionConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorCaptionConfigView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewContext = (Context) ContextToastHelper.checkNotNull(context);
        // inflate XML layout
        View inflatedView = LayoutInflater.from(viewContext).inflate(R.layout.ai_emoji_caption_view, this, false);
        
        // find all required views by ID
        
        int id;
        // As in the other widget, id always holds the view being looked up, so the exception below
        // names the view that is missing.
        id = R.id.captionView;
        QuateTorCaptionView tmpCaptionView = (QuateTorCaptionView) ViewFinder.find(id, inflatedView);
        if ((tmpCaptionView != null)) {
            
            id = R.id.imageCaptionBack;
            ImageView tmpCaptionBackImage = (ImageView) ViewFinder.find(id, inflatedView);
            if ((tmpCaptionBackImage != null)) {
                // all views found, create binding
                binding = new ContainerBinding((ConstraintLayout) inflatedView, tmpCaptionView, tmpCaptionBackImage, 0);
                
                // assign to fields
                
                captionView = tmpCaptionView;
                captionBackImage = tmpCaptionBackImage;
                
                // Read as soon as the views are bound, so onLayout has a size to work with even if
                // setCaptionTextSize is never called.
                captionTextSize = captionView.getTextSize();
                
                // add view to container based on variant
                switch (binding.variant) {
                    case 0:
                        addView(binding.root);
                        break;
                    default:
                        addView(binding.root);
                        break;
                }
                return;
            }
        }
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    //---------------------------------------------------------------------------------------------------

    public void setCaptionText(String text) {
        captionView.setCaptionText(text);
    }

    public void setCaptionTextSize(float size) {
        // The argument is in dp and is stored in px. For example, 19 at density 2.0 gives 38 px,
        // which the caption view's one-argument setTextSize applies as pixels with no further
        // conversion.
        captionTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, viewContext.getResources().getDisplayMetrics());
        captionView.setTextSize(captionTextSize);
    }

    public void setTextInnerColor(int color) {
        captionView.setTextInnerColor(color);
    }

    public void setTextOutColor(int color) {
        captionView.setTextOutColor(color);
    }

    public void setLimitHeight(int limitHeight) {
        // The margin is kept at both the top and the bottom of the caption's range in onLayout.
        this.limitHeight = limitHeight;
        postInvalidate();
        requestLayout();
    }

    public void setCaptionBack(@DrawableRes int captionBackResId) {
        captionBackImage.setImageResource(captionBackResId);
    }

    public void setCaptionLocation(int location) {
        postInvalidate();
        requestLayout();
    }

    public void setCaptionLocationRatio(float ratio) {
        // The argument is a percentage measured from the bottom: 0 gives 1.0 (caption at the
        // bottom margin), 100 gives 0.0 (at the top margin), and 20 gives 0.8.
        captionLocationRatio = (100.0f - ratio) / 100f;
        AppLogger.logError("当前位置占比 = " + captionLocationRatio);
        postInvalidate();
        requestLayout();
    }

    //---------------------------------------------------------------------------------------------------

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The Rect and FontMetricsInt are recreated on each layout, so they match the current text
        // and paint size.
        textBounds = new Rect();
        Paint paint = captionView.getPaint();
        fontMetrics = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);
        String captionText = captionView.getText().toString();
        paint.getTextBounds(captionText, 0, captionText.length(), textBounds);
        AppLogger.logError(String.format(Locale.CHINA, "文本框边距 left = %s, top = %s, right = %s, bottom = %s", textBounds.left, textBounds.top, textBounds.right, textBounds.bottom));
        AppLogger.logError(String.format(Locale.CHINA, "位置信息 onLayout left = %s  top = %s  right = %s  bottom = %s", left, top, right, bottom));
        // Gap between the font's top metric and the actual top of the glyphs. For example, a
        // metrics top of -40 and a bounds top of -30 give 10.
        int heightBorder = Math.abs(fontMetrics.top - textBounds.top);
        // compute theoretical caption height
        int captionHeight = (int) (captionTextSize + heightBorder);
        String format = "位置信息 onLayout top = %s，bottom = %s";
        // Spreads the free height by the ratio. With a height of 500, limitHeight 16,
        // captionHeight 48 and a ratio of 0.8: (500-32-48)*0.8 = 336, plus 48 and 16 gives a
        // bottom of 400 and a top of 352.
        int bottomCaptionValue = (int) ((bottom - top - limitHeight * 2 - captionHeight) * captionLocationRatio + captionHeight + limitHeight);
        int topCaptionValue = bottomCaptionValue - captionHeight;
        AppLogger.logError(String.format(Locale.CHINA, format, topCaptionValue, bottomCaptionValue));
        AppLogger.logInfo(String.format(Locale.CHINA, "文本框顶部边距 top = %s", heightBorder));
        // Keeps the horizontal placement from super.onLayout and replaces only the caption's top
        // and bottom.
        captionView.layout(captionView.getLeft(), topCaptionValue, captionView.getRight(), bottomCaptionValue);
    }
}
