/*
 * A loading spinner: an image view that shows a fixed drawable, optionally tinted, and is rotated
 * from 0 to 360 degrees by an AnimatorHelper started in the constructor. It is measured at a fixed
 * size taken from its layout width and height, with a 30dp fallback.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AnimatorHelper;

public class QuateTorCircleBallLoadWidget extends AppCompatImageView {

	public int measuredWidth;
	public int measuredHeight;
	public int tintColor = 0;


	public QuateTorCircleBallLoadWidget(Context context) {
		this(context, null);
	}

	public QuateTorCircleBallLoadWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuateTorCircleBallLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorCircleBallLoadWidget);

		tintColor = typedArray.getColor(R.styleable.QuateTorCircleBallLoadWidget_android_tint, 0);
		measuredWidth = (int) getResources().getDimension(R.dimen.dp_30);
		// getLayoutDimension returns match_parent and wrap_content as negative constants, so both
		// fall back to dp_30; e.g. wrap_content gives -2 and the width becomes 30dp in pixels.
		measuredWidth = typedArray.getLayoutDimension(R.styleable.QuateTorCircleBallLoadWidget_android_layout_width,
			measuredWidth);
		if (measuredWidth < 0) {
			measuredWidth = (int) getResources().getDimension(R.dimen.dp_30);
		}
		measuredHeight = (int) getResources().getDimension(R.dimen.dp_30);
		measuredHeight = typedArray.getLayoutDimension(R.styleable.QuateTorCircleBallLoadWidget_android_layout_height,
			measuredHeight);
		if (measuredHeight < 0) {
			measuredHeight = (int) getResources().getDimension(R.dimen.dp_30);
		}

		// TypedArray is AutoCloseable from API 31, and close releases it the same way recycle
		// does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			typedArray.close();
		} else {
			typedArray.recycle();
		}

		setImageResource(R.mipmap.looklook_loading_big);

		// 颜色为 ARGB 值，不透明色为负数，只以 0 表示未设置
		if (tintColor != 0) {
			setImageTintList(ColorStateList.valueOf(tintColor));
		}

		// Started at construction with repeatCount -1 and a linear interpolator, so each turn runs
		// at an even speed; nothing in this class stops it.
		AnimatorHelper animatorHelper = new AnimatorHelper();
		animatorHelper.init(context);
		animatorHelper.targetView = this;
		animatorHelper.repeatCount = -1;
		animatorHelper.addRotationAnimator(0, 360);

		animatorHelper.interpolator = new LinearInterpolator();
		animatorHelper.playAnimatorsWithDuration(0);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super runs first, then its result is overwritten, so the parent's measure constraints
		// are ignored and the size from the constructor always wins.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(measuredWidth,measuredHeight);
	}

	public Handler mainHandler = new Handler(Looper.getMainLooper());
}
