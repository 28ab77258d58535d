/*
 * Holds the views of the video result screen, including the like and feedback controls, the
 * download progress, the script preview, and the loading, making, failed and expired status
 * panels. Most fields come straight from constructor arguments. Three of the names are aliases for
 * two views: likeImage is likeButton, and dislikeButton and dislikeImage are feedbackButton. The
 * remaining five views are found by id under the root while the constructor runs, so the root must
 * already hold its full hierarchy when the binding is built.
 */
package app.ui.binding;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the video result screen (layout 2131558440). The constructor takes the views the
 * activity looked up; the status panels it only checked for presence are bound here from the root.
 * The dislike and like images are the feedback and like buttons under a second name.
 */
public final class AiVideoMakeResultBinding {
    public final ConstraintLayout rootView;
    /**
     * likeButton and likeImage hold the same ImageView instance.
     */
    public final ImageView likeButton;
    public final ImageView likeImage;
    public final ImageView feedbackButton;
    /**
     * dislikeButton and dislikeImage are the feedbackButton view. A listener or image set through
     * any of these three names replaces the one set through the others.
     */
    public final ImageView dislikeButton;
    public final ImageView dislikeImage;
    public final ConstraintLayout actionLayout;
    public final CardView coverLayout;
    public final CardView resultLayout;
    public final LinearLayoutCompat loadingView;
    public final LinearLayoutCompat contentView;
    public final ConstraintLayout adjustLayout;
    public final TextView downloadText;
    public final ConstraintLayout downloadLayout;
    public final ConstraintLayout makingLayout;
    public final ImageView closeButton;
    public final ImageView historyButton;
    public final LinearLayout failReasonLayout;
    public final ProgressBar downloadProgress;
    public final TextView bornVideoButton;
    public final TextView progressButton;
    public final TextView shareButton;
    public final TextView scriptPreviewText;
    public final TextView scriptText;
    public final TextView backButton;
    public final TextView bornVideoLabel;
    public final TextView changeBoardButton;
    public final TextView progressText;
    public final TextView statusText;
    public final ImageView playButton;
    /**
     * From coverImage down to progressTipLayout, the fields are not constructor arguments: each is
     * looked up from rootView by id.
     */
    public final ImageView coverImage;
    public final ConstraintLayout expiredLayout;
    public final ConstraintLayout failedLayout;
    public final CardView progressLayout;
    public final LinearLayout progressTipLayout;

    public AiVideoMakeResultBinding(ConstraintLayout rootView, ImageView likeButton, ImageView feedbackButton,
            ConstraintLayout actionLayout, CardView coverLayout, CardView resultLayout,
            LinearLayoutCompat loadingView, LinearLayoutCompat contentView, ConstraintLayout adjustLayout,
            TextView downloadText, ConstraintLayout downloadLayout, ConstraintLayout makingLayout,
            ImageView closeButton, ImageView historyButton, LinearLayout failReasonLayout,
            ProgressBar downloadProgress, TextView bornVideoButton, TextView progressButton, TextView shareButton,
            TextView scriptPreviewText, TextView scriptText, TextView backButton, TextView bornVideoLabel,
            TextView changeBoardButton, TextView progressText, TextView statusText, ImageView playButton) {
        this.rootView = rootView;
        this.likeButton = likeButton;
        // Assigned the same object as likeButton rather than a separate view.
        this.likeImage = likeButton;
        this.feedbackButton = feedbackButton;
        // Both aliases take feedbackButton, so there is no independent dislike view on this
        // screen.
        this.dislikeButton = feedbackButton;
        this.dislikeImage = feedbackButton;
        this.actionLayout = actionLayout;
        this.coverLayout = coverLayout;
        this.resultLayout = resultLayout;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.adjustLayout = adjustLayout;
        this.downloadText = downloadText;
        this.downloadLayout = downloadLayout;
        this.makingLayout = makingLayout;
        this.closeButton = closeButton;
        this.historyButton = historyButton;
        this.failReasonLayout = failReasonLayout;
        this.downloadProgress = downloadProgress;
        this.bornVideoButton = bornVideoButton;
        this.progressButton = progressButton;
        this.shareButton = shareButton;
        this.scriptPreviewText = scriptPreviewText;
        this.scriptText = scriptText;
        this.backButton = backButton;
        this.bornVideoLabel = bornVideoLabel;
        this.changeBoardButton = changeBoardButton;
        this.progressText = progressText;
        this.statusText = statusText;
        this.playButton = playButton;
        // findViewById searches the root's hierarchy and returns null when no view has the id, so
        // these five fields can be null. The return type is inferred from the field, so a view of
        // a different class under that id throws ClassCastException here.
        this.coverImage = rootView.findViewById(R.id.va_img_cover);
        this.expiredLayout = rootView.findViewById(R.id.cl_expired);
        this.failedLayout = rootView.findViewById(R.id.cl_failed);
        this.progressLayout = rootView.findViewById(R.id.card_progress);
        this.progressTipLayout = rootView.findViewById(R.id.ll_progress_tip);
    }
}
