/*
 * Runs one of two deferred UI updates chosen by mode. Mode 0 treats target as
 * AiChangeBoardListActivityV2 and arg as a violation reason. Any other mode treats target as
 * AiDrawFragment and arg as an adapter position. Callers must pair each mode with the matching
 * target type, because target is cast without a check.
 */
package app.belsano.callback;

import android.view.View;

import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

public final class BoardRunnable implements Runnable {
    public final int mode;
    public final int arg;
    public final Object target;

    public BoardRunnable(int arg, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }
    @Override
    public void run() {
        switch (mode) {
            case 0:{
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) target;
                int reason = arg;
                // Shows the violation layout and hides the content, actions, video and cover, so
                // only the notice stays visible.
                activity.binding.violationLayout.setVisibility(View.VISIBLE);
                activity.binding.contentLayout.setVisibility(View.GONE);
                activity.binding.actionLayout.setVisibility(View.GONE);
                activity.videoView.setVisibility(View.GONE);
                activity.coverImageView.setVisibility(View.GONE);
                // Reason 1 shows the picture-violation text; every other value shows the
                // video-violation text.
                if (reason == 1) activity.binding.violationText.setText("画面违规");
                else activity.binding.violationText.setText("视频违规");
                break;
            }
            default: {
                AiDrawFragment fragment = (AiDrawFragment) target;
                int index = arg;
                // Redraws only the item at arg rather than the whole list.
                fragment.adapter.notifyItemChanged(index);
            }
        }
    }
}
