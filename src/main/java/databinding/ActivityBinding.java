/*
 * Holds the views of one inflated layout as final fields, each set once in the constructor. Three
 * extra fields, titleBar, actionButton and actionLayout, take the same arguments as topBarView,
 * generateButton and generateVideoButton. Each such pair therefore always refers to one object.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.baselib.widgets.QuateTorTopBarView;
import com.fentedex.baselib.widgets.QuateTorVideoView;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

/** View binding of activity_change_board_list (AiChangeBoardListActivityV2, the storyboard editor). */
public final class ActivityBinding {
    public final ConstraintLayout rootView;
    public final QuateTorBgmVoiceSelectWidget bgmVoiceSelectWidget;
    public final QuateTorPointsView pointsView;
    public final QuateTorTopBarView topBarView;
    public final QuateTorVideoView videoView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout placeholderLayout;
    public final FrameLayout videoContainer;
    public final ImageView coverImage;
    public final LinearLayoutCompat failLayout;
    public final LinearLayoutCompat loadingLayout;
    /**
     * Despite its name, this is a LinearLayoutCompat container, not a TextView. generateVideoText
     * is a separate field.
     */
    public final LinearLayoutCompat generateVideoButton;
    public final LinearLayoutCompat violationLayout;
    public final RecyclerView storyboardList;
    public final TextView failText;
    /**
     * Also reachable as actionButton.
     */
    public final TextView generateButton;
    public final TextView regenerateImageButton;
    public final TextView generateVideoText;
    public final TextView adjustDescribeButton;
    public final TextView screenDescriptionText;
    public final TextView violationText;
    public final TextView backText;
    public final TextView retryButton;
    public final TextView replacePictureButton;
    public final View statusBarView;
    /** The same views under the names other callers use. */
    public final QuateTorTopBarView titleBar;
    /**
     * Same object as generateButton.
     */
    public final TextView actionButton;
    /**
     * Same object as generateVideoButton, so it is a layout container rather than a button view.
     */
    public final LinearLayoutCompat actionLayout;

    /**
     * Arguments are positional, and many share a type (ten TextViews, four LinearLayoutCompats),
     * so swapping two of one type still compiles but binds the wrong views. Nothing is checked, so
     * a null argument stays null in its field.
     */
    public ActivityBinding(ConstraintLayout rootView, QuateTorBgmVoiceSelectWidget bgmVoiceSelectWidget,
            QuateTorPointsView pointsView, QuateTorTopBarView topBarView, QuateTorVideoView videoView,
            ConstraintLayout contentLayout, ConstraintLayout placeholderLayout, FrameLayout videoContainer,
            ImageView coverImage, LinearLayoutCompat failLayout, LinearLayoutCompat loadingLayout,
            LinearLayoutCompat generateVideoButton, LinearLayoutCompat violationLayout, RecyclerView storyboardList,
            TextView failText, TextView generateButton, TextView regenerateImageButton, TextView generateVideoText,
            TextView adjustDescribeButton, TextView screenDescriptionText, TextView violationText, TextView backText,
            TextView retryButton, TextView replacePictureButton, View statusBarView) {
        this.rootView = rootView;
        this.bgmVoiceSelectWidget = bgmVoiceSelectWidget;
        this.pointsView = pointsView;
        this.topBarView = topBarView;
        this.videoView = videoView;
        this.contentLayout = contentLayout;
        this.placeholderLayout = placeholderLayout;
        this.videoContainer = videoContainer;
        this.coverImage = coverImage;
        this.failLayout = failLayout;
        this.loadingLayout = loadingLayout;
        this.generateVideoButton = generateVideoButton;
        this.violationLayout = violationLayout;
        this.storyboardList = storyboardList;
        this.failText = failText;
        this.generateButton = generateButton;
        this.regenerateImageButton = regenerateImageButton;
        this.generateVideoText = generateVideoText;
        this.adjustDescribeButton = adjustDescribeButton;
        this.screenDescriptionText = screenDescriptionText;
        this.violationText = violationText;
        this.backText = backText;
        this.retryButton = retryButton;
        this.replacePictureButton = replacePictureButton;
        this.statusBarView = statusBarView;
        // The aliases are set from the parameters, not from the fields, so their place among the
        // other assignments does not matter.
        this.titleBar = topBarView;
        this.actionButton = generateButton;
        this.actionLayout = generateVideoButton;
    }
}
