/*
 * When the price roll animation ends, waits 800 ms on the widget's handler and then runs
 * DelayedTask case 2 with the widget.
 */
package app.quatetor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.guide.DelayedTask;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;

public final class SubGiftDelayedHideListener extends AnimatorListenerAdapter {
    public final QuateTorSubGiftAnimWidget widget;

    public SubGiftDelayedHideListener(QuateTorSubGiftAnimWidget quateTorSubGiftAnimWidget) {
        this.widget = quateTorSubGiftAnimWidget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // The delay is measured from the end of the animation, so the final price stays on screen
        // for 800 ms before the next step.
        this.widget.handler.postDelayed(new DelayedTask(2, this.widget), 800L);
    }
}
