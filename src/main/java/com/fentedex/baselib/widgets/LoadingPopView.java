/*
 * A loading popup on BasePopupWindow that inflates its layout through q(), cannot be closed by an
 * outside touch or the back key, and plays show and dismiss animations built by
 * PopAnimatorBuilder.
 */
package com.fentedex.baselib.widgets;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.fentedex.baselib.R;

import animator.PopAnimatorBuilder;

import razerdp.basepopup.BasePopupWindow;

import animstyle.AnimationStyle;

public class LoadingPopView extends BasePopupWindow {

	public LoadingPopView(Context context) {
		super(context);
		setContentView(q());

		setOutSideDismiss(false);
		setBackPressEnable(false);
		setBackgroundColor(context.getColor(R.color.color_trans_0));
	}

	@Override
	public void showPopupWindow() {
		// Makes repeated show calls a no-op while the popup is already up.
		if (isShowing()) return;
		super.showPopupWindow();
	}

	/**
	 * Called from the constructor to supply the content view passed to setContentView.
	 */
	public View q() {
		return createPopupById(R.layout.layout_loading_pop_view);
	}

	@Override
	public void onViewCreated(View contentView) {

	}

	@Override
	public Animator onCreateDismissAnimator() {
		PopAnimatorBuilder builder = new PopAnimatorBuilder();
		builder.withStyle(AnimationStyle.DISMISS_STYLE);
		return builder.buildDismissAnimator();
	}

	@Override
	public Animator onCreateShowAnimator() {
		PopAnimatorBuilder builder = new PopAnimatorBuilder();
		builder.withStyle(AnimationStyle.SHOW_STYLE);
		return builder.buildShowAnimator();
	}

}
