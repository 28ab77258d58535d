package video;

import android.media.MediaPlayer;

import com.fentedex.baselib.pop.PopTeachFindOrder;

/** Completion of a tutorial video; kind 0 loops the video of PopTeachFindOrder, 1 that of GuideVideoFragment. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object owner;
    public final int kind;

    public VideoCompletionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                // start() after completion replays from the beginning.
                ((PopTeachFindOrder) owner).videoView.start();
                break;
            case 1:
                // kind 1 loops the guide video of GuideVideoFragment the same way.
                ((app.guide.GuideVideoFragment) owner).binding.videoView.start();
                break;
            default:
                break;
        }
    }
}
