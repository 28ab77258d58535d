package app.backprogress;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.support.v4.media.DaoSessionOpener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.b_2;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import anim.AnimUtils;
import interpolator.BackInterpolator;

/**
 * Handles back progress animations on side positioned containers.
 */
public final class SideContainerBackAnimator extends 
		BackAnimator<View> {

	/** The maximum distance the 'x' edge shrinks by (px). */
	public final float maxScaleXShrinkDistance;

	/** The maximum distance the 'x' edge grows by (px). */
	public final float maxScaleXGrowDistance;

	/** The maximum distance the 'y' edge shrinks by (px). */
	public final float maxScaleYDistance;

	/**
	 * The three limits are absolute pixel distances read once here; each progress update divides
	 * them by the view's current width or height.
	 */
	public SideContainerBackAnimator(View targetView) {
		super(targetView);

		Resources res = targetView.getResources();
		// get values
		maxScaleXShrinkDistance =
				res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
		maxScaleXGrowDistance =
				res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
		maxScaleYDistance =
				res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
	}

	public final void restoreScale() {
		// With no recorded back event there is no in-progress scale to undo, so nothing is
		// animated.
		if (getBackEvent() == null) {
			return;
		}
		// restore scale
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
				ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));

		// restore scale for children
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = group.getChildAt(i);
				// For children only SCALE_Y is animated back to 1 here.
				animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1));
			}
		}
		animatorSet.setDuration(restoreDuration);
		animatorSet.start();
	}

	public final void animateBackCommit(b_2 backEvent, int startEdge, 
			AnimatorListenerAdapter listener, ValueAnimator.AnimatorUpdateListener updateListener) {
		// swipe edge 0 is the left edge
		final boolean isLeftEdge = backEvent.d == 0;
		// startEdge is resolved against the layout direction so START or END maps to LEFT or
		// RIGHT; this picks both the margin used and the slide direction.
		boolean isLocalLeftEdge =
				(GravityCompat.getAbsoluteGravity(startEdge, ViewCompat.getLayoutDirection(view)) & Gravity.LEFT)
						== Gravity.LEFT;

		// slide out by the scaled width plus the margin on the exit side
		float scaledWidth = view.getScaleX() * view.getWidth();
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin;
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			margin = isLocalLeftEdge ? marginParams.leftMargin : marginParams.rightMargin;
		} else {
			margin = 0;
		}
		// Example: scaleX 0.9, width 400 and left margin 16 give 376 px; a left-edge container
		// then slides to -376.
		float distance = scaledWidth + margin;

		ValueAnimator animator =
				ObjectAnimator.ofFloat(
						view, View.TRANSLATION_X, isLocalLeftEdge ? -distance : distance);

		if (updateListener != null) {
			animator.addUpdateListener(updateListener);
		}

		animator.setInterpolator(new BackInterpolator());
		// Duration is interpolated between the start and end commit durations by backEvent.c.
		animator.setDuration(AnimUtils.lerp(commitDurationStart, commitDurationEnd, backEvent.c));
		animator.addListener(
				new SideContainerCommitListener(this, isLeftEdge, startEdge));
		// The commit listener is added first, so its callbacks run before the caller's listener.
		animator.addListener(listener);
		animator.start();
	}

	public final void updateBackProgress(float progress, int updateEdge,
			boolean isTriggeredBack) {
		float interpolatedProgress = progressInterpolator.getInterpolation(progress);
		boolean isLeftGravity = (GravityCompat.getAbsoluteGravity(updateEdge, ViewCompat.getLayoutDirection(view))
				& Gravity.LEFT) == Gravity.LEFT;
		// the container grows when the edge matches its gravity side, otherwise it shrinks
		boolean isForward = isLeftGravity == isTriggeredBack;
		int containerWidth = view.getWidth();
		int containerHeight = view.getHeight();
		// Width and height are divisors below; a zero size would produce infinite scale factors.
		if (containerWidth <= 0 || containerHeight <= 0) {
			// container view has no layout size now, abort adjusting animation.
			return;
		}
		// scale into fraction of view sizes.
		float scaleXShrinkDiff = maxScaleXShrinkDistance / containerWidth;
		float scaleXGrowDiff = maxScaleXGrowDistance / containerWidth;
		float scaleYDiff = maxScaleYDistance / containerHeight;
		// set pivot for scaling
		view.setPivotX(isLeftGravity ? 0 : containerWidth);
		// calculate diff from the progress
		float scaleXDiff = isForward ? scaleXGrowDiff : -scaleXShrinkDiff;
		LinearInterpolator linearInterpolator = AnimUtils.LINEAR_INTERPOLATOR;
		float scaleXInterpolated = DaoSessionOpener.e(scaleXDiff, 0f, interpolatedProgress, 0f);
		float scaleX = 1 + scaleXInterpolated;
		view.setScaleX(scaleX);
		float scaleY = 1 - scaleYDiff * interpolatedProgress;
		view.setScaleY(scaleY);

		// scale children relative to the container's scale.
		if (!(view instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// pivotX is the container's right edge in child coordinates for left gravity and its
			// left edge otherwise; pivotY is the container's top.
			child.setPivotX(isLeftGravity ? (containerWidth - child.getRight()) + child.getWidth() : -child.getLeft());
			child.setPivotY(-child.getTop());
			float childScaleX = isForward ? 1 - scaleXInterpolated : 1;
			// Example: scaleX 1.05, scaleY 0.95 and childScaleX 0.95 give childScaleY 1.05. A zero
			// scaleY falls back to 1 instead of dividing by zero.
			float childScaleY = scaleY != 0 ? scaleX / scaleY * childScaleX : 1;
			child.setScaleX(childScaleX);
			child.setScaleY(childScaleY);
		}
	}
}
