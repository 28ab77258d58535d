// Stand-in for eightbitlab.com.blurview.BlurView (BlurView library, not served).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame that frosts what lies behind it. This stand-in draws the frame-clear drawable under a
 * translucent white veil whose strength grows with the blur radius, instead of a real blur.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs the content of rootView that lies behind this view. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rootView != null) {
            if (frameClearDrawable != null) {
                // The drawable may be shared (the window background): restore its bounds after.
                android.graphics.Rect old = frameClearDrawable.copyBounds();
                frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
                frameClearDrawable.draw(canvas);
                frameClearDrawable.setBounds(old);
            }
            int alpha = (int) Math.min(200f, 60f + blurRadius * 8f);
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        }
        super.onDraw(canvas);
    }
}
