/*
 * Lists background music tracks in a popup. Row 0 is a fixed "none" choice, and later rows show a
 * description, duration, tags and a play button. A checkbox tap selects a row and hands the track
 * to PopBgmSelector. A play-button tap silences the player, clears the other rows' isPlay flags,
 * and either schedules BgmPlayTask after 200 ms or stops the track. hasSelection decides what each
 * bind shows: while it is true the checkboxes follow selectedPosition, and while it is false the
 * rows show a play or stop icon taken from isPlay.
 */
package app.ui.misc;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.StringLogHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.LastVideoSetEntity;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import json.JsonParser;
import text.TextBuilder;

import java.util.ArrayList;

public final class BgmSelectAdapter extends BaseRecyclerAdapter implements ItemViewHolder.OnItemChildClickListener {
    /**
     * Created with no looper argument, so it uses the constructing thread's looper, and the
     * delayed play and pause tasks run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Kept so that a newer play tap can cancel a play that was scheduled but has not run yet.
     */
    private Runnable pendingPlayTask;
    public boolean hasSelection = false;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no row is chosen; the value is only applied to checkboxes while hasSelection is
     * true.
     */
    public int selectedPosition = -1;
    public final Context context;

    public BgmSelectorListener selectorListener;
    public ArrayList tagResIds;

    public BgmSelectAdapter(Context context) {
        super(context);
        Context checkedContext = (Context) ContextToastHelper.checkNotNull(context);
        this.context = checkedContext;
        ArrayList arrayList = new ArrayList();
        this.tagResIds = arrayList;
        arrayList.add(Integer.valueOf(R.mipmap.audio_track_1));
        this.tagResIds.add(Integer.valueOf(R.mipmap.audio_track_3));
        this.tagResIds.add(Integer.valueOf(R.mipmap.audio_track_4));
        this.tagResIds.add(Integer.valueOf(R.mipmap.audio_track_2));
        this.itemLongClickCallback = this;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        BgmVoiceEntity bgmVoiceEntity = (BgmVoiceEntity) obj;
        CheckBox checkBox = (CheckBox) itemViewHolder.getView(R.id.cb_bgm_select);
        if (this.hasSelection) {
            checkBox.setChecked(i == this.selectedPosition);
        }
        // Row 0 binds only its checkbox; the tag, text and play views are looked up for later rows
        // only.
        if (i > 0) {
            ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_bgm_tag);
            TextView textView = (TextView) itemViewHolder.getView(R.id.tv_bgm_duration);
            TextView textView2 = (TextView) itemViewHolder.getView(R.id.tv_bgm_desc);
            TextView textView3 = (TextView) itemViewHolder.getView(R.id.tv_bgm_brief);
            ImageView imageView2 = (ImageView) itemViewHolder.getView(R.id.iv_bgm_play);
            textView2.setText(bgmVoiceEntity.description);
            textView3.setText(bgmVoiceEntity.briefIntroduction);
            // The duration is multiplied by 1000 before formatting, so a track with duration 75 is
            // passed as 75000.
            textView.setText(CommonUtils.formatMinutesSeconds(bgmVoiceEntity.duration * 1000));
            boolean isTagRecommend = bgmVoiceEntity.getIsTagRecommend();
            // The tag is hidden on every bind. Recommended tracks then show it, and the last-used
            // check below can show it again with a different image.
            imageView.setVisibility(View.GONE);
            if (isTagRecommend) {
                imageView.setVisibility(View.VISIBLE);
            }
            // Mark the BGM that was used for the last video
            if (!TextUtils.isEmpty(PrefsHelper.getLastVideoTaskSet()) && new JsonParser().fromJson(LastVideoSetEntity.class, PrefsHelper.getLastVideoTaskSet()).getBgmId() == bgmVoiceEntity.getId()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.bg_last_used);
            }
            // While a selection exists the play icon is left unchanged; otherwise it shows the
            // star or stop image according to isPlay.
            if (this.hasSelection) {
                checkBox.setChecked(i == this.selectedPosition);
            } else if (bgmVoiceEntity.isPlay) {
                imageView2.setImageResource(R.mipmap.music_die_star);
            } else {
                imageView2.setImageResource(R.mipmap.music_die_stop);
            }
            bindHolderClick(itemViewHolder, imageView2, bgmVoiceEntity, i);
        }
        bindHolderClick(itemViewHolder, checkBox, bgmVoiceEntity, i);
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position, and row 0 always gets the "none" layout.
        return i;
    }

    @Override
    public final int getLayoutId(int i) {
        return i == 0 ? R.layout.item_bgm_select_none : R.layout.item_bgm_select;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onItemChildClick(ItemViewHolder itemViewHolder, View view, Object obj, int i) {
        BgmVoiceEntity bgmVoiceEntity = (BgmVoiceEntity) obj;
        // Comparing the clicked view with this row's checkbox separates a selection tap from a
        // play-button tap.
        if (view == ((CheckBox) itemViewHolder.getView(R.id.cb_bgm_select))) {
            this.selectedPosition = i;
            this.hasSelection = true;
            notifyDataSetChangedOnMain();
            BgmSelectorListener bgmSelectorListener = this.selectorListener;
            if (bgmSelectorListener != null) {
                PopBgmSelector popBgmSelector = (PopBgmSelector) bgmSelectorListener;
                popBgmSelector.selectedBgm = bgmVoiceEntity;
                bgmVoiceEntity.scriptContent = null;
                popBgmSelector.confirmView.setEnabled(true);
            }
        } else if (i > 0) {
            AppLogger.logDebug("xyz 播放音频");
            // Only one track stays marked as playing: every other row's isPlay is cleared before
            // this row is toggled.
            for (int index = 0; index < this.items.size(); index++) {
                BgmVoiceEntity otherEntity = (BgmVoiceEntity) this.items.get(index);
                if (index != i && otherEntity.isPlay) {
                    otherEntity.isPlay = false;
                }
            }
            // Cancelling the pending play first means that after several taps within 200 ms, only
            // the last requested track starts.
            if (this.pendingPlayTask != null) {
                this.handler.removeCallbacks(this.pendingPlayTask);
                this.pendingPlayTask = null;
            }
            // The current audio is paused and reset before the branch below, so both starting and
            // stopping begin from a silent player.
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.pause();
                this.mediaPlayer.reset();
            }
            // Example: tapping a stopped track shows the loading view, marks the track as playing
            // and starts it 200 ms later. Tapping it again while it plays takes the stop path
            // below.
            if (!bgmVoiceEntity.isPlay) {
                BgmSelectorListener listener = this.selectorListener;
                if (listener != null) {
                    ((PopBgmSelector) listener).loadingGroup.setVisibility(View.VISIBLE);
                }
                bgmVoiceEntity.isPlay = true;
                StringLogHelper.appendAndLog(TextBuilder.create("xyz 开始播放_audioUrl="), bgmVoiceEntity.audioUrl);
                // Clearing hasSelection makes the rebind show play icons instead of driving the
                // checkboxes.
                this.hasSelection = false;
                notifyDataSetChangedOnMain();
                this.pendingPlayTask = new BgmPlayTask(this, bgmVoiceEntity);
                this.handler.postDelayed(this.pendingPlayTask, 200);
                return;
            }
            if (this.selectorListener != null) {
                // BgmPauseTask runs one second later, and only when a popup listener exists.
                this.handler.postDelayed(new BgmPauseTask(this), 1000);
            }
            bgmVoiceEntity.isPlay = false;
            StringLogHelper.appendAndLog(TextBuilder.create("xyz 暂停播放_audioUrl="), bgmVoiceEntity.audioUrl);
            this.hasSelection = false;
            notifyDataSetChangedOnMain();
            MediaPlayer currentPlayer = this.mediaPlayer;
            if (currentPlayer != null) {
                currentPlayer.pause();
                this.mediaPlayer.reset();
            }
        }
    }

    public interface BgmSelectorListener {
    }
}
