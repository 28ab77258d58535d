package videoplay;

import android.media.MediaPlayer;
import android.view.View;

import com.belmevel.libimgvideo.pop.PopMaterialVideo;

/**
 * When the material video is ready: the cover and play icon give way and playback starts.
 */
public final class MaterialPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PopMaterialVideo pop;

    public MaterialPreparedListener(PopMaterialVideo pop) {
        this.pop = pop;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        pop.videoImg.setVisibility(View.GONE);
        pop.playBtn.setVisibility(View.GONE);
        mp.start();
    }
}
