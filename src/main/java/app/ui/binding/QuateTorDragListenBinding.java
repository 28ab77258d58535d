/*
 * Serves two layout shapes through one class. Each constructor fills only its own shape's four
 * view fields and sets the other shape's four to null, while both constructors set rootView and
 * variant. variant is stored exactly as passed, and neither constructor checks it against the
 * shape it builds, so code that branches on variant depends on callers passing 0 to the pager
 * constructor and 1 to the strip constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Two layout shapes: variant 0 is a guide pager (back button, Lottie, page container, counter),
 * variant 1 the drag-listen strip (cover, cover row, scroll view, time text).
 */
public final class QuateTorDragListenBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final LottieAnimationView animationView;
    public final FrameLayout container;
    public final TextView pageCounter;
    public final View coverImage;
    public final LinearLayout coverLayout;
    public final View scrollView;
    public final TextView timeText;

    public QuateTorDragListenBinding(ConstraintLayout rootView, ImageView backButton, LottieAnimationView animationView,
                                     FrameLayout container, TextView pageCounter, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.backButton = backButton;
        this.animationView = animationView;
        this.container = container;
        this.pageCounter = pageCounter;
        // In the pager shape the strip views are null, so reading coverImage, coverLayout,
        // scrollView or timeText here needs a null check.
        this.coverImage = null;
        this.coverLayout = null;
        this.scrollView = null;
        this.timeText = null;
    }

    public QuateTorDragListenBinding(ConstraintLayout rootView, View coverImage, LinearLayout coverLayout,
                                     View scrollView, TextView timeText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.scrollView = scrollView;
        this.timeText = timeText;
        // In the strip shape the pager views are null, so backButton, animationView, container and
        // pageCounter must not be dereferenced without a check.
        this.backButton = null;
        this.animationView = null;
        this.container = null;
        this.pageCounter = null;
    }

    /**
     * Returns rootView for either shape, since both constructors set it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
