package app.audio.sink;

import android.media.AudioTrack;

/** Polls the playback timestamp of the audio track it is given. */
public final class TimestampPoller {
    public final AudioTrack audioTrack;

    public TimestampPoller(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
