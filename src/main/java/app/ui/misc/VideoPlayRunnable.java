/*
 * Starts two side-by-side VideoViews for an exchange list row. Each run builds one prepared
 * listener from the two covers, shared by both views, and a separate completion listener for each
 * view. It stores all three on the owning ExchangeListAdapter and posts a UiUpdateTask for the
 * covers and positions to the owner's mainHandler. Each view then gets its URL, listeners and a
 * start call, but only when its matching playingVideo is null or not playing.
 */
package app.ui.misc;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.VideoView;

public final class VideoPlayRunnable implements Runnable {
    public final ExchangeListAdapter owner;
    public final ImageView coverView1;
    public final ImageView coverView2;
    public final VideoView videoView1;
    public final VideoView videoView2;
    public final int positionA;
    public final int positionB;
    public final VideoView playingVideo1;
    public final String url1;
    public final VideoView playingVideo2;
    public final String url2;

    public VideoPlayRunnable(ExchangeListAdapter owner, ImageView coverView1, ImageView coverView2, VideoView videoView1,
                      VideoView videoView2, int positionA, int positionB,
                      VideoView playingVideo1, String url1, VideoView playingVideo2, String url2) {
        this.owner = owner;
        this.coverView1 = coverView1;
        this.coverView2 = coverView2;
        this.videoView1 = videoView1;
        this.videoView2 = videoView2;
        this.positionA = positionA;
        this.positionB = positionB;
        this.playingVideo1 = playingVideo1;
        this.url1 = url1;
        this.playingVideo2 = playingVideo2;
        this.url2 = url2;
    }

    @Override
    public void run() {
        // Each listener is created again on every run and stored on the owner, so it is tied to
        // the views passed on this run.
        owner.queueHolder = new VideoPreparedListener(coverView1, coverView2);

        owner.exchangeHolder = new VideoLoopListener(videoView1);

        owner.uploadHolder = new VideoRestartListener(videoView2);

        // The cover update is queued on the handler, while the playback setup below runs directly
        // in this call.
        UiUpdateTask runnable = new UiUpdateTask(coverView1, positionA, coverView2, positionB);
        owner.mainHandler.post(runnable);

        System.gc();

        // playingVideo1 gates videoView1: when it is non-null and playing, videoView1 gets no new
        // URI, listeners or start.
        if (playingVideo1 == null || !playingVideo1.isPlaying()) {
            videoView1.setVideoURI(Uri.parse(url1));
            videoView1.setOnPreparedListener(owner.queueHolder);
            videoView1.setOnCompletionListener(owner.exchangeHolder);
            videoView1.start();
        }

        if (playingVideo2 == null || !playingVideo2.isPlaying()) {
            videoView2.setVideoURI(Uri.parse(url2));
            // Both views share queueHolder, but videoView2 completes into uploadHolder rather than
            // exchangeHolder.
            videoView2.setOnPreparedListener(owner.queueHolder);
            videoView2.setOnCompletionListener(owner.uploadHolder);
            videoView2.start();
        }
    }

}
