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
 * Notice whose buttons both only run dismiss(). It uses fade animations for show and dismiss.
 */
public class PopDeleteAccountRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView cancelView, confirmView;

    /**
     * Passes the context to super. Being protected, it can only be created from this package or a
     * subclass.
     */
    protected PopDeleteAccountRemind(Context context) {
        super(context);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        cancelView = view.findViewById(R.id.cancelView);
        confirmView = view.findViewById(R.id.confirmView);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // setOutSideDismiss(true) runs here in B, whereas the other popups call F from their constructor.
        setOutSideDismiss(true);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    public final View q() {
        return createPopupById(R.layout.lt_requst_unregister_account);
    }

    @Override
    public final Animation onCreateShowAnimation() {
        FadeAnimationBuilder fadeAnimationBuilder = new FadeAnimationBuilder();
        fadeAnimationBuilder.withStyle(AnimationStyle.SHOW);
        return fadeAnimationBuilder.toShow();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        FadeAnimationBuilder fadeAnimationBuilder = new FadeAnimationBuilder();
        fadeAnimationBuilder.withStyle(AnimationStyle.DISMISS);
        return fadeAnimationBuilder.toDismiss();
    }
}
