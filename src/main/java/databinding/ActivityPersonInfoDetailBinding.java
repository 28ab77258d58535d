package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by more than one layout; this constructor binds activity_ai_img_video (the
 * image-to-video page host).
 */
public final class ActivityPersonInfoDetailBinding {
    public final ConstraintLayout rootView;
    public FrameLayout frameContainer;
    public ImageView imgMusicHistory;
    public ImageView imgPageClose;
    public View viewTopBar;

    public ActivityPersonInfoDetailBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, FrameLayout frameContainer,
            ImageView imgMusicHistory, ImageView imgPageClose, View viewTopBar) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imgMusicHistory = imgMusicHistory;
        this.imgPageClose = imgPageClose;
        this.viewTopBar = viewTopBar;
    }
}
