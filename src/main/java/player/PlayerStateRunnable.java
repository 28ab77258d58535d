package player;

import android.view.View;

import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * Kind 2: the selected frame of the storyboard editor is being generated (modifyType value). The
 * loading layout shows; video, cover and the failed and violation layouts hide, and the generate
 * button tells which frame is busy.
 */
public final class PlayerStateRunnable implements Runnable {
    public final int value;
    public final AiChangeBoardListActivityV2 activity;
    public final int kind;

    public PlayerStateRunnable(int value, AiChangeBoardListActivityV2 activity, int kind) {
        this.value = value;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
        activity.binding.failLayout.setVisibility(View.GONE);
        activity.binding.violationLayout.setVisibility(View.GONE);
        activity.videoView.setVisibility(View.GONE);
        activity.coverImageView.setVisibility(View.GONE);
        activity.refreshGenerateButton();
    }
}
