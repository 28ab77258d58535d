/*
 * Holds the views of the guide's last loading screen: a typing text field, a Lottie animation and
 * a progress bar with its percent label, all under one ConstraintLayout root that getRoot returns.
 */
package loadbinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of the guide's final loading screen. */
public final class GuideLoadBinding {
    public final ConstraintLayout rootView;
    public final QuateTorPrinterEditText printerText;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final TextView percentText;

    public GuideLoadBinding(ConstraintLayout rootView, QuateTorPrinterEditText printerText, LottieAnimationView animationView,
                            ProgressBar progressBar, TextView percentText, int variant) {
        // References are stored as passed, with no null check, so a missing view only shows up
        // when a field is used.
        this.rootView = rootView;
        this.printerText = printerText;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
