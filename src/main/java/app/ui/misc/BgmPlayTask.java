/*
 * Runnable that plays one background-music track through the MediaPlayer kept on the given
 * adapter, creating that player with music and media attributes the first time. It loads the
 * entity's audio URL, prepares it synchronously, sets full volume, attaches a prepared listener
 * bound to the adapter and a completion listener, then starts playback. An IOException clears the
 * entity's playing flag, refreshes the list and runs a BgmPauseTask on the same adapter.
 */
package app.ui.misc;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.BgmVoiceEntity;

import java.io.IOException;

public final class BgmPlayTask implements Runnable {

    public final BgmSelectAdapter player;

    public final BgmVoiceEntity entity;

    public BgmPlayTask(BgmSelectAdapter player, BgmVoiceEntity entity) {
        this.player = player;
        this.entity = entity;
    }

    @Override
    public void run() {
        String audioUrl = entity.audioUrl;
        AppLogger.logDebug("audio source -> " + audioUrl);
        try {
            // 首次播放时创建播放器
            if (player.mediaPlayer == null) {
                // The player lives on the adapter rather than in this task, so later tasks for
                // other tracks reuse the same instance.
                player.mediaPlayer = new MediaPlayer();
                player.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
            }
            player.mediaPlayer.setDataSource(player.context, Uri.parse(audioUrl));
            // prepare() blocks until the source is ready, so start() below is reached only if
            // loading succeeded without an IOException.
            player.mediaPlayer.prepare();
            player.mediaPlayer.setVolume(1.0F, 1.0F);
            player.mediaPlayer.setOnPreparedListener(new BgmPreparedListener(player));
            player.mediaPlayer.setOnCompletionListener(new BgmCompletionListener());
            player.mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // The track can't be played: its row shows play again and the loading view goes.
            entity.isPlay = false;
            player.notifyDataSetChangedOnMain();
            new BgmPauseTask(player).run();
        }
    }
}
