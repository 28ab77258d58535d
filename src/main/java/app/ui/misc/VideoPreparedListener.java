/*
 * On player preparation, mutes audio by setting both channels to 0 and hides the cover and
 * placeholder images so that the video shows through.
 */
package app.ui.misc;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ImageView videoCover;
    public final ImageView placeholder;

    public VideoPreparedListener(ImageView videoCover, ImageView placeholder) {
        this.videoCover = videoCover;
        this.placeholder = placeholder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setVolume(0.0F, 0.0F);
        this.videoCover.setVisibility(View.GONE);
        this.placeholder.setVisibility(View.GONE);
    }
}
