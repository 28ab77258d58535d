/*
 * Restarts the finished MediaPlayer from position 0, so playback loops.
 */
package com.belmevel.libimgvideo.pop;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer mp) {
    mp.seekTo(0);
    mp.start();
  }
}
