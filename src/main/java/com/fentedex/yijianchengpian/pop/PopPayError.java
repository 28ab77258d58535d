/*
 * Payment-failure popup with show and dismiss animators, which the user closes with its close
 * button because outside taps and back-key dismissal are turned off. Its confirm button opens
 * customer service through AppServiceManager.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;

import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPayError extends BasePopupWindow implements View.OnClickListener {

    public TextView confirmButton;
    public ImageView closeButton;
    public PopPayError(Context mContext) {
        super(mContext);
        setContentView(q());
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final View q() {
        return createPopupById(R.layout.pop_pay_error);
    }

    @Override
    public final void onViewCreated(View view) {
        confirmButton = view.findViewById( R.id.confirm_textView);
        closeButton = view.findViewById( R.id.close_button);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmButton) {
            // Confirm does not dismiss, so the popup stays up until close is tapped or a caller
            // dismisses it.
            AppServiceManager.getInstance().openCustomerService();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    /**
     * Uses the same PopAnimatorBuilder show and dismiss styles as the other pay popups, building a
     * new builder on each call.
     */
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.SHOW);
        return animatorBuilder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.DISMISS);
        return animatorBuilder.buildDismissAnimator();
    }
}
