/*
 * Shows a points count beside an icon, with a spinning loading image while a new count is fetched.
 * startLoading hides the count and starts a rotation on the loading image. setPointsCount writes
 * the new text at once, then one second later on the main thread cancels the rotation, hides the
 * loading image and shows the count. The two methods share the loading flag and loadingAnimator,
 * and the layout's four child views must exist or the constructor throws.
 */
package com.fentedex.baselib.widgets;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AnimatorHelper;

import views.ViewFinder;

import bindings.GuideLoadBinding;

public class QuateTorPointsView extends FrameLayout {

	public Context context;

	/**
	 * True from startLoading until the delayed reveal posted by setPointsCount runs.
	 */
	public boolean loading;

	public ImageView loadingImage;
	public TextView countText;

	/**
	 * The starting count comes from the pointsCount attribute, 0 when absent, and is shown at once
	 * in countText.
	 */
	public int pointsCount;
	public GuideLoadBinding binding;
	/**
	 * Icon width and height in pixels, dp_12 by default.
	 */
	public int iconSize;
	public int loadColor;
	public int iconRes;
	public int textColor;
	public int textSize;
	/**
	 * A main-looper handler, so the delayed reveal runs on the UI thread whichever thread posts
	 * it.
	 */
	public Handler handler;
	/** The spin of the running load, stopped when the count is shown or a new load starts. */
	public AnimatorSet loadingAnimator;

	public QuateTorPointsView(Context context) {
		this(context, null);
	}

	public QuateTorPointsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads through the context field, so it works only after the constructor has set that field.
	 */
	private DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	public QuateTorPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = (Context) ContextToastHelper.checkNotNull(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorPointsView);
		pointsCount = 0;
		pointsCount = (typedArray.getInt(R.styleable.QuateTorPointsView_pointsCount,pointsCount));
		iconSize = (int) this.context.getResources().getDimension(R.dimen.dp_12);
		iconSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorPointsView_pointsIconSize,iconSize);
		loadColor = context.getColor(R.color.color_white_FFF);
		loadColor = typedArray.getColor(R.styleable.QuateTorPointsView_pointsLoadColor,loadColor);

		iconRes = R.mipmap.points_imgs;
		iconRes = typedArray.getResourceId(R.styleable.QuateTorPointsView_pointsIconRes,iconRes);

		textColor = this.context.getColor(R.color.color_white_FFF);
		textColor = typedArray.getColor(R.styleable.QuateTorPointsView_android_textColor,textColor);
		textSize = (int) this.context.getResources().getDimension(R.dimen.dp_16);
		textSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorPointsView_android_textSize,textSize);

		// Recycled before inflation; every attribute has already been copied into a field.
		typedArray.recycle();

		handler = new Handler(Looper.getMainLooper());

		View view = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_points_view, this, false);

		// viewId tracks the current lookup, so the exception names the first missing child.
		int viewId = R.id.frame_points;
		FrameLayout framePoints = (FrameLayout) ViewFinder.findChildViewById(viewId, view);

		if (framePoints != null) {
			viewId = R.id.img_points_load;
			ImageView imgPointsLoad = (ImageView) ViewFinder.findChildViewById(viewId, view);

			if (imgPointsLoad != null) {
				viewId = R.id.img_points_tag;
				ImageView imgPointsTag = (ImageView) ViewFinder.findChildViewById(viewId, view);

				if (imgPointsTag != null) {
					viewId = R.id.tv_points_count;
					TextView tvPointsCount = (TextView) ViewFinder.findChildViewById(viewId, view);

					if (tvPointsCount != null) {
						binding = new GuideLoadBinding((ConstraintLayout)view, framePoints, imgPointsLoad, imgPointsTag,
							tvPointsCount,0);

						loadingImage = imgPointsLoad;
						countText = tvPointsCount;

						//初始化小图标样式
						ViewGroup.LayoutParams layoutParams = imgPointsTag.getLayoutParams();

						// Using one size for width and height keeps the icon square.
						layoutParams.height = layoutParams.width = iconSize;
						imgPointsTag.setLayoutParams(layoutParams);
						imgPointsTag.setImageResource(iconRes);

						// Pixels to sp, rounded. With 48px at density 3 this gives 16.5, truncated to 16.
						countText.setTextSize( (int) (textSize/getDisplayMetrics().density + 0.5) );
						countText.setTextColor(textColor);
						countText.setText(String.valueOf(pointsCount));

						// loadColor tints only the spinner image, not the count or the icon.
						loadingImage.setImageTintList(ColorStateList.valueOf(loadColor));
						addView(binding.getRoot());

						return;
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * The count is shown one second later, when the loading state ends (startLoading began it).
	 */
	public void setPointsCount(int count) {
		// The text changes immediately, even while countText is still hidden by startLoading.
		pointsCount = count;
		countText.setText(String.valueOf(count));

		// Each call posts its own reveal and none is removed, so a startLoading within the next
		// second is cut short when the pending task cancels the new rotation and hides the
		// spinner.
		handler.postDelayed(() -> {
			loading = false;
			if (loadingAnimator != null) loadingAnimator.cancel();
			loadingImage.setVisibility(GONE);
			countText.setVisibility(VISIBLE);
		}, 1000L);
	}

	/**
	 * Each call stops the previous rotation and builds a new one on loadingImage. Nothing here sets
	 * loading back to false or shows countText again.
	 */
	public final void startLoading() {
		loading = true;
		countText.setVisibility(GONE);
		// The old rotation is cancelled before the field is replaced, so at most one spin started
		// here runs at a time.
		if (loadingAnimator != null) loadingAnimator.cancel();

		AnimatorHelper animatorHelper = new AnimatorHelper();

		//添加旋转动画
		animatorHelper.init(context);
		animatorHelper.targetView = loadingImage;
		// Same rotation setup as the circle loading widget: 0 to 360 degrees, repeatCount -1 and a
		// linear interpolator.
		animatorHelper.repeatCount = -1;
		animatorHelper.addRotationAnimator(0, 360);

		animatorHelper.interpolator = new LinearInterpolator();
		// The returned AnimatorSet is kept so that the reveal and the next startLoading can cancel
		// it.
		loadingAnimator = animatorHelper.playAnimatorsWithDuration(0);
	}
}
