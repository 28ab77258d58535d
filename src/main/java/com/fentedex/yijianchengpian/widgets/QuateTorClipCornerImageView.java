/*
 * Draws an image clipped to a rounded rectangle with its own radius at each corner. The radii come
 * from styled attributes: a single corner radius sets all four, and any per-corner value overrides
 * it. onDraw rebuilds the clip path from the current size before the base class draws the image,
 * and setImageGlide loads a URL into the view through Glide.
 */
package com.fentedex.yijianchengpian.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.R;

public class QuateTorClipCornerImageView extends AppCompatImageView {

    public int cornerRadius;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public Path clipPath;

    public RectF bounds;

    public Context context;
    public QuateTorClipCornerImageView(Context context) {
        this(context, null);
    }

    public QuateTorClipCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorClipCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorClipCornerImageView);

        cornerRadius = typedArray.getDimensionPixelSize(0, cornerRadius);

        // An unset or zero cornerRadius leaves each corner at 0 unless its own attribute is set.
        if (cornerRadius > 0) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
        }
        topLeftRadius = typedArray.getDimensionPixelSize(4, (int) topLeftRadius);
        topRightRadius = typedArray.getDimensionPixelSize(5, (int) topRightRadius);
        bottomLeftRadius = typedArray.getDimensionPixelSize(1, (int) bottomLeftRadius);
        bottomRightRadius = typedArray.getDimensionPixelSize(2, (int) bottomRightRadius);

        typedArray.getBoolean(3, false);

        // TypedArray can be closed from API level 31; older releases recycle it instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }

        // Initialize the Path and RectF objects
        clipPath = new Path();
        bounds = new RectF();
    }

    /**
     * Returns false in every case.
     */
    public boolean getIsClipOneVOne() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Get the width and height of the view
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);

        // addRoundRect takes x and y radii in pairs, clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left; equal pairs make each corner circular.
        float[] radii = new float[8];
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;

        radii[2] = topRightRadius;
        radii[3] = topRightRadius;

        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;

        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;

        // The path is reset and rebuilt on each draw so a change of size takes effect.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is painted only inside the rounded
        // path.
        canvas.clipPath(clipPath);

        // Let the image view draw inside the clipped area
        super.onDraw(canvas);
    }

    public void setImageGlide(String url) {
        // Glide rejects loads for a destroyed Activity, so the load is skipped when the Activity
        // is reported invalid; contexts that are not an Activity always load.
        if (context instanceof Activity && CommonUtils.isActivityInvalid(((Activity) context))) return;
        Glide.with(context).load(url)
                .into(this);
    }
}
