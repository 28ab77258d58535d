/*
 * Called by the media player once a background track is prepared; the adapter's selector listener,
 * when one is set, gets its loading view hidden so playback can be seen to start.
 */
package app.ui.misc;

import android.media.MediaPlayer;
import android.view.View;

import com.fentedex.yijianchengpian.pop.PopBgmSelector;

/** A background track is ready: the selector's loading view goes away. */
public final class BgmPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BgmSelectAdapter adapter;

    public BgmPreparedListener(BgmSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The listener is cast to PopBgmSelector to reach loadingGroup; with no listener set,
        // preparing finishes without any view change.
        if (adapter.selectorListener != null) {
            ((PopBgmSelector) adapter.selectorListener).loadingGroup.setVisibility(View.GONE);
        }
    }
}
