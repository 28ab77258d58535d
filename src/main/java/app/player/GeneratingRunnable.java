package app.player;

import android.view.View;

import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;

/**
 * Kind 1: the selected storyboard record is still generating. Shows the loading layout, hides the
 * failed layout, video and cover, and disables the use button (labelled by modifyType).
 */
public final class GeneratingRunnable implements Runnable {
    public final int modifyType;
    public final AiChangeBoardHistoryActivity activity;
    public final int kind;

    public GeneratingRunnable(int modifyType, AiChangeBoardHistoryActivity activity, int kind) {
        this.modifyType = modifyType;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        activity.binding.layoutLoading.setVisibility(View.VISIBLE);
        activity.binding.layoutFailed.setVisibility(View.GONE);
        activity.videoView.setVisibility(View.GONE);
        activity.coverImageView.setVisibility(View.GONE);
        // Types 0 and 1 are picture edits, the others make a moving picture (as on the failed state).
        activity.binding.useButton.setText(modifyType == 0 || modifyType == 1 ? "使用图片" : "使用动图");
        activity.binding.useButton.setEnabled(false);
    }
}
