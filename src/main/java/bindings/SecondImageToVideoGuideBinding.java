/*
 * Holds the guide pager's root, back button, Lottie view, container frame and index text, all
 * stored as given. getRoot hands back the root to any caller that needs the whole layout.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/** Views of the image-to-video guide pager. */
public final class SecondImageToVideoGuideBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LottieAnimationView lottieView;
    /**
     * A FrameLayout into which content can be added; this class adds none.
     */
    public final FrameLayout flContainer;
    public final TextView tvIndex;

    public SecondImageToVideoGuideBinding(ConstraintLayout rootView, ImageView ivBack, LottieAnimationView lottieView, FrameLayout flContainer, TextView tvIndex) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.lottieView = lottieView;
        this.flContainer = flContainer;
        this.tvIndex = tvIndex;
    }

    /**
     * Returns the stored rootView, which is the same object on every call.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
