/*
 * An image view that spins a fixed image endlessly as a loading indicator. Its width and height
 * come from styled attributes, with a default of the dp_30 dimension. The rotation starts in the
 * constructor, and onMeasure always reports those sizes.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.yijianchengpian.R;

/**
 * 小球旋转的 view
 */
public class QuateTorCircleBallLoadWidget extends AppCompatImageView {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int ballHeight;
    public int ballWidth;

    public QuateTorCircleBallLoadWidget(Context context) {
        this(context, null);
    }

    public QuateTorCircleBallLoadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorCircleBallLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuateTorCircleBallLoadWidget);
        // Indices 0 and 1 follow the attribute order of the styleable array. Either size that is
        // not set in the XML falls back to dp_30, converted to whole pixels.
        ballWidth = array.getDimensionPixelSize(0, (int) getResources().getDimension(R.dimen.dp_30));
        ballHeight = array.getDimensionPixelSize(1, (int) getResources().getDimension(R.dimen.dp_30));
        // From API 31 TypedArray can be closed as an AutoCloseable, and older releases release it
        // with recycle.
        if (Build.VERSION.SDK_INT >= 31) {
            array.close();
        } else {
            array.recycle();
        }
        setImageResource(R.mipmap.individual_notice);
        AnimatorHelper rotateAnimator = new AnimatorHelper();
        rotateAnimator.init(context);
        rotateAnimator.targetView = this;
        // A repeat count of -1 with a linear interpolator keeps the 0-to-360 spin looping at a
        // steady speed.
        rotateAnimator.repeatCount = -1;
        rotateAnimator.addRotationAnimator(0.0f, 360.0f);
        rotateAnimator.interpolator = new LinearInterpolator();
        rotateAnimator.playAnimatorsWithDuration(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The fixed ball size replaces whatever the parent's measure specs allowed, so layout
        // parameters cannot resize this view.
        setMeasuredDimension(ballWidth, ballHeight);
    }
}
