/*
 * Holds the views of one of two layouts in a single class, and each constructor fills only its own
 * group of fields, leaving the other group null. The type of the second argument, ConstraintLayout
 * or ImageView, fixes which constructor runs. Only rootView is final; the other fields are public
 * and mutable, so callers may replace a reference after construction.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by more than one layout; this constructor binds activity_ai_img_video (the
 * image-to-video page host).
 */
public final class ActivityPersonInfoDetailBinding {
    public final ConstraintLayout rootView;
    /**
     * Null when the imgBack constructor built this binding.
     */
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

    /** activity_person_info_detail: one collected-information entry with its items. */
    public ImageView imgBack;
    public RelativeLayout rlHeaderLayout;
    public RecyclerView rvPersonInfoDetailList;
    public TextView tvDetailTitle;
    public TextView tvTransfer;

    /**
     * Leaves frameContainer, imgMusicHistory, imgPageClose and viewTopBar null.
     */
    public ActivityPersonInfoDetailBinding(ConstraintLayout rootView, ImageView imgBack, RelativeLayout rlHeaderLayout,
            RecyclerView rvPersonInfoDetailList, TextView tvDetailTitle, TextView tvTransfer) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlHeaderLayout = rlHeaderLayout;
        this.rvPersonInfoDetailList = rvPersonInfoDetailList;
        this.tvDetailTitle = tvDetailTitle;
        this.tvTransfer = tvTransfer;
    }
}
