/*
 * Holds the check page's views as final references set once in the constructor, and getRoot
 * returns the top ConstraintLayout. The constructor takes eleven views but fills twelve fields,
 * because guideLayout gets no argument of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

/** Views of the guide's check page (ai_box_guide_check_rg); guideLayout is the content column. */
public final class GuideCheckBinding {
    public final ConstraintLayout rootView;
    public final QuateTorGuideCheckRadioGroup checkRadioGroup;
    public final QuateTorPrinterEditText secondLabel;
    public final QuateTorPrinterEditText firstLabel;
    public final LinearLayout guideLayout;
    public final LinearLayout contentLayout;
    public final LottieAnimationView lottieWaitingChat;
    public final LottieAnimationView lottieWaitingFile;
    public final RadioGroup radioGroupRender;
    public final TextView startText;
    public final TextView jumpText;
    public final TextView hintText;

    /**
     * secondLabel comes before firstLabel in the argument order. Both have the same type, so a
     * caller that passes them in numeric order still compiles but puts each label in the other's
     * field.
     */
    public GuideCheckBinding(ConstraintLayout rootView, QuateTorGuideCheckRadioGroup checkRadioGroup, QuateTorPrinterEditText secondLabel, QuateTorPrinterEditText firstLabel, LinearLayout contentLayout, LottieAnimationView lottieWaitingChat, LottieAnimationView lottieWaitingFile, RadioGroup radioGroupRender, TextView startText, TextView jumpText, TextView hintText) {
        this.rootView = rootView;
        this.checkRadioGroup = checkRadioGroup;
        this.secondLabel = secondLabel;
        this.firstLabel = firstLabel;
        // guideLayout and contentLayout are the same LinearLayout, so child or layout-param
        // changes made through one field show through the other.
        this.guideLayout = contentLayout;
        this.contentLayout = contentLayout;
        this.lottieWaitingChat = lottieWaitingChat;
        this.lottieWaitingFile = lottieWaitingFile;
        this.radioGroupRender = radioGroupRender;
        this.startText = startText;
        this.jumpText = jumpText;
        this.hintText = hintText;
    }

    /**
     * Returns the rootView that was passed to the constructor.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
