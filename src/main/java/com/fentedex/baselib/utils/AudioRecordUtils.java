package com.fentedex.baselib.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one shared audio player: plays a clip from a path or URL, one at a time, and tells its
 * callback when the clip starts and stops.
 */
public class AudioRecordUtils {

    /** Told when a clip starts (true) or stops (false), with the player's playType. */
    public interface AudioPlayCallback {
        void onPlaybackStateChanged(int playType, boolean playing);
    }

    /** An AudioPlayCallback that is also told when a synthesis ends without playing (state 0). */
    public interface RecordListener extends AudioPlayCallback {
        void onFinish(int state);
    }

    private static AudioRecordUtils instance;

    public Context context;
    public MediaPlayer mediaPlayer;
    public boolean isAudioPlay;
    public int playType;

    public AudioRecordUtils(Context context) {
        this.context = context;
    }

    public static synchronized AudioRecordUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordUtils(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public boolean getIsAudioPlay() {
        return isAudioPlay;
    }

    public void playAudioFromPath(String path, final AudioPlayCallback callback) {
        stopAudioPlay();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            player.release();
            mediaPlayer = null;
            return;
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            isAudioPlay = true;
            if (callback != null) {
                callback.onPlaybackStateChanged(playType, true);
            }
        });
        player.setOnCompletionListener(mp -> {
            stopAudioPlay();
            if (callback != null) {
                callback.onPlaybackStateChanged(playType, false);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stopAudioPlay();
            if (callback != null) {
                callback.onPlaybackStateChanged(playType, false);
            }
            return true;
        });
        isAudioPlay = true;
        player.prepareAsync();
    }

    public void stopAudioPlay() {
        isAudioPlay = false;
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
