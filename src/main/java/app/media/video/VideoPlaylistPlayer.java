package app.media.video;

import android.widget.ImageView;

import androidx.media3.common.Metadata;
import androidx.media3.common.p_2;
import androidx.media3.common.t_2;
import androidx.media3.common.v_2;
import androidx.media3.common.x_2;
import androidx.media3.common.y_2;
import androidx.media3.common.z_2;

import app.imgvideo.ui.SpecialEffectAdapter;
import app.init.AppInitializer;
import app.player.CompletionListener;
import app.player.PlaybackError;
import app.player.PlayerEngine;
import app.tracks.TrackSelectionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Prepares queued effect previews one at a time. Each item is a Map, and the value of its first
 * entry is the holder whose player is used.
 */
public final class VideoPlaylistPlayer {
    /**
     * Shared static reference; nothing here assigns it.
     */
    public static VideoPlaylistPlayer instance;
    /**
     * Raw list of Maps; only the first entry of the head map is read.
     */
    public ArrayList items = new ArrayList();

    public final void playNext() {
        // An empty queue ends the chain of recursive and timed calls.
        if(items.size() == 0) {
            return;
        }

        Iterator iterator = ((Map) items.get(0)).entrySet().iterator();
        SpecialEffectAdapter.EffectViewHolder effectViewHolder;
        if(iterator.hasNext()) {
            effectViewHolder = (SpecialEffectAdapter.EffectViewHolder) ((Map.Entry) iterator.next()).getValue();
        } else {
            effectViewHolder = null;
        }

        CompletionListener completionListener = effectViewHolder.player;
        PlayerEngine player = completionListener;

        // A holder without a player is dropped and the next item is tried at once, recursively, so
        // each such item adds one stack frame.
        if(completionListener == null) {
            if(items.size() > 0) {
                items.remove(0);
            }
            playNext();
            return;
        }
        SpecialEffectAdapter.EffectViewHolder holder = effectViewHolder;
        // The listener is attached before prepare(), so state changes raised during preparation
        // reach it.
        completionListener.B(new p_2.d_2() {
            @Override
            public final void x(int i) {
                // 3: ready, 4: ended
                if(i == 3) {
                    // The cover is hidden only when g() returns true; the change is posted to the
                    // UI thread because it touches a view.
                    if(((CompletionListener) player).g()) {
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ImageView coverImage = holder.coverImage;
                                if(coverImage != null) {
                                    // 8 is View.GONE, so the cover no longer takes up layout
                                    // space.
                                    coverImage.setVisibility(8);
                                }
                            }
                        });
                    }
                    // Each ready state schedules its own advance: after 1000 ms the head item is
                    // removed and the next one is prepared, using a new Timer per event.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    VideoPlaylistPlayer playlistPlayer = VideoPlaylistPlayer.this;
                                    // Checked again because the queue may have emptied during the
                                    // delay.
                                    if(playlistPlayer.items.size() > 0) {
                                        playlistPlayer.items.remove(0);
                                    }
                                    VideoPlaylistPlayer.this.playNext();
                                }
                            });
                        }
                    }, 1000L);
                } else if(i == 4) {
                    // Seeks to 0 in the current media item and resumes, so a finished preview
                    // loops.
                    p_2 mediaPlayer = (androidx.media3.common.c_2) player;
                    mediaPlayer.f(mediaPlayer.x(), 0L);
                    ((androidx.media3.common.c_2) player).q(true);
                }
            }

            // Only the state callback x has a body; the remaining overrides are empty.
            @Override
            public final void A(boolean z) {
            }

            @Override
            public final void B(androidx.media3.common.o_2 value) {
            }

            @Override
            public final void G(int i, boolean z) {
            }

            @Override
            public final void H(androidx.media3.common.l_2 metadata) {
            }

            @Override
            public final void K(v_2 tracks, TrackSelectionResult selection) {
            }

            @Override
            public final void L(x_2 value) {
            }

            @Override
            public final void M(PlaybackError error) {
            }

            @Override
            public final void N(PlaybackError error) {
            }

            @Override
            public final void R(androidx.media3.common.f_2 value) {
            }

            @Override
            public final void S(androidx.media3.common.k_2 item, int i) {
            }

            @Override
            public final void T(int i, boolean z) {
            }

            @Override
            public final void Y(int i, int i2) {
            }

            @Override
            public final void a(z_2 value) {
            }

            @Override
            public final void a0(p_2.a_2 commands) {
            }

            @Override
            public final void b() {
            }

            @Override
            public final void d(Metadata metadata) {
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(boolean z) {
            }

            @Override
            public final void g(List list) {
            }

            @Override
            public final void i0(y_2 value) {
            }

            @Override
            public final void j(int i) {
            }

            @Override
            public final void k(boolean z) {
            }

            @Override
            public final void k0(boolean z) {
            }

            @Override
            public final void l(int i) {
            }

            @Override
            public final void o(int i, p_2.e_2 oldPosition, p_2.e_2 newPosition) {
            }

            @Override
            public final void onRepeatModeChanged(int i) {
            }

            @Override
            public final void r(p_2.c_2 events) {
            }

            @Override
            public final void s(boolean z) {
            }

            @Override
            public final void t(int i, boolean z) {
            }

            @Override
            public final void u(float f) {
            }

            @Override
            public final void y(t_2 timeline, int i) {
            }
        });
        // prepare() is what triggers the state changes that advance the queue.
        completionListener.prepare();
    }
}
