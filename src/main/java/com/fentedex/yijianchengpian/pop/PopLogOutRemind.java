package com.fentedex.yijianchengpian.pop;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import animator.FadeAnimationBuilder;
import animstyle.AnimationStyle;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Leave and resume behave the same, because onClick calls k() for any view.
 */
public class PopLogOutRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView leaveButton;
    public TextView resumeButton;

    /**
     * Passes a null context to the superclass.
     */
    protected PopLogOutRemind() {
        super(null);
    }

    @Override
    public final View q() {
        return j(2131558765);
    }

    @Override
    public final void B(View view) {
        leaveButton = view.findViewById( R.id.leave);
        resumeButton = view.findViewById( R.id.resume);
        leaveButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        F(true);
    }

    @Override
    public final void onClick(View v) {
        // No listener is told which button was tapped.
        this.k();
    }

    /**
     * Show and dismiss both use fade animations, built from the matching AnimationStyle.
     */
    @Override
    public final Animation u() {
        FadeAnimationBuilder animatorBuilder = new FadeAnimationBuilder();
        animatorBuilder.withConfig(AnimationStyle.SHOW);
        return animatorBuilder.buildShowAnimation();
    }

    @Override
    public final Animation w() {
        FadeAnimationBuilder animatorBuilder = new FadeAnimationBuilder();
        animatorBuilder.withConfig(AnimationStyle.DISMISS);
        return animatorBuilder.buildDismissAnimation();
    }

}
