/*
 * Holds the intro video page's views as final references assigned once by the constructor, and
 * getRoot returns the top ConstraintLayout. The page's text lines are three printer labels, and
 * its video plays in a plain VideoView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of the guide's intro video page. */
public final class GuideIntroBinding {
    public final ConstraintLayout rootView;
    public final QuateTorPrinterEditText firstLabel;
    public final QuateTorPrinterEditText thirdLabel;
    public final QuateTorPrinterEditText secondLabel;
    public final LinearLayout contentLayout;
    public final LottieAnimationView lottieWaitingChat;
    public final TextView hintText;
    public final TextView jumpText;
    public final VideoView videoView;

    /**
     * The labels arrive in the order firstLabel, thirdLabel, secondLabel. All three have the same
     * type, so passing them in numeric order compiles but stores the second and third labels in
     * each other's fields.
     */
    public GuideIntroBinding(ConstraintLayout rootView, QuateTorPrinterEditText firstLabel, QuateTorPrinterEditText thirdLabel, QuateTorPrinterEditText secondLabel, LinearLayout contentLayout, LottieAnimationView lottieWaitingChat, TextView hintText, TextView jumpText, VideoView videoView) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.thirdLabel = thirdLabel;
        this.secondLabel = secondLabel;
        this.contentLayout = contentLayout;
        this.lottieWaitingChat = lottieWaitingChat;
        this.hintText = hintText;
        this.jumpText = jumpText;
        this.videoView = videoView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
