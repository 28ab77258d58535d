/*
 * Holds the views of the story idea fragment: the idea widget, the prompt editor, the word count
 * and tip texts, and the controls for generating or writing a custom script. The constructor only
 * stores the views it receives, one field per argument, and looks nothing up. Each field is final,
 * so a binding stays tied to the one inflated layout it was built for.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorIdeaBaseWidget;

/** View binding of fragment_ai_video (AiVideoFragment: story idea input and inspiration). */
public final class AiVideoBinding {
    public final ConstraintLayout rootView;
    public final QuateTorIdeaBaseWidget ideaWidget;
    public final ConstraintLayout contentLayout;
    /**
     * The text editor the idea is typed into; wordCountText and tipText sit beside it in the same
     * layout.
     */
    public final QuateTorPrinterEditText promptEdit;
    /** The views shown once the idea is long enough (expand / script options). */
    public final Group expandButton;
    public final ImageView arrowImage;
    /**
     * A Lottie animation view, so it shows nothing until an animation is loaded and played on it.
     */
    public final LottieAnimationView scrollHintAnim;
    public final LinearLayout clearLayout;
    public final TextView generateText;
    public final TextView customScriptText;
    public final TextView wordCountText;
    public final TextView tipText;
    public final TextView collapsedText;
    public final TextView hotText;
    public final View toggleView;

    /**
     * The arguments are assigned in the order given. Passing two views of the same type in swapped
     * positions would compile and bind the wrong views silently.
     */
    public AiVideoBinding(ConstraintLayout rootView, QuateTorIdeaBaseWidget ideaWidget, ConstraintLayout contentLayout,
            QuateTorPrinterEditText promptEdit, Group expandButton, ImageView arrowImage,
            LottieAnimationView scrollHintAnim, LinearLayout clearLayout, TextView generateText,
            TextView customScriptText, TextView wordCountText, TextView tipText, TextView collapsedText,
            TextView hotText, View toggleView) {
        this.rootView = rootView;
        this.ideaWidget = ideaWidget;
        this.contentLayout = contentLayout;
        this.promptEdit = promptEdit;
        this.expandButton = expandButton;
        this.arrowImage = arrowImage;
        this.scrollHintAnim = scrollHintAnim;
        this.clearLayout = clearLayout;
        this.generateText = generateText;
        this.customScriptText = customScriptText;
        this.wordCountText = wordCountText;
        this.tipText = tipText;
        this.collapsedText = collapsedText;
        this.hotText = hotText;
        this.toggleView = toggleView;
    }
}
