/*
 * Full-screen gift-animation popup that is not closed by a tap outside or Back. Showing it starts
 * the widget's gift animation, and dismissing it clears FuncPermUtil.pendingFlag. It registers
 * itself with the widget as both the animation-end and the sub-pay-dismiss listener.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;

import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;

import razerdp.basepopup.BasePopupWindow;

public class PopSubGiftAnimation extends BasePopupWindow implements QuateTorSubGiftAnimWidget.OnGiftAnimEndListener, QuateTorSubGiftAnimWidget.OnSubPayPopDismissListener {
    public QuateTorSubGiftAnimWidget giftAnimView;

    public PopSubGiftAnimation(Context context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.color_000000cc));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onViewCreated(View contentView) {
        giftAnimView = contentView.findViewById(R.id.ai_box_small_class_anim_widget);
        giftAnimView.setOnGiftAnimEndListener(this);
        giftAnimView.setOnSubPayPopDismissListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // The animation starts only after super.showPopupWindow() has run.
        giftAnimView.playGiftAnimation();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The flag is cleared after super.dismiss() each time this override is called.
        FuncPermUtil.pendingFlag = false;
    }

    public final View q() {
        return createPopupById(R.layout.pop_sub_gift_animation);
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }
}
