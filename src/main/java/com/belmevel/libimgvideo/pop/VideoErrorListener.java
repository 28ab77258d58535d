/*
 * Handles MediaPlayer errors by logging them and returning true. Returning true marks the error as
 * handled, so the player does not go on to call its completion listener.
 */
package com.belmevel.libimgvideo.pop;

import android.media.MediaPlayer;

import androidx.lifecycle.AppLogger;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    AppLogger.logDebug("wdc initVideoListenermediaPlayer_onError");
    return true;
  }
}
