/*
 * Holds the views of the first guide screen and exposes the root through getRoot. Every field is
 * final and is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of the first guide screen: two printers, the answer column, the Lottie view and the next button. */
public final class ActivityGuideBinding {
    public final ConstraintLayout rootView;
    public final QuateTorPrinterEditText firstPrinter;
    public final QuateTorPrinterEditText secondPrinter;
    public final ImageView backButton;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animView;
    public final TextView nextText;

    /**
     * The parameter names differ from the fields. startAt becomes firstPrinter, detailsAt becomes
     * secondPrinter, container becomes contentLayout, leftAnim becomes animView and leftTitle
     * becomes nextText.
     */
    public ActivityGuideBinding(ConstraintLayout rootView, QuateTorPrinterEditText startAt, QuateTorPrinterEditText detailsAt, ImageView backButton, LinearLayout container, LottieAnimationView leftAnim, TextView leftTitle) {
        this.rootView = rootView;
        this.firstPrinter = startAt;
        this.secondPrinter = detailsAt;
        this.backButton = backButton;
        this.contentLayout = container;
        this.animView = leftAnim;
        this.nextText = leftTitle;
    }

    /**
     * Returns the view passed in as rootView, the top of the screen's hierarchy.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
