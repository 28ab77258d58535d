/*
 * Holds references to the views of one of two layout shapes, chosen by which constructor is
 * called. The list constructor fills the back image, list, hint and both top views, and leaves the
 * Lottie view, page container and counter null. The pager constructor does the reverse, and stores
 * its spacer in viewStatusBar. Both constructors put the same back view into imgBack and
 * backButton, so code written against either name works with either shape.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Two layout shapes: the personal-information list (back, list, hint, status bar) and a guide
 * pager (back, Lottie, page container, counter).
 */
public final class ActivityPersonInfoBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgBack;
    public final ImageView backButton;
    public final RecyclerView rvPersonalList;
    public final TextView tvHint;
    public final View viewStatusBar;
    public final View viewTopBg;
    public final LottieAnimationView animationView;
    public final FrameLayout container;
    public final TextView pageCounter;

    /**
     * The compiler picks this overload over the pager one by the static types of the third to
     * fifth arguments: RecyclerView, TextView and View here against LottieAnimationView,
     * FrameLayout and TextView there.
     */
    public ActivityPersonInfoBinding(ConstraintLayout rootView, ImageView imgBack, RecyclerView rvPersonalList,
                                     TextView tvHint, View viewStatusBar, View viewTopBg) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.backButton = imgBack;
        this.rvPersonalList = rvPersonalList;
        this.tvHint = tvHint;
        this.viewStatusBar = viewStatusBar;
        this.viewTopBg = viewTopBg;
        this.animationView = null;
        this.container = null;
        this.pageCounter = null;
    }

    public ActivityPersonInfoBinding(ConstraintLayout rootView, ImageView backButton, LottieAnimationView animationView,
                                     FrameLayout container, TextView pageCounter, View spacerView) {
        this.rootView = rootView;
        this.imgBack = backButton;
        this.backButton = backButton;
        this.animationView = animationView;
        this.container = container;
        this.pageCounter = pageCounter;
        this.viewStatusBar = spacerView;
        this.rvPersonalList = null;
        this.tvHint = null;
        this.viewTopBg = null;
    }

    /**
     * Returns the rootView that either constructor stored.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
