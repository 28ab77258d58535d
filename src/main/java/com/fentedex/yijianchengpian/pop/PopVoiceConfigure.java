/*
 * A popup for setting up a dubbing voice, where the user picks a voice, an emotion, a speed and a
 * pitch. Callers show it, which starts a placeholder state, then call setCurrentVoice and
 * applyVoiceParams to preset the sliders, and showEmotions to swap the placeholder for the loaded
 * emotions or an empty state. applyVoiceParams reads skipHistory, which setCurrentVoice stores, to
 * decide whether the last saved database record for the voice overrides the voice's own values. On
 * confirm, the chosen emotion, speed and pitch are written onto the selected voice adapter item,
 * which is then pushed to the voice select widget. Every dismiss also stops any audio preview that
 * is playing.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ResultCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.QuateTorEmotionEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.player.UiActionHandler;
import app.ui.misc.BgmVoiceAdapter;
import app.ui.misc.EmotionItemAdapter;
import app.adapter.ItemViewHolder;
import common.DaoSessionFactory;
import app.init.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

public class PopVoiceConfigure extends BasePopupWindow
        implements View.OnClickListener, ItemViewHolder.OnItemChildClickListener {

    public static final int INVALID_POSITION = 0;
    /**
     * When true, applyVoiceParams uses only the voice's own speed and pitch and ignores saved
     * records.
     */
    public boolean skipHistory;
    public BgmVoiceEntity currentVoice;
    public QuateTorEmotionEntity selectedEmotion;
    @SuppressWarnings("unused")
    public ImageView closeButton;
    public RecyclerView emotionList;
    public BgmVoiceAdapter voiceAdapter;
    @SuppressWarnings("unused")
    public RecyclerView voiceList;
    public EmotionItemAdapter emotionAdapter;
    @SuppressWarnings("unused")
    public LottieAnimationView voiceAnimation;
    public QuateTorSeekBar pitchSeekBar;
    @SuppressWarnings("unused")
    public TextView confirmText;
    public QuateTorSeekBar speedSeekBar;
    @SuppressWarnings("unused")
    public Group placeholderGroup;
    @SuppressWarnings("unused")
    public Group emotionGroup;
    @SuppressWarnings("unused")
    public Group emptyGroup;
    @SuppressWarnings("unused")
    public VoiceConfigureListener listener;
    @SuppressWarnings("unused")
    public ConstraintLayout contentLayout;
    @SuppressWarnings("unused")
    public final Handler handler = new Handler();
    @SuppressWarnings("unused")
    public View noVoiceView;
    @SuppressWarnings("unused")
    public VoiceConfigureRecordListener extraHelper;

    /**
     * Asks the shared AudioRecordUtils for the current activity and stops playback only if audio
     * is actually playing. dismiss calls this, so closing the popup never leaves a preview
     * running.
     */
    public static void stopVoicePlayback() {
        AudioRecordUtils instance = AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity());
        if (instance.getIsAudioPlay()) {
            instance.stopAudioPlay();
        }
    }

    /**
     * 配音配置
     *
     * @param activity 所在的 Activity
     */
    public PopVoiceConfigure(Activity activity) {
        super(activity);
        setContentView(q());
        setBackgroundColor(activity.getColor(R.color.mask_background_end));
        // Outside taps don't close the popup, and the base back-key handling is turned off. The
        // close and confirm buttons are the intended exits.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(R.id.btn_close);
        voiceList = contentView.findViewById(R.id.rv_voice);
        voiceAnimation = contentView.findViewById(R.id.lottie_tip);
        emotionList = contentView.findViewById(R.id.rv_emotion);
        speedSeekBar = contentView.findViewById(R.id.widget_speed_seekbar);
        pitchSeekBar = contentView.findViewById(R.id.widget_pitch_seekbar);
        noVoiceView = contentView.findViewById(R.id.group_no_voice);
        confirmText = contentView.findViewById(R.id.tv_confirm);
        contentLayout = contentView.findViewById(R.id.layout_bottom);
        emotionGroup = contentView.findViewById(R.id.group_emotion);
        placeholderGroup = contentView.findViewById(R.id.group_placeholder);
        emptyGroup = contentView.findViewById(R.id.group_empty);
        closeButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        voiceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A rightward scroll of more than 10 pixels hides the tip animation for good;
                // nothing here shows it again.
                if (dx > 10) {
                    voiceAnimation.setVisibility(View.GONE);
                }
            }
        });
        AppInitializer.getCurrentActivity();
        voiceList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        Activity activity = AppInitializer.getCurrentActivity();
        voiceAdapter = new BgmVoiceAdapter(activity);
        voiceList.setAdapter(voiceAdapter);
        // Long-click handling for voice items goes to a UiActionHandler that holds this popup.
        voiceAdapter.itemLongClickCallback = new UiActionHandler(6, this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Each time the popup is shown, the content is hidden behind the placeholder until
        // showEmotions supplies a result.
        showPlaceholder();
    }

    /**
     * Speed and pitch start at 1.0, and the voice's own non-empty strings replace them. Unless
     * skipHistory is set, the last saved "voice" record with the same id wins and also overwrites
     * the voice's emotion. For example, a voice with speed "1.2" and saved records with speeds
     * "0.8" then "1.5" opens at 1.5. Non-numeric text throws NumberFormatException from
     * Float.parseFloat.
     */
    public final void applyVoiceParams(BgmVoiceEntity voice) {
        float parsedSpeed = 1.0f;
        float parsedPitch = 1.0f;
        if (!TextUtils.isEmpty(voice.speechSpeed)) {
            parsedSpeed = Float.parseFloat(voice.speechSpeed);
        }
        if (!TextUtils.isEmpty(voice.speechPitch)) {
            parsedPitch = Float.parseFloat(voice.speechPitch);
        }
        if (!skipHistory) {
            // The DAO session is opened lazily once and cached in the static field for later
            // calls.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            // 优先使用该配音最近一次保存的参数
            List<BgmVoiceEntity> databaseAll = DbMigrationHelper.daoSession.bgmVoiceEntityDao.loadAll();
            List<BgmVoiceEntity> savedEffects = new ArrayList<>();
            int index = 0;
            for (; index < databaseAll.size(); index++) {
                BgmVoiceEntity entity = databaseAll.get(index);
                if (entity.type != null && entity.type.equals("voice") && entity.id == voice.id) {
                    savedEffects.add(entity);
                }
            }
            if (savedEffects.size() > 0) {
                // The last match in loadAll order is treated as the most recent saved setting.
                BgmVoiceEntity lastEffect = savedEffects.get(savedEffects.size() - 1);
                voice.speechEmotion = lastEffect.speechEmotion;
                parsedSpeed = Float.parseFloat(lastEffect.speechSpeed);
                parsedPitch = Float.parseFloat(lastEffect.speechPitch);
            }
        }
        // initialValue is assigned before initData so each slider is initialised from it.
        speedSeekBar.initialValue = parsedSpeed;
        speedSeekBar.initData();
        pitchSeekBar.initialValue = parsedPitch;
        pitchSeekBar.initData();
    }

    /**
     * A null list means loading failed, so the empty state is shown and the content stays hidden.
     * An empty list still shows the content but without the emotion row. A non-empty list fills
     * the adapter and preselects the first emotion.
     */
    public final void showEmotions(List<QuateTorEmotionEntity> list) {
        if (list == null) {
            contentLayout.setVisibility(View.INVISIBLE);
            placeholderGroup.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
            return;
        }
        if (list.isEmpty()) {
            emotionGroup.setVisibility(View.GONE);
        } else {
            Activity activity = AppInitializer.getCurrentActivity();
            // The adapter and layout manager are created only on the first call; later calls reuse
            // them and just replace the items.
            if (emotionAdapter == null) {
                emotionAdapter = new EmotionItemAdapter(activity);
                emotionList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                emotionList.setAdapter(emotionAdapter);
            }
            emotionGroup.setVisibility(View.VISIBLE);
            emotionAdapter.itemLongClickCallback = this;
            emotionAdapter.replaceItems(list);
            // This default only sets the field; the adapter's selectedIndex is not changed here.
            selectedEmotion = list.get(0);
        }
        contentLayout.setVisibility(View.VISIBLE);
        placeholderGroup.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.GONE);
    }

    public final void showPlaceholder() {
        contentLayout.setVisibility(View.INVISIBLE);
        placeholderGroup.setVisibility(View.VISIBLE);
        emptyGroup.setVisibility(View.GONE);
    }

    /**
     * The no-voice view is visible only when the voice is non-null and reports itself as the
     * no-voice entry.
     */
    public final void setCurrentVoice(BgmVoiceEntity voice, boolean skipHistory) {
        this.currentVoice = voice;
        this.skipHistory = skipHistory;
        if (voice == null) {
            noVoiceView.setVisibility(View.GONE);
        } else if (voice.getIsNoVoice()) {
            noVoiceView.setVisibility(View.VISIBLE);
        } else {
            noVoiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemChildClick(ItemViewHolder viewHolder, View triggerView, Object actionData, int index) {
        QuateTorEmotionEntity entity = (QuateTorEmotionEntity) actionData;
        CheckBox radioButton = (CheckBox) viewHolder.getView(R.id.checkbox);
        // Only taps on the checkbox change the selection; a redraw then lets items reflect the new
        // selectedIndex.
        if (radioButton == triggerView) {
            selectedEmotion = entity;
            emotionAdapter.selectedIndex = index;
            emotionAdapter.notifyDataSetChangedOnMain();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Playback stops after the base dismiss, and this runs for every close path, including
        // confirm.
        stopVoicePlayback();
    }

    @Override
    public final boolean onBackPressed() {
        dismiss();
        // Returning true consumes the back event once the popup has been dismissed.
        return true;
    }

    @Override
    public final void onClick(View targetView) {
        if (targetView == closeButton) {
            onBackPressed();
        } else if (targetView == confirmText) {
            // The popup is dismissed first, and the result is built only when a listener has been
            // set.
            dismiss();
            if (listener != null) {
                // With no emotion chosen, an empty string is stored as the emotion.
                String emotionValue = "";
                if (selectedEmotion != null) {
                    emotionValue = selectedEmotion.emotion;
                }
                // 未选中时默认取第二项
                int selectedPosition = voiceAdapter.selectedIndex;
                if (selectedPosition == -1) {
                    selectedPosition = 1;
                }
                // The adapter item is changed in place, so the adapter's list also carries the new
                // emotion, speed and pitch.
                BgmVoiceEntity updatedVoice = (BgmVoiceEntity) voiceAdapter.items.get(selectedPosition);
                updatedVoice.speechEmotion = emotionValue;
                // Values are stored as strings, in the same form applyVoiceParams parses back with
                // Float.parseFloat.
                updatedVoice.speechSpeed = String.valueOf(speedSeekBar.getProgressContent());
                updatedVoice.speechPitch = String.valueOf(pitchSeekBar.getProgressContent());
                // 通知配音选择控件更新所选配音
                BgmVoiceManager.VoiceListener voiceChangeListener = ((BgmVoiceManager) listener).callback;
                if (voiceChangeListener != null) {
                    QuateTorBgmVoiceSelectWidget widget = (QuateTorBgmVoiceSelectWidget) voiceChangeListener;
                    // selectedVoice is set before the post. onVoiceSelected runs right away,
                    // before the posted ResultCaseRunnable runs.
                    widget.voiceEntity = updatedVoice;
                    widget.post(new ResultCaseRunnable(widget, 13, updatedVoice));
                    QuateTorBgmVoiceSelectWidget.BgmVoiceSelectListener voiceSelectedListener = widget.listener;
                    if (voiceSelectedListener != null) {
                        voiceSelectedListener.onVoiceSelected(updatedVoice);
                    }
                }
            }
        }
    }

    public final View q() {
        return createPopupById(R.layout.pop_voice_configure);
    }

    public interface VoiceConfigureListener {
    }
}
