/*
 * Holds the intro printer page's views as final references set once by the constructor, and
 * getRoot returns the top ConstraintLayout. It has the same views as GuidePrinterBinding, except
 * that its buttons are named by position and there is no second handle on the Lottie view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of intro_printer. */
public final class IntroPrinterBinding {
    public final ConstraintLayout rootView;
    public final QuateTorPrinterEditText printerText;
    public final CheckBox checkBoxA;
    public final CheckBox checkBoxB;
    public final CheckBox checkBoxC;
    public final ConstraintLayout animLayout;
    public final LinearLayout container;
    public final LottieAnimationView lottieView;
    public final TextView firstButton;
    public final TextView secondButton;

    /**
     * The three check boxes arrive in the order A, B, C and the two buttons as first then second.
     * Same-typed neighbours swapped by a caller compile but bind the wrong views.
     */
    public IntroPrinterBinding(ConstraintLayout rootView, QuateTorPrinterEditText printerText, CheckBox checkBoxA, CheckBox checkBoxB, CheckBox checkBoxC, ConstraintLayout animLayout, LinearLayout container, LottieAnimationView lottieView, TextView firstButton, TextView secondButton) {
        this.rootView = rootView;
        this.printerText = printerText;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.animLayout = animLayout;
        this.container = container;
        this.lottieView = lottieView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
