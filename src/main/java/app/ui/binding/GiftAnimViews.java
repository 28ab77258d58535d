/*
 * Holds the gift animation's views as final references, each filled once by the constructor. The
 * class inflates nothing and runs no logic. The constructor takes ten views but fills eleven
 * fields, because giftView has no argument of its own.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;

/** Views of the subscription gift animation (layout_gift_anim). */
public final class GiftAnimViews {
    public final FrameLayout rootView;
    public final ConstraintLayout giftBoxLayout;
    public final FrameLayout rootLayout;
    public final ConstraintLayout titleLayout;
    public final ImageView giftOpenImage;
    public final ImageView logoImage;
    public final ImageView topImage;
    public final TextView giftText;
    public final RollingTextView priceText;
    public final TextView subGiftButton;
    /** The gift box, which the guide animates as a whole. */
    public final ConstraintLayout giftView;

    /**
     * rootView and rootLayout are both FrameLayout, and giftBoxLayout and titleLayout are both
     * ConstraintLayout, so swapping either pair still compiles but binds the wrong view.
     */
    public GiftAnimViews(FrameLayout rootView, ConstraintLayout giftBoxLayout, FrameLayout rootLayout,
                         ConstraintLayout titleLayout, ImageView giftOpenImage, ImageView logoImage, ImageView topImage,
                         TextView giftText, RollingTextView priceText, TextView subGiftButton) {
        this.rootView = rootView;
        this.giftBoxLayout = giftBoxLayout;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.giftOpenImage = giftOpenImage;
        this.logoImage = logoImage;
        this.topImage = topImage;
        this.giftText = giftText;
        this.priceText = priceText;
        this.subGiftButton = subGiftButton;
        // giftView is the same object as giftBoxLayout, so anything the guide does to giftView,
        // such as moving, scaling or hiding it, shows on giftBoxLayout too.
        this.giftView = giftBoxLayout;
    }
}
