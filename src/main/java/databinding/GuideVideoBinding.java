/*
 * Holds fixed references to a page with three QuateTorPrinterEditText inputs, a Lottie animation,
 * a VideoView and its title texts; getRoot hands back the root layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/** Views of the guide's video page (printer_edit). */
public final class GuideVideoBinding {
    public final ConstraintLayout rootView;
    /**
     * nameInput, phoneInput and addressInput share one type and sit side by side in the
     * constructor, so swapped arguments still compile.
     */
    public final QuateTorPrinterEditText nameInput;
    public final QuateTorPrinterEditText phoneInput;
    public final QuateTorPrinterEditText addressInput;
    public final LinearLayout container;
    public final LottieAnimationView animation;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * A plain android.widget.VideoView, unlike the QuateTorDragVideoView held by
     * AiVideoPlayBinding.
     */
    public final VideoView videoView;

    public GuideVideoBinding(ConstraintLayout rootView, QuateTorPrinterEditText nameInput, QuateTorPrinterEditText phoneInput, QuateTorPrinterEditText addressInput, LinearLayout container, LottieAnimationView animation, TextView titleText, TextView subtitleText, VideoView videoView) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.container = container;
        this.animation = animation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.videoView = videoView;
    }

    /**
     * Returns rootView as the constructor stored it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
