/*
 * Runs when the second label of the guide-check screen finishes typing and reveals the controls:
 * the check radio group fades in over 500 ms and the content layout over 2 s.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

public class ShowControlsPrintCallback implements QuateTorPrinterEditText.PrintEndListener {
    public final GuideCheckFragment fragment;

    public ShowControlsPrintCallback(GuideCheckFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPrintStart() {}
    @Override
    public void onPrintEnd() {

        // 打字机结束
        Animation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(500);
        fragment.binding.checkRadioGroup.setVisibility(View.VISIBLE);
        fragment.binding.checkRadioGroup.startAnimation(alphaAnim);
        // Choices reach the fragment's onChecked only after this listener is set.
        fragment.binding.checkRadioGroup.setOnCheckedListener(fragment);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        fragment.binding.contentLayout.startAnimation(alphaAnimation);
 
        // Start and skip clicks reach the fragment's onClick only from this point on, after both
        // labels have typed.
        fragment.binding.startText.setOnClickListener(fragment);
        fragment.binding.jumpText.setOnClickListener(fragment);
    }
}
