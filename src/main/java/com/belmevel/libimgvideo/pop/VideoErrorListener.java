package com.belmevel.libimgvideo.pop;

import android.media.MediaPlayer;

import androidx.lifecycle.f0_2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    f0_2.r("wdc initVideoListenermediaPlayer_onError");
    // Returning true marks the error as handled, so the completion restart does not run.
    return true;
  }
}
