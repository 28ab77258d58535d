package com.fentedex.yijianchengpian.widgets;

import android.animation.Animator;
import android.view.View;

import app.callback.AnimatorEndAdapter;

/**
 * End of the gift widget's closing fade: the faded-out gift layer is removed from view.
 */
public final class GiftAnimEndListener extends AnimatorEndAdapter {
    public final QuateTorSubGiftAnimWidget widget;

    public GiftAnimEndListener(QuateTorSubGiftAnimWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        widget.views.rootLayout.setVisibility(View.GONE);
    }
}
