/*
 * Holds the printer guide page's views as final references set once by the constructor, and
 * getRoot returns the top ConstraintLayout. The constructor takes ten views but fills eleven
 * fields, because guideAnimView has no argument of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of guide_printer; guideAnimView is the Lottie view. */
public final class GuidePrinterBinding {
    public final ConstraintLayout rootView;
    public final QuateTorPrinterEditText printerText;
    public final CheckBox checkBoxA;
    public final CheckBox checkBoxB;
    public final CheckBox checkBoxC;
    public final ConstraintLayout animLayout;
    public final LinearLayout container;
    public final LottieAnimationView lottieView;
    public final View guideAnimView;
    public final TextView confirmButton;
    public final TextView startButton;

    /**
     * checkBoxA, checkBoxB and checkBoxC share a type, as do confirmButton and startButton, so
     * their argument order decides which field each view lands in.
     */
    public GuidePrinterBinding(ConstraintLayout rootView, QuateTorPrinterEditText printerText, CheckBox checkBoxA, CheckBox checkBoxB, CheckBox checkBoxC, ConstraintLayout animLayout, LinearLayout container, LottieAnimationView lottieView, TextView confirmButton, TextView startButton) {
        this.rootView = rootView;
        this.printerText = printerText;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.animLayout = animLayout;
        this.container = container;
        this.lottieView = lottieView;
        // guideAnimView is the Lottie view typed as plain View, so visibility or animation changes
        // made through it appear on lottieView.
        this.guideAnimView = lottieView;
        this.confirmButton = confirmButton;
        this.startButton = startButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
