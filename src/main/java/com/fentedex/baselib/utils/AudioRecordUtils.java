package com.fentedex.baselib.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import app.callback.RecordCallback;
import app.event.UiTask;

import java.io.File;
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

    public MediaRecorder recorder;
    public String recordPath;
    public String resultText;
    public RecordCallback recordCallback;

    /** Records from the microphone into the cache file recordPath. */
    public void startRecordAudio() {
        stopRecordAudio();
        recordPath = new File(context.getCacheDir(), "voice_record.m4a").getAbsolutePath();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaRecorder.release();
        }
    }

    public void stopRecordAudio() {
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any audio was written
            }
            mediaRecorder.release();
        }
    }

    /**
     * Turns the last recording into text off the main thread; the text goes to callback, or to
     * recordCallback when callback is null.
     */
    public void transformText(RecordCallback callback) {
        if (callback != null) {
            recordCallback = callback;
        }
        new Thread(new androidx.activity.DispatchRunnable2(9, this)).start();
    }

    /**
     * Worker step of transformText. No speech recognition service is served to this build, so
     * resultText stays null when the recording is done; the callback is then told on the main thread.
     */
    public static void processRecording(AudioRecordUtils utils) {
        utils.resultText = null;
        new Handler(Looper.getMainLooper()).post(new UiTask(utils, 3, utils.recordCallback));
    }

    public static void notifyResult(AudioRecordUtils utils, RecordCallback callback) {
        if (callback != null) {
            callback.onRecordResult(utils.resultText);
        }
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
