/*
 * Holds fixed references to the video player screen's views, which the constructor takes once and
 * stores unchanged. After seekBar the constructor groups its parameters by view type. Runs of
 * same-typed arguments therefore sit side by side, and swapping two of them compiles without
 * error.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.yijianchengpian.widgets.QuateTorDragVideoView;
import com.fentedex.yijianchengpian.widgets.QuateTorVideoSeekBar;

/** View binding of activity_ai_video_play (AiVideoPlayActivity). */
public final class AiVideoPlayBinding {
    public final ConstraintLayout rootView;
    public final QuateTorVideoSeekBar seekBar;
    public final ConstraintLayout downloadingLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout bottomControls;
    public final ConstraintLayout loadingLayout;
    public final ConstraintLayout topControls;
    public final ImageView coverImage;
    public final ImageView backButton;
    public final ImageView playButton;
    /**
     * The save and share controls are LinearLayout containers, not buttons, so click handling
     * attaches to the container.
     */
    public final LinearLayout saveButton;
    public final LinearLayout shareButton;
    /**
     * downloadProgressBar pairs by name with downloadProgressText and downloadingLayout, and
     * loadingBar with loadingLayout; updating one bar does not touch the other.
     */
    public final ProgressBar downloadProgressBar;
    public final ProgressBar loadingBar;
    public final TextView downloadProgressText;
    public final TextView progressText;
    public final TextView titleView;
    /**
     * Typed as the app's QuateTorDragVideoView, so code using it depends on that widget rather
     * than on android.widget.VideoView.
     */
    public final QuateTorDragVideoView videoView;
    /**
     * Typed only as View, so touch handling goes through plain View listeners.
     */
    public final View touchLayer;

    public AiVideoPlayBinding(ConstraintLayout rootView, QuateTorVideoSeekBar seekBar,
            ConstraintLayout downloadingLayout, ConstraintLayout actionLayout, ConstraintLayout bottomControls,
            ConstraintLayout loadingLayout, ConstraintLayout topControls, ImageView coverImage,
            ImageView backButton, ImageView playButton, LinearLayout saveButton, LinearLayout shareButton,
            ProgressBar downloadProgressBar, ProgressBar loadingBar, TextView downloadProgressText,
            TextView progressText, TextView titleView, QuateTorDragVideoView videoView, View touchLayer) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.downloadingLayout = downloadingLayout;
        this.actionLayout = actionLayout;
        this.bottomControls = bottomControls;
        this.loadingLayout = loadingLayout;
        this.topControls = topControls;
        this.coverImage = coverImage;
        this.backButton = backButton;
        this.playButton = playButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.downloadProgressBar = downloadProgressBar;
        this.loadingBar = loadingBar;
        this.downloadProgressText = downloadProgressText;
        this.progressText = progressText;
        this.titleView = titleView;
        this.videoView = videoView;
        this.touchLayer = touchLayer;
    }
}
