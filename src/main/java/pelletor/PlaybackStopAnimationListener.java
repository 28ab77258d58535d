/*
 * At animation start, locks cLingganTabView against clicks and passes rvTexiao to
 * SpecialEffectAdapter.pauseAllVideos; at animation end, unlocks the tab view again.
 */
package pelletor;

import android.view.animation.Animation;

import androidx.lifecycle.AppLogger;
import app.imgvideo.ui.SpecialEffectAdapter;

public final class PlaybackStopAnimationListener implements Animation.AnimationListener {

    public final PelleTorFragment fragment;

    public PlaybackStopAnimationListener(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.binding.cLingganTabView.setClickable(false);
        AppLogger.logDebug("wdc 停止播放");
        // Runs at start rather than end, so the pause happens before the animation plays out.
        SpecialEffectAdapter.pauseAllVideos(fragment.binding.rvTexiao);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.binding.cLingganTabView.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
