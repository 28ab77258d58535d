/*
 * Plays a queue of effect previews one after another, where each queued item is a map whose first
 * value is an effect view holder carrying an ExoPlayer and a cover image. playNext prepares the
 * head item's player and attaches a listener. Once that player first becomes ready, a one-second
 * timer drops the head and prepares the next item. When a player reaches its end, its listener
 * restarts it from the beginning, so every prepared preview loops while later ones start.
 */
package app.media.video;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.VideoSize;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import app.imgvideo.ui.SpecialEffectAdapter;
import app.init.AppInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class VideoPlaylistPlayer {
    public static VideoPlaylistPlayer instance;
    /**
     * Raw list of Map items; the head is removed as playback advances.
     */
    public ArrayList items = new ArrayList();

    public final void playNext() {
        // An empty queue ends the chain, e.g. after the last of three items has been removed.
        if(items.size() == 0) {
            return;
        }

        // Only the first entry the map's iterator returns is used; any further entries are
        // ignored.
        Iterator iterator = ((Map) items.get(0)).entrySet().iterator();
        SpecialEffectAdapter.EffectViewHolder effectViewHolder;
        if(iterator.hasNext()) {
            effectViewHolder = (SpecialEffectAdapter.EffectViewHolder) ((Map.Entry) iterator.next()).getValue();
        } else {
            effectViewHolder = null;
        }

        ExoPlayer completionListener = effectViewHolder.player;
        ExoPlayer player = completionListener;

        // A holder without a player is skipped: the head is dropped and the method recurses, so k
        // such items at the front are consumed by k nested calls before one is prepared.
        if(completionListener == null) {
            if(items.size() > 0) {
                items.remove(0);
            }
            playNext();
            return;
        }
        // Captured by the listener so that the cover of this item, not of a later head, is the one
        // hidden.
        SpecialEffectAdapter.EffectViewHolder holder = effectViewHolder;
        completionListener.addListener(new Player.Listener() {
            // Per-listener flag, so each prepared player schedules the advance at most once, even
            // when it becomes ready again after the seek on end.
            private boolean advanceScheduled;

            @Override
            public final void onPlaybackStateChanged(int i) {
                // 3: ready, 4: ended
                if(i == 3) {
                    // The cover is only hidden when the player is set to play; a player that is
                    // merely prepared keeps showing it.
                    if(player.getPlayWhenReady()) {
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ImageView coverImage = holder.coverImage;
                                if(coverImage != null) {
                                    coverImage.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // Only the first ready state schedules the advance: after 1000 ms the head item
                    // is removed and the next one is prepared, using a new Timer.
                    if(advanceScheduled) {
                        return;
                    }
                    advanceScheduled = true;
                    // java.util.Timer runs its task on a background thread, which is why the queue
                    // change and the next prepare are posted back to the UI thread. Example: with
                    // items [A, B, C], A is prepared; about one second after A is ready, A is
                    // removed and B is prepared, and so on until the queue is empty.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    VideoPlaylistPlayer playlistPlayer = VideoPlaylistPlayer.this;
                                    // Checking the size keeps remove(0) from throwing if the queue
                                    // was emptied during the one-second wait.
                                    if(playlistPlayer.items.size() > 0) {
                                        playlistPlayer.items.remove(0);
                                    }
                                    VideoPlaylistPlayer.this.playNext();
                                }
                            });
                        }
                    }, 1000L);
                } else if(i == 4) {
                    Player mediaPlayer = player;
                    // Seeking to position 0 of the current item and setting playWhenReady restarts
                    // it, which makes each preview loop.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentMediaItemIndex(), 0L);
                    player.setPlayWhenReady(true);
                }
            }

            // The remaining callbacks do nothing; only playback-state changes drive the queue.
            @Override
            public final void onIsLoadingChanged(boolean z) {
            }

            @Override
            public final void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters value) {
            }

            @Override
            public final void onDeviceVolumeChanged(int i, boolean z) {
            }

            @Override
            public final void onMediaMetadataChanged(MediaMetadata metadata) {
            }

            @Override
            public final void onTracksChanged(Tracks tracks) {
            }

            @Override
            public final void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
            }

            @Override
            public final void onPlayerError(PlaybackException error) {
            }

            @Override
            public final void onPlayerErrorChanged(PlaybackException error) {
            }

            @Override
            public final void onAudioAttributesChanged(androidx.media3.common.AudioAttributes value) {
            }

            @Override
            public final void onMediaItemTransition(androidx.media3.common.MediaItem item, int i) {
            }

            @Override
            public final void onPlayWhenReadyChanged(boolean z, int i) {
            }

            @Override
            public final void onSurfaceSizeChanged(int i, int i2) {
            }

            @Override
            public final void onVideoSizeChanged(VideoSize value) {
            }

            @Override
            public final void onAvailableCommandsChanged(Player.Commands commands) {
            }

            @Override
            public final void onRenderedFirstFrame() {
            }

            @Override
            public final void onMetadata(Metadata metadata) {
            }

            @Override
            public final void onSkipSilenceEnabledChanged(boolean z) {
            }

            @Override
            public final void onCues(List list) {
            }

            @Override
            public final void onPlaylistMetadataChanged(MediaMetadata value) {
            }

            @Override
            public final void onPlaybackSuppressionReasonChanged(int i) {
            }

            @Override
            public final void onIsPlayingChanged(boolean z) {
            }

            @Override
            public final void onShuffleModeEnabledChanged(boolean z) {
            }

            @Override
            public final void onAudioSessionIdChanged(int i) {
            }

            @Override
            public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
            }

            @Override
            public final void onRepeatModeChanged(int i) {
            }

            @Override
            public final void onEvents(Player eventPlayer, Player.Events events) {
            }

            @Override
            public final void onLoadingChanged(boolean z) {
            }

            @Override
            public final void onPlayerStateChanged(boolean z, int i) {
            }

            @Override
            public final void onVolumeChanged(float f) {
            }

            @Override
            public final void onTimelineChanged(Timeline timeline, int i) {
            }
        });
        // The listener is attached before prepare, so the ready transition that prepare leads to
        // is observed.
        completionListener.prepare();
    }
}
