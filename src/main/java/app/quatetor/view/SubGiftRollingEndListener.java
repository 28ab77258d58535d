/*
 * Runs the price stage of the subscription-gift animation after an earlier animation ends: the
 * price text rolls from a fixed 198 down to the user's subscription price over 1000 ms. Ending
 * that roll schedules a further step, and a separate task is posted at 400 ms while the roll is
 * still running.
 */
package app.quatetor.view;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.TargetCaseRunnable;

import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import rolling.DefaultCharStrategy;
import direction.Direction;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;
import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class SubGiftRollingEndListener extends AnimatorEndAdapter {
    public final QuateTorSubGiftAnimWidget widget;

    public SubGiftRollingEndListener(QuateTorSubGiftAnimWidget quateTorSubGiftAnimWidget) {
        this.widget = quateTorSubGiftAnimWidget;
    }

    @Override // app.callback.AnimatorEndAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        QuateTorSubGiftAnimWidget quateTorSubGiftAnimWidget = this.widget;
        int i = QuateTorSubGiftAnimWidget.DEFAULT_FLAG;
        UserManage.isNewUser();
        float subGoodsPrice = UserManage.getUserBean().subGoodsPrice;
        RollingTextView rollingTextView = quateTorSubGiftAnimWidget.views.priceText;
        rollingTextView.setCharStrategy(new DefaultCharStrategy());
        // 198 is set before the scroll-down strategy and number order are installed, which makes
        // it the value the later roll starts from.
        rollingTextView.setText(String.valueOf(198));
        rollingTextView.setAnimationDuration(1000L);
        rollingTextView.setCharStrategy(DeviceInfoHelper.newDirection(Direction.SCROLL_DOWN));
        rollingTextView.addCharOrder(CharOrder.Number);
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // The listener is added before the final setText, so the end of this 1000 ms roll
        // schedules the follow-up 800 ms later.
        rollingTextView.addAnimatorListener(new SubGiftDelayedHideListener(quateTorSubGiftAnimWidget));
        // The price goes through String.valueOf(float), so a price of 29.0 is shown as "29.0", not
        // "29".
        rollingTextView.setText(String.valueOf(subGoodsPrice));
        // Posted at 400 ms, this task runs while the 1000 ms roll is still in progress.
        quateTorSubGiftAnimWidget.handler.postDelayed(new TargetCaseRunnable(23, quateTorSubGiftAnimWidget), 400L);
    }
}
