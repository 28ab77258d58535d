/*
 * Hides the script activity's tips group as soon as the user starts dragging the RecyclerView this
 * listener is attached to.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AiScriptScrollListener extends RecyclerView.OnScrollListener {
    public final AiScriptAnswerActivity activity;

	public AiScriptScrollListener(AiScriptAnswerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only state 1, RecyclerView.SCROLL_STATE_DRAGGING, hides the tips; idle (0) and settling (2)
	 * leave them as they are.
	 */
	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// 开始拖动时隐藏提示
		if(newState==1) {
            AiScriptAnswerActivity thisObj = activity;
            View hintView = thisObj.binding.tipsGroup;
            hintView.setVisibility(View.GONE);
        }
	}
}
