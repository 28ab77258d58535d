/*
 * Holds the views of the storyboard history screen so callers reach them as typed fields instead
 * of looking them up. The constructor stores exactly what it is given and looks nothing up itself.
 * GeneratingRunnable works through this binding while a record is generating: it shows
 * layoutLoading, hides layoutFailed and relabels and disables useButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.widgets.QuateTorVideoView;

/** View binding of activity_board_history (AiChangeBoardHistoryActivity). */
public final class ActivityBoardHistoryBinding {
    public final ConstraintLayout rootView;
    public final QuateTorVideoView videoView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout videoContainer;
    public final ImageView coverImage;
    public final LinearLayoutCompat layoutFailed;
    public final LinearLayoutCompat layoutLoading;
    /**
     * The history records the user selects from; the selected record decides which state layout is
     * shown.
     */
    public final RecyclerView historyList;
    public final TextView failedText;
    public final TextView backButton;
    public final TextView regenerateButton;
    /**
     * Its label depends on modifyType: types 0 and 1 read as using a picture, any other type as
     * using a moving picture.
     */
    public final TextView useButton;
    public final View statusBarView;

    /**
     * Each argument is assigned to the field of the same name, and nothing is checked for null
     * here.
     */
    public ActivityBoardHistoryBinding(ConstraintLayout rootView, QuateTorVideoView videoView,
            ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ConstraintLayout videoContainer,
            ImageView coverImage, LinearLayoutCompat layoutFailed, LinearLayoutCompat layoutLoading,
            RecyclerView historyList, TextView failedText, TextView backButton, TextView regenerateButton,
            TextView useButton, View statusBarView) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.videoContainer = videoContainer;
        this.coverImage = coverImage;
        this.layoutFailed = layoutFailed;
        this.layoutLoading = layoutLoading;
        this.historyList = historyList;
        this.failedText = failedText;
        this.backButton = backButton;
        this.regenerateButton = regenerateButton;
        this.useButton = useButton;
        this.statusBarView = statusBarView;
    }
}
