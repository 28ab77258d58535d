/*
 * Two-button popup that fades in and out and closes on an outside tap or on either button, with no
 * callback to the caller.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import k3.FadeAnimationBuilder;
import animstyle.AnimationStyle;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Leave and resume behave the same, because onClick calls dismiss() for any view.
 */
public class PopLogOutRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView leaveButton;
    public TextView resumeButton;

    /**
     * Passes the context to the superclass.
     */
    protected PopLogOutRemind(Context context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_log_out_remind);
    }

    @Override
    public final void onViewCreated(View view) {
        leaveButton = view.findViewById( R.id.leave);
        resumeButton = view.findViewById( R.id.resume);
        leaveButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        // Set once the content view exists, so a tap outside the popup also closes it.
        setOutSideDismiss(true);
    }

    @Override
    public final void onClick(View v) {
        this.dismiss();
    }

    /**
     * Overrides the view Animation hooks rather than the Animator ones used by the pay popups. The
     * fade is built from AnimationStyle.SHOW, and the dismiss fade mirrors it with DISMISS.
     */
    @Override
    public final Animation onCreateShowAnimation() {
        FadeAnimationBuilder animatorBuilder = new FadeAnimationBuilder();
        animatorBuilder.withConfig(AnimationStyle.SHOW);
        return animatorBuilder.buildShowAnimation();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        FadeAnimationBuilder animatorBuilder = new FadeAnimationBuilder();
        animatorBuilder.withConfig(AnimationStyle.DISMISS);
        return animatorBuilder.buildDismissAnimation();
    }

}
