/*
 * Animated popup with no controls that cannot be closed by an outside tap or the back key. Nothing
 * in this class dismisses it, so closing it is up to whoever shows it.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.animation.Animator;
import android.content.Context;
import android.view.View;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;

import razerdp.basepopup.BasePopupWindow;

public class PopPayCorrect extends BasePopupWindow {


    public PopPayCorrect(Context mContext) {
        super(mContext);
        setContentView(q());
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true consumes back presses without dismissing, in line with
        // setBackPressEnable(false).
        return true;
    }

    public final View q() {
        return createPopupById(R.layout.pop_pay_correct);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.SHOW);
        return animatorBuilder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder= new PopAnimatorBuilder();
        animatorBuilder.withConfig(AnimationStyle.DISMISS);
        return animatorBuilder.buildDismissAnimator();
    }

    /**
     * Nothing to wire up, because no click handling is attached to the layout.
     */
    @Override
    public final void onViewCreated(View view) {

    }
}
