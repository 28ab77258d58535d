/*
 * Runs when the first label of the guide-check screen finishes typing: it fades in the render
 * radio group over 1.5 s, and only when that fade ends does it start typing the second label. It
 * reaches every view through the fragment's binding, so createView must already have filled it.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

import app.callback.AnimationCallbacks;

public class DeferredPrintCallback implements QuateTorPrinterEditText.PrintEndListener {
    public final GuideCheckFragment fragment;

    public DeferredPrintCallback(GuideCheckFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPrintStart() {

    }

    @Override
    public void onPrintEnd() {
        fragment.binding.radioGroupRender.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setAnimationListener(new AnimationCallbacks() {
            @Override
            public void onAnimationEnd(Animation animation) {

                // The next callback is set right before startPrint, so it is in place when the
                // second label's typing ends.
                fragment.binding.secondLabel.setOnPrintCallback(new ShowControlsPrintCallback(fragment));
                fragment.binding.secondLabel.startPrint();
            }
        });
        fragment.binding.radioGroupRender.startAnimation(alphaAnimation);
    }

}
