/*
 * Holds 19 view references, each final and set once by the constructor, so every field keeps the
 * view passed in for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.QuateTorVideoSeekBar;

/**
 * View binding of activity_ai_img_video_play (the image-to-video player).
 */
public final class PelleTorPlayBinding {
    /**
     * The top-level layout; the other fields are typed by their own view classes, so callers use
     * them without casts.
     */
    public final ConstraintLayout rootView;
    public final QuateTorVideoSeekBar quateTorVideoSeekBar;
    public final ConstraintLayout containerBottomTools;
    public final ConstraintLayout containerFastProgress;
    public final ConstraintLayout containerTopBar;
    public final ImageView imgFastState;
    public final ImageView imgPageClose;
    public final ImageView imgToolMore;
    public final ImageView imgVideoResume;
    public final LinearLayout linearMakeSame;
    public final LinearLayout linearPrompt;
    public final LinearLayout linearSave;
    public final LinearLayout linearShare;
    public final ProgressBar progressVideoBar;
    public final TextView tvVideoProgress;
    public final TextView tvVideoTitle;
    /**
     * Typed as the platform VideoView, so callers reach its playback methods directly through this
     * field.
     */
    public final VideoView videoView;
    /**
     * Plain Views: only View methods, such as visibility and click listeners, are available on
     * them without a cast.
     */
    public final View viewClick;
    public final View viewStatusBar;

    /**
     * Arguments are positional and several share a type (four ConstraintLayouts counting the root,
     * four ImageViews, four LinearLayouts, two TextViews, two plain Views), so swapping two of the
     * same type still compiles but wires the wrong view.
     */
    public PelleTorPlayBinding(ConstraintLayout rootView, QuateTorVideoSeekBar quateTorVideoSeekBar,
            ConstraintLayout containerBottomTools, ConstraintLayout containerFastProgress,
            ConstraintLayout containerTopBar, ImageView imgFastState, ImageView imgPageClose, ImageView imgToolMore,
            ImageView imgVideoResume, LinearLayout linearMakeSame, LinearLayout linearPrompt, LinearLayout linearSave,
            LinearLayout linearShare, ProgressBar progressVideoBar, TextView tvVideoProgress, TextView tvVideoTitle,
            VideoView videoView, View viewClick, View viewStatusBar) {
        // No argument is checked; a null passed here is stored and fails only when a caller uses
        // that field.
        this.rootView = rootView;
        this.quateTorVideoSeekBar = quateTorVideoSeekBar;
        this.containerBottomTools = containerBottomTools;
        this.containerFastProgress = containerFastProgress;
        this.containerTopBar = containerTopBar;
        this.imgFastState = imgFastState;
        this.imgPageClose = imgPageClose;
        this.imgToolMore = imgToolMore;
        this.imgVideoResume = imgVideoResume;
        this.linearMakeSame = linearMakeSame;
        this.linearPrompt = linearPrompt;
        this.linearSave = linearSave;
        this.linearShare = linearShare;
        this.progressVideoBar = progressVideoBar;
        this.tvVideoProgress = tvVideoProgress;
        this.tvVideoTitle = tvVideoTitle;
        this.videoView = videoView;
        this.viewClick = viewClick;
        this.viewStatusBar = viewStatusBar;
    }
}
