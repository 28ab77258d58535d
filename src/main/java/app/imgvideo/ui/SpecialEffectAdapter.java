/*
 * Lists special effects as muted video cards and lets one of them be selected, and controls which
 * cards play. Binding gives each card its name, cover, choose group and single media item. It
 * records the group and cover under the effect id in lists of maps and registers the card in the
 * shared VideoPlaylistPlayer by video URL. selectedIndex marks the chosen effect; a tap or
 * selectEffectByName hides the old entry's choose group through updateGroupVisibility and shows
 * the new one. The static helpers start or pause cards based on their place on screen, and
 * detaching or recycling a card pauses it.
 */
package app.imgvideo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.AppLogger;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

import androidx.media3.common.util.Util;
import app.init.AppInitializer;
import app.media.video.VideoPlaylistPlayer;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SpecialEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Starts at 0, so the first effect shows as chosen until a tap or selectEffectByName changes
    * it.
    */
   public int selectedIndex;
   /**
    * Each map is keyed by effect id. onBindViewHolder puts an id in the first map already holding
    * it, or else in a new map, so a rebind replaces the stored view with the latest holder's.
    */
   public ArrayList<Map<Integer, ImageView>> coverViewMaps = new ArrayList<>();
   public ArrayList<Map<Integer, Group>> groupViewMaps = new ArrayList<>();
   public List<ImgToVideoConfigResultEntity.Effect> effects = new ArrayList<>();

   public SpecialEffectAdapter() {
   }

   // Plays the items lying fully inside the list's visible area and pauses the others.
   public static void handleRecyclerViewVisibility(RecyclerView recyclerView) {
      AppLogger.logDebug("wdc handleRecyclerViewVisibility recyclerView.getChildCount()=" + recyclerView.getChildCount());
      // The cast throws unless the list uses a GridLayoutManager; a null manager passes the cast
      // and ends the method.
      LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager == null) {
         return;
      }

      int position = layoutManager.findFirstVisibleItemPosition();
      int lastPosition = layoutManager.findLastVisibleItemPosition();
      for (; position <= lastPosition; position++) {
         View itemView = layoutManager.findViewByPosition(position);
         if (itemView != null) {
            EffectViewHolder holder = (EffectViewHolder) recyclerView.getChildViewHolder(itemView);
            Rect listRect = new Rect();
            recyclerView.getGlobalVisibleRect(listRect);
            Rect itemRect = new Rect();
            itemView.getGlobalVisibleRect(itemRect);
            // Tests whether the item's on-screen rectangle lies inside the list's, so a card cut
            // off by the list edge counts as not visible and is paused.
            if (listRect.contains(itemRect)) {
               AppLogger.logDebug("wdc playVideo_name=" + holder.nameText.getText());
               ExoPlayer player = holder.player;
               // isPlaying keeps a card that is already playing from being asked to play again on
               // every pass.
               if (player != null && !holder.isPlaying) {
                  player.setPlayWhenReady(true);
                  holder.isPlaying = true;
               }
            } else {
               holder.pauseVideo();
            }
         }
      }
   }

   public static void pauseAllVideos(RecyclerView recyclerView) {
      // Walks only the attached child views, not every adapter position.
      for (int i = 0; i < recyclerView.getChildCount(); i++) {
         EffectViewHolder holder = (EffectViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
         if (holder != null && holder.isPlaying) {
            holder.pauseVideo();
         }
      }
   }

   /**
    * Both indices must be valid positions in effects. Each group is looked up by effect id; an id
    * with no stored group makes getGroupMap add an empty map and yields null, which is skipped.
    * When both indices are equal, the group is hidden and then shown, so it stays visible.
    */
   public final void updateGroupVisibility(int oldIndex, int newIndex) {
      int oldId = this.effects.get(oldIndex).id;
      Group oldGroup = this.getGroupMap(oldId).get(oldId);
      int newId = this.effects.get(newIndex).id;
      Group newGroup = this.getGroupMap(newId).get(newId);
      if (oldGroup != null) {
         oldGroup.setVisibility(View.GONE);
      }

      if (newGroup != null) {
         newGroup.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public int getItemCount() {
      return this.effects.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
      Activity activity;
      Map<Integer, ImageView> coverMap;
      ImgToVideoConfigResultEntity.Effect effect;
      EffectViewHolder holder = (EffectViewHolder)viewHolder;
      effect = this.effects.get(position);
      holder.nameText.setText(effect.name);
      activity = AppInitializer.getCurrentActivity();
      ImageLoadUtils.loadUrlImage(activity, holder.coverImage, effect.coverImg, true);
      // Stores this holder's choose group under the effect id, replacing any group a former holder
      // left for it.
      this.getGroupMap(effect.id).put(effect.id, holder.chooseGroup);
      int effectId = effect.id;
      Iterator<Map<Integer, ImageView>> mapIterator = this.coverViewMaps.iterator();

      // Finds the first cover map holding this effect id; if none does, falls through to a new map
      // appended to coverViewMaps.
      while(true) {
         if (mapIterator.hasNext()) {
            coverMap = mapIterator.next();
            if (coverMap.get(effectId) == null) {
               continue;
            }
            break;
         }

         coverMap = new HashMap<>();
         this.coverViewMaps.add(coverMap);
         break;
      }

      coverMap.put(effect.id, holder.coverImage);
      String videoUrl = effect.videoUrl;
      Player player = holder.player;
      MediaItem.Builder builder = new MediaItem.Builder();
      // A null URL gives a media item with a null URI instead of calling Uri.parse on null.
      builder.setUri(videoUrl == null ? null : Uri.parse(videoUrl));
      MediaItem mediaItem = builder.build();
      player.setMediaItems(Collections.singletonList(mediaItem));
      // Creates the shared VideoPlaylistPlayer on the first bind; every later bind registers in
      // the same instance.
      if (VideoPlaylistPlayer.instance == null) {
         VideoPlaylistPlayer.instance = new VideoPlaylistPlayer();
      }

      VideoPlaylistPlayer playlistPlayer = VideoPlaylistPlayer.instance;
      // Entries map a video URL to a holder. A URL already present keeps its first holder, and an
      // unknown URL is appended. Only a registration into an empty list calls playNext.
      if (playlistPlayer.items.size() > 0) {
         Iterator itemIterator = playlistPlayer.items.iterator();

         while(true) {
            boolean found = false;
            if (itemIterator.hasNext()) {
               Map entry = (Map)itemIterator.next();
               // found is reset on each pass, so reaching the end without a match leaves it false
               // and adds the entry.
               if ((EffectViewHolder)entry.get(videoUrl) == null) {
                  continue;
               }

               found = true;
            }

            if (!found) {
               HashMap<String, EffectViewHolder> newEntry = new HashMap<>();
               newEntry.put(videoUrl, holder);
               playlistPlayer.items.add(newEntry);
            }
            break;
         }
      } else {
         HashMap<String, EffectViewHolder> newEntry = new HashMap<>();
         newEntry.put(videoUrl, holder);
         playlistPlayer.items.add(newEntry);
         playlistPlayer.playNext();
      }

      int visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so only the selected position shows its choose
      // group.
      if (this.selectedIndex == position) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      holder.chooseGroup.setVisibility(visibility);
      // The lambda keeps the bound position, and updateGroupVisibility runs first because it needs
      // the old selectedIndex. Example: with item 2 selected, tapping item 4 hides 2's group,
      // shows 4's and sets selectedIndex to 4.
      holder.card.setOnClickListener(view -> {
         this.updateGroupVisibility(this.selectedIndex, position);
         this.selectedIndex = position;
      });
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_effrct_item, parent, false);
      return new EffectViewHolder(view);
   }

   /**
    * Pauses a card as it leaves the window.
    */
   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      ((EffectViewHolder)holder).pauseVideo();
      AppLogger.logDebug("wdc onViewDetachedFromWindow");
   }

   /**
    * Pauses before the holder is reused for another effect, whose media item onBindViewHolder then
    * sets.
    */
   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      ((EffectViewHolder)holder).pauseVideo();
      AppLogger.logDebug("wdc onViewRecycled");
   }

   // Returns the first map that already holds the id, or a newly added empty one.
   public final Map<Integer, Group> getGroupMap(int id) {
      for (Map<Integer, Group> map : this.groupViewMaps) {
         if (map.get(id) != null) {
            return map;
         }
      }

      HashMap<Integer, Group> map = new HashMap<>();
      this.groupViewMaps.add(map);
      return map;
   }

   /**
    * Selects the first effect whose name equals the given one and returns its index.
    */
   public final int selectEffectByName(String name) {
      Iterator<ImgToVideoConfigResultEntity.Effect> iterator = this.effects.iterator();

      ImgToVideoConfigResultEntity.Effect effect;
      while(true) {
         if (iterator.hasNext()) {
            effect = iterator.next();
            if (!effect.name.equals(name)) {
               continue;
            }
         } else {
            effect = null;
         }

         break;
      }

      // A missing name leaves effect null, whose index is -1, so the selection falls back to 0.
      // Example: with effects A, B, C, C selected and the name X, the index is -1, then 0; C's
      // group hides, A's shows and 0 is returned.
      int index = this.effects.indexOf(effect);
      int newIndex = index;
      if (index < 0) {
         newIndex = 0;
      }

      int oldIndex = this.selectedIndex;
      if (oldIndex == newIndex) {
         return oldIndex;
      } else {
         this.updateGroupVisibility(oldIndex, newIndex);
         this.selectedIndex = newIndex;
         return newIndex;
      }
   }

   /**
    * Each holder owns its own ExoPlayer bound to its PlayerView, with controls hidden and volume
    * constrained to 0.
    */
   public static final class EffectViewHolder extends RecyclerView.ViewHolder {
      /**
       * True only between this code asking the player to play and the next pause; pauseVideo and
       * handleRecyclerViewVisibility check it before acting.
       */
      public boolean isPlaying;
      public PlayerView playerView;
      public ImageView coverImage;
      public TextView nameText;
      public CardView card;
      public Group chooseGroup;
      public ExoPlayer player;

      public EffectViewHolder(View view) {
         super(view);
         this.playerView = (PlayerView)view.findViewById(R.id.v_play);
         this.coverImage = (ImageView)view.findViewById(R.id.img_template_icon);
         this.nameText = (TextView)view.findViewById(R.id.tv_name);
         this.card = (CardView)view.findViewById(R.id.cv_view);
         this.chooseGroup = (Group)view.findViewById(R.id.g_choose_view);
         this.coverImage.setVisibility(View.VISIBLE);
         ExoPlayer.Builder builder = new ExoPlayer.Builder(view.getContext());
         // A builder may be built only once; build() checks it.
         this.player = builder.build();
         PlayerView playerView = this.playerView;
         playerView.setUseController(false);
         playerView.setPlayer(this.player);
         // Mutes the player.
         ExoPlayer player = this.player;
         float volume = Util.constrainValue(0.0F, 0.0F, 1.0F);
         player.setVolume(volume);
         playerView.setPlayer(this.player);
      }

      /**
       * Stops playback by clearing playWhenReady, so the media item and position stay loaded. Does
       * nothing unless isPlaying is set.
       */
      public final void pauseVideo() {
         AppLogger.logDebug("wdc pauseVideo_name=" + this.nameText.getText());
         ExoPlayer player;
         if ((player = this.player) != null) {
            if (this.isPlaying) {
               player.setPlayWhenReady(false);
               this.isPlaying = false;
            }
         }

      }
   }
}
