// Stand-in for com.yy.mobile.rollingtextview.RollingTextView (RollingText library, not served).
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;

/**
 * A text view that rolls its text to a new value: the old text slides out and the new text slides
 * in, up or down as the char strategy says.
 */
public class RollingTextView extends View {
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final StringBuilder charOrder = new StringBuilder();
    private CharOrderStrategy charStrategy;
    private CharSequence oldText = "";
    private CharSequence text = "";
    private float progress = 1f;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        CharSequence initial = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            initial = a.getText(2);
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        if (initial != null) {
            text = initial;
        }
        animator.setDuration(750L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setText(CharSequence newText) {
        setText(newText, true);
    }

    /** Shows newText, rolling to it from the current text when animate is true. */
    public void setText(CharSequence newText, boolean animate) {
        CharSequence value = newText == null ? "" : newText;
        animator.cancel();
        oldText = text;
        text = value;
        requestLayout();
        if (animate) {
            progress = 0f;
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    public CharSequence getText() {
        return text;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.charStrategy = strategy;
    }

    /** Adds characters the roll passes through (kept for the strategy; digits by default). */
    public void addCharOrder(CharSequence order) {
        charOrder.append(order);
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void setTextSize(float sizeSp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(Math.max(paint.measureText(text.toString()), paint.measureText(oldText.toString())))
                + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float x = getPaddingLeft();
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2f - fm.ascent;
        if (progress >= 1f) {
            canvas.drawText(text.toString(), x, baseline, paint);
            return;
        }
        Direction direction = charStrategy == null ? Direction.SCROLL_UP : charStrategy.findDirection(oldText, text);
        // SCROLL_DOWN brings the new text in from above; SCROLL_UP from below.
        float sign = direction == Direction.SCROLL_DOWN ? 1f : -1f;
        float offset = sign * lineHeight * progress;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawText(oldText.toString(), x, baseline + offset, paint);
        canvas.drawText(text.toString(), x, baseline + offset - sign * lineHeight, paint);
        canvas.restore();
    }
}
