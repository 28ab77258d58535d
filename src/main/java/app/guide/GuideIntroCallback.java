/*
 * Print-end listener for GuideActivity's typed text. When printing ends, it fades the activity's
 * next text in over 1500 ms. Two seconds later it posts a runnable built with this callback on the
 * activity's message handler, so that runnable runs after the fade has finished. The start
 * callback does nothing.
 */
package app.guide;

import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.ui.guide.GuideActivity;

public final class GuideIntroCallback implements QuateTorPrinterEditText.PrintEndListener {
    public final GuideActivity activity;

    public GuideIntroCallback(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override // com.fentedex.baselib.widgets.QuateTorPrinterEditText.PrintEndListener
    public final void onPrintEnd() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(this.activity);
        animatorHelper.targetView = this.activity.binding.nextText;
        animatorHelper.addAlphaAnimator(0, 0.0f, 1.0f);
        animatorHelper.playAnimatorsWithDuration(1500);
        this.activity.messageHandler.postDelayed(new androidx.activity.MainThreadCaseRunnable(22, this), 2000L);
    }

    @Override // com.fentedex.baselib.widgets.QuateTorPrinterEditText.PrintEndListener
    public final void onPrintStart() {
    }
}
