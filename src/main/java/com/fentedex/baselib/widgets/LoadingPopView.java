package com.fentedex.baselib.widgets;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.fentedex.baselib.R;

import popanim.PopAnimatorBuilder;

import razerdp.basepopup.BasePopupWindow;

import popstyle.AnimationStyle;

public class LoadingPopView extends BasePopupWindow {

	public LoadingPopView(Context context) {
		super(context);

		F(false);
		G(false);
		E(context.getColor(R.color.color_trans_0));
	}

	@Override
	public void H() {
		if (n()) return;
		super.H();
	}

	@Override
	public View q() {
		return j(R.layout.layout_loading_pop_view);
	}

	@Override
	public void B(View contentView) {

	}

	@Override
	public Animator y() {
		// Each call builds a new builder and animator, so nothing is shared between the show and
		// dismiss animations.
		PopAnimatorBuilder builder = new PopAnimatorBuilder();
		builder.withStyle(AnimationStyle.DISMISS_STYLE);
		return builder.buildDismissAnimator();
	}

	@Override
	public Animator v() {
		PopAnimatorBuilder builder = new PopAnimatorBuilder();
		builder.withStyle(AnimationStyle.SHOW_STYLE);
		return builder.buildShowAnimator();
	}

}
