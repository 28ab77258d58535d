/*
 * A popup where the user picks a required voice timbre and an optional background sound from two
 * grids, previews them through the shared AudioRecordUtils player, and submits the pair to start
 * an AI video task. Picking an item hides its grid and shows a detail panel with play and clear
 * controls. The picks are kept in selectedTimbre and selectedBgm, plus the timbre adapter's
 * lastPosition and timbre, which submit checks. A successful submit stores a local video record,
 * opens the history screen and dismisses the popup.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.entities.AiVideoAudioInfo.BackgroundSoundListBean;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.AiVideoAudioInfo.TimbreListBean;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

import common.DaoSessionFactory;

import app.init.AppInitializer;
import app.adapter.ItemViewHolder;
import app.ui.misc.BackgroundSoundAdapter;
import app.ui.misc.TimbreAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Both adapters' callbacks, the audio player's state changes and the popup's own button clicks all
 * route back to this one instance.
 */
public class PopVoiceStyleSelectorV2 extends BasePopupWindow implements ItemViewHolder.OnItemChildClickListener,
        ItemViewHolder.ItemDragCallback, ItemViewHolder.ItemClickCallback,
        ItemViewHolder.ItemCheckCallback, AudioRecordUtils.AudioPlayCallback, View.OnClickListener {
    /**
     * Returns a detail panel to its idle look: play icon shown, animation hidden and stopped. It
     * is used for both the timbre panel and the background-sound panel.
     */
    public static void resetPlayState(ImageView playButton, LottieAnimationView animationView) {
        playButton.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        animationView.cancelAnimation();
    }

    public TimbreAdapter timbreAdapter;
    public RecyclerView timbreList;
    public RecyclerView bgmList;
    public Group timbreDetailGroup;
    public ViewGroup timbreItem;
    public LottieAnimationView timbreAnimation;
    public TextView timbreDescription;
    public ImageView timbrePlayIcon;
    public TextView timbreClearButton;
    public Group bgmDetailGroup;
    public ViewGroup bgmItem;
    public LottieAnimationView bgmAnimation;
    public TextView bgmDescription;
    public ImageView bgmPlayIcon;
    public TextView bgmClearButton;
    public ConstraintLayout timbreInfoLayout;
    public TextView submitButton;

    /**
     * Inflates the layout through q() and gives it to the base popup; the views are bound in
     * onViewCreated.
     */
    public PopVoiceStyleSelectorV2(Context context) {
        super(context);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View view) {
        timbreList = view.findViewById(R.id.rv_timbre_list);
        timbreDetailGroup = view.findViewById(R.id.group_timbre_detail);
        bgmList = view.findViewById(R.id.rv_bgm_list);
        timbreInfoLayout = view.findViewById(R.id.cl_timbre_info);
        bgmDetailGroup = view.findViewById(R.id.group_bgm_detail);
        submitButton = view.findViewById(R.id.tv_submit);
        // Both detail items reuse one item layout, so tv_voice_style, animation_view and
        // iv_play_icon are looked up inside each container rather than in the whole view.
        timbreItem = (ViewGroup) view.findViewById(R.id.en_item_timbre);
        timbreDescription = timbreItem.findViewById(R.id.tv_voice_style);
        timbreAnimation = timbreItem.findViewById(R.id.animation_view);
        timbrePlayIcon = timbreItem.findViewById(R.id.iv_play_icon);
        timbreClearButton = view.findViewById(R.id.tv_clear_timbre_selection);
        timbreItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_pop_myproduct_item));
        timbreClearButton.setOnClickListener(this);
        timbrePlayIcon.setOnClickListener(this);
        timbreAnimation.setOnClickListener(this);
        bgmItem = (ViewGroup) view.findViewById(R.id.en_item_bgm);
        bgmDescription = bgmItem.findViewById(R.id.tv_voice_style);
        bgmPlayIcon = bgmItem.findViewById(R.id.iv_play_icon);
        bgmAnimation = bgmItem.findViewById(R.id.animation_view);
        bgmClearButton = view.findViewById(R.id.tv_clear_selection);
        bgmItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_pop_myproduct_item));
        bgmClearButton.setOnClickListener(this);
        bgmPlayIcon.setOnClickListener(this);
        bgmAnimation.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Both lists use two-column vertical grids, and each adapter reports its interactions back
        // to this popup.
        timbreList.setLayoutManager(new GridLayoutManager(getContext(), 2, 1, false));
        timbreAdapter = new TimbreAdapter(getContext());
        timbreAdapter.itemLongClickCallback = this;
        timbreAdapter.itemClickCallback = this;
        timbreList.setAdapter(timbreAdapter);
        bgmList.setLayoutManager(new GridLayoutManager(getContext(), 2, 1, false));
        bgmAdapter = new BackgroundSoundAdapter(getContext());
        bgmAdapter.itemDragCallback = this;
        bgmAdapter.itemCheckCallback = this;
        bgmList.setAdapter(bgmAdapter);
    }

    /**
     * If the player is busy, it first tells the callback that the current clip (identified by the
     * player's playType) ended with a false flag, stops it, and then plays the new path through
     * the same player.
     */
    public final void playAudio(String audioPath, AudioRecordUtils.AudioPlayCallback playCallback) {
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            playCallback.onPlaybackStateChanged(instance.playType, false);
            instance.stopAudioPlay();
        }
        instance.playAudioFromPath(audioPath, playCallback);
    }

    /**
     * Acts only while something is playing: it forwards firstTab as the flag to
     * onPlaybackStateChanged, then stops the player.
     */
    public final void stopPlaying(boolean firstTab) {
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            onPlaybackStateChanged(instance.playType, firstTab);
            instance.stopAudioPlay();
        }
    }

    /**
     * selectedTimbre is needed for submit and for timbre preview. selectedBgm may stay null, and
     * submit then sends it as id 0.
     */
    public BackgroundSoundAdapter bgmAdapter;
    public TimbreListBean selectedTimbre;
    public BackgroundSoundListBean selectedBgm;

    /**
     * Position 0 is the timbre tab and any other position is the background-sound tab. The method
     * clears that tab's row highlight (-1) and resets its detail play button.
     */
    public final void onTabSelected(int position) {
        if (position == 0) {
            timbreAdapter.setSelectedPosition(-1);
            resetPlayState(timbrePlayIcon, timbreAnimation);
        } else {
            bgmAdapter.setSelectedPosition(-1);
            resetPlayState(bgmPlayIcon, bgmAnimation);
        }
    }

    /**
     * Records the chosen timbre both here and in the adapter (lastPosition, timbre), because
     * submit checks the adapter fields. It then swaps the grid for the detail panel.
     */
    @Override
    public final void onItemClick(ItemViewHolder itemViewHolder, Object timbre, int position) {
        TimbreListBean bean = (TimbreListBean) timbre;
        selectedTimbre = bean;
        timbreAdapter.lastPosition = position;
        timbreAdapter.timbre = bean;
        timbreAdapter.notifyDataSetChangedOnMain();
        timbreList.setVisibility(View.GONE);
        timbreDetailGroup.setVisibility(View.VISIBLE);
        timbreInfoLayout.setVisibility(View.VISIBLE);
        timbreDescription.setText(bean.getDescription());
        // Any running preview is stopped before the detail play button is shown idle.
        stopPlaying(true);
        timbrePlayIcon.setVisibility(View.VISIBLE);
        timbreAnimation.setVisibility(View.GONE);
    }

    /**
     * For type 0 (timbre) the UI is reset only when the flag is false; for any other type only
     * when it is true. Detail icons are touched only while their panel is visible, and in both
     * reset cases the matching grid highlight is cleared.
     */
    @Override
    public final void onPlaybackStateChanged(int i, boolean z) {
        if (i == 0) {
            if (!z) {
                if (timbreDetailGroup.getVisibility() == View.VISIBLE) {
                    resetPlayState(timbrePlayIcon, timbreAnimation);
                }
                timbreAdapter.setSelectedPosition(-1);
            }
        } else if (z) {
            if (bgmDetailGroup.getVisibility() == View.VISIBLE) {
                resetPlayState(bgmPlayIcon, bgmAnimation);
            }
            bgmAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * A preview tap on a background-sound row highlights the row and then acts as a toggle. If the
     * player is busy with any clip, it stops it and clears the highlight instead of starting this
     * row; otherwise it plays the row's audio URL.
     */
    @Override
    public final void onHandleDragClick(ItemViewHolder itemViewHolder, View view, Object item, int position) {
        BackgroundSoundListBean backgroundSoundBean = (BackgroundSoundListBean) item;
        bgmAdapter.setSelectedPosition(position);
        ImageView playIcon = (ImageView) itemViewHolder.getView(R.id.iv_play_icon);
        LottieAnimationView animationView = (LottieAnimationView) itemViewHolder.getView(R.id.animation_view);
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            bgmAdapter.setSelectedPosition(-1);
            instance.stopAudioPlay();
        } else {
            playAudio(backgroundSoundBean.getAudioUrl(), this);
        }
    }

    /**
     * Works the same as the background-sound row toggle, but for a timbre row's preview control.
     */
    @Override
    public final void onItemChildClick(ItemViewHolder itemViewHolder, View view, Object timbre, int position) {
        TimbreListBean bean = (TimbreListBean) timbre;
        timbreAdapter.setSelectedPosition(position);
        LottieAnimationView animationView = (LottieAnimationView) itemViewHolder.getView(R.id.animation_view);
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            timbreAdapter.setSelectedPosition(-1);
            instance.stopAudioPlay();
        } else {
            playAudio(bean.getAudioUrl(), this);
        }
    }

    /**
     * Stops any preview so audio does not outlive the popup, then resets both detail play buttons.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            instance.stopAudioPlay();
        }
        resetPlayState(timbrePlayIcon, timbreAnimation);
        resetPlayState(bgmPlayIcon, bgmAnimation);
    }

    /**
     * Dispatches on which view was clicked and returns after each branch. The background-sound
     * animation is handled by the code after the clear-button block.
     */
    @Override
    public final void onClick(View view) {
        if (view == submitButton) {
            // The button is disabled at once so repeated taps cannot start a second task. It is
            // re-enabled only when the click is dropped or no timbre is chosen, and it stays
            // disabled through the request.
            submitButton.setEnabled(false);
            // When ImageLoadUtils.p reports true for the button, the click is dropped.
            if (ImageLoadUtils.isFastClick(submitButton)) {
                submitButton.setEnabled(true);
                return;
            }

            // All previews and row highlights are cleared before submitting.
            timbreAdapter.setSelectedPosition(-1);
            bgmAdapter.setSelectedPosition(-1);
            AudioRecordUtils audioManager = AudioRecordUtils.getInstance(getContext());
            if (audioManager.getIsAudioPlay()) {
                audioManager.stopAudioPlay();
            }
            resetPlayState(bgmPlayIcon, bgmAnimation);

            // A timbre is required: lastPosition -1 or a null adapter timbre means none is picked,
            // so a toast is shown and the button comes back.
            if (timbreAdapter.lastPosition == -1 || timbreAdapter.timbre == null) {
                Toast.makeText(getContext(), getContext().getString(R.string.tip_select_voice_style), Toast.LENGTH_SHORT).show();
                submitButton.setEnabled(true);
            } else {//提交后
                // For example, timbre id 5 with no background sound sends backgroundSoundId=0,
                // timbreId=5, an empty taskId, videoSize 0 and videoStyle 2.
                FormBody formBody = new FormBody.Builder()
                        .add("backgroundSoundId", selectedBgm == null ? "0" : "" + selectedBgm.getId())//背景音乐Id
                        .add("taskId", "")
                        .add("timbreId", "" + selectedTimbre.getId())//音色id
                        .add("videoSize", "0")//视频尺寸
                        .add("videoStyle", "2").build();//视频风格
                String url = "https://app.service.example/papp/ai_video/start_task";
                // UI work inside this callback is posted to the current activity's UI thread with
                // runOnUiThread.
                DataService.postEnqueue(formBody, url, new Callback() {
                    @Override
                    public final void onFailure(Call call, final IOException e) {
                        // On a network failure it shows a retry toast, dismisses the popup and
                        // reports the error under start_task; the submit button is not re-enabled.
                        AppLogger.logDebug("xyz startTask_onFailure=" + e.getMessage());
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ContextToastHelper.showToast("请检查网络后重试", 0);
                                dismiss();
                            }
                        });
                        UserManage.reportRequestError("start_task", e.getMessage());
                    }

                    @Override
                    public final void onResponse(Call call, Response response) {
                        // A successful response with code 1 is handled as a started task. An
                        // error status or code, or an exception while reading or logging, takes
                        // the error path.
                        try {
                            // An OkHttp body can be read only once, so it is kept as a string for
                            // both logging and parsing.
                            String json = response.body().string().toString();
                            AppLogger.logDebug("xyz 开始请求视频_startTask_json=" + json);
                            // The thrown message carries only the HTTP status, so a 200 response
                            // with code 0 is reported as "HTTP 200".
                            if (!response.isSuccessful() || new JSONObject(json).optInt("code") != 1) {
                                throw new IOException("HTTP " + response.code());
                            }
                            UserManage.logEventWithParam(AppInitializer.application, "makeVideo", "&start=1");

                            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    submitButton.setEnabled(false);
                                    // The incantation fetched with argument 2 supplies the format
                                    // string for the record's scriptMainKeywords.
                                    IncantationBean incantationBean = UserManage.getIncantation(2);
                                    // Open the database session lazily on first use
                                    if (DbMigrationHelper.daoSession == null) {
                                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                                DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                                    }
                                    DaoSession daoSession = DbMigrationHelper.daoSession;
                                    // The new local record has no task id, title or content yet,
                                    // schedule "0", size 0, script type 0, and the current time as
                                    // addTime.
                                    VideoListEntity videoListEntity = new VideoListEntity();
                                    videoListEntity.addTime = CommonUtils.getCurrentTimeString();
                                    videoListEntity.dramaContent = null;
                                    videoListEntity.title = null;
                                    videoListEntity.videoTaskId = null;
                                    videoListEntity.videoSize = 0;
                                    videoListEntity.schedule = "0";
                                    videoListEntity.scriptMainKeywords = String.format(incantationBean.getIncantation(), (Object) null);
                                    videoListEntity.scriptType = 0;
                                    // insert returns the new row id, which is passed to the
                                    // history screen as videoID together with KEY_PAGE_TYPE 1.
                                    long videoID = daoSession.videoListEntityDao.insert(videoListEntity);
                                    Activity activity = getContext();
                                    Intent intent = new Intent(activity, AiVideoHistoryActivity.class);
                                    intent.putExtra("KEY_PAGE_TYPE", 1);
                                    intent.putExtra("videoID", videoID);
                                    activity.startActivity(intent);
                                    FunnelEventReporter.getInstance(AppInitializer.getCurrentActivity());
                                    new ArrayList<>();
                                    // Increments the user's generated-video count and saves the
                                    // user bean, then restarts polling with the new record before
                                    // closing the popup.
                                    UserManage.getUserBean().aiVideoBornCount++;
                                    UserManage.saveUserBean();
                                    VideoTaskManager.restartPolling(videoListEntity);
                                    dismiss();

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The failure is reported under start_task, and the toast and dismiss
                            // run on the UI thread; the submit button stays disabled.
                            UserManage.reportRequestError("start_task", e.getMessage());
                            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    ContextToastHelper.showToast("请检查网络后重试", 0);
                                    dismiss();
                                }
                            });

                        }
                    }
                });
            }
            return;
        }
        // Plays the selected timbre's preview; selectedTimbre is set in onItemClick, the only
        // place in this class that shows the timbre detail panel. The icon is made INVISIBLE so it
        // keeps its space while the animation runs.
        if (view == timbrePlayIcon) {
            playAudio(selectedTimbre.getAudioUrl(), this);
            timbrePlayIcon.setVisibility(View.INVISIBLE);
            timbreAnimation.setVisibility(View.VISIBLE);
            timbreAnimation.playAnimation();
            return;
        }
        // The running animation doubles as the stop control: it restores the play icon, notifies
        // onPlaybackStateChanged with a true flag, then stops the player.
        if (view == timbreAnimation) {
            AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
            if (instance.getIsAudioPlay()) {
                timbreAnimation.cancelAnimation();
                timbreAnimation.setVisibility(View.GONE);
                timbrePlayIcon.setVisibility(View.VISIBLE);
                onPlaybackStateChanged(instance.playType, true);
                instance.stopAudioPlay();
            }
            return;
        }
        // This is the background-sound preview; onItemCheck hides this icon when the pick has no
        // audio URL.
        if (view == bgmPlayIcon) {
            playAudio(selectedBgm.getAudioUrl(), this);
            bgmPlayIcon.setVisibility(View.INVISIBLE);
            bgmAnimation.setVisibility(View.VISIBLE);
            bgmAnimation.playAnimation();
            return;
        }
        // Every view other than the background-sound animation ends in this block, where the two
        // clear buttons are handled and other views are ignored.
        if (view != bgmAnimation) {
            // Clearing the timbre resets lastPosition and timbre, so a later submit is refused
            // until another timbre is picked.
            if (view == timbreClearButton) {
                timbreDetailGroup.setVisibility(View.GONE);
                timbreList.setVisibility(View.VISIBLE);
                timbreAdapter.setSelectedPosition(-1);
                timbreAdapter.lastPosition = -1;
                timbreAdapter.timbre = null;
                timbreAdapter.notifyDataSetChangedOnMain();
                // The info layout stays visible only if it was visible and the background-sound
                // detail is also shown. For example, with no background sound picked, it is hidden
                // and any preview is stopped.
                if (timbreInfoLayout.getVisibility() != View.VISIBLE || bgmDetailGroup.getVisibility() != View.VISIBLE) {
                    timbreInfoLayout.setVisibility(View.GONE);
                    stopPlaying(true);
                }
            } else if (view == bgmClearButton) {
                bgmList.setVisibility(View.VISIBLE);
                bgmDetailGroup.setVisibility(View.GONE);
                selectedBgm = null;
                bgmAdapter.setSelectedPosition(-1);
                bgmAdapter.notifyDataSetChangedOnMain();
                stopPlaying(false);
            }
            return;
        }
        // Reached only for the background-sound animation, which stops an active preview the same
        // way the timbre animation does.
        AudioRecordUtils instance = AudioRecordUtils.getInstance(getContext());
        if (instance.getIsAudioPlay()) {
            bgmAnimation.cancelAnimation();
            bgmAnimation.setVisibility(View.GONE);
            bgmPlayIcon.setVisibility(View.VISIBLE);
            onPlaybackStateChanged(instance.playType, true);
            instance.stopAudioPlay();
        }
    }

    /**
     * Inflates the popup's layout; the constructor calls this.
     */
    public final View q() {
        return createPopupById(R.layout.dialog_voice_style_selector_v2);
    }

    /**
     * Stores the picked background sound, swaps the grid for its detail panel and stops any
     * preview. The play icon is hidden when the sound has no audio URL, so it cannot be previewed.
     */
    @Override
    public final void onItemCheck(Object backgroundSound, int position) {
        BackgroundSoundListBean backgroundSoundBean = (BackgroundSoundListBean) backgroundSound;
        selectedBgm = backgroundSoundBean;
        bgmAdapter.notifyDataSetChangedOnMain();
        bgmList.setVisibility(View.GONE);
        bgmDetailGroup.setVisibility(View.VISIBLE);
        bgmDescription.setText(backgroundSoundBean.getDescription());
        bgmPlayIcon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(selectedBgm.getAudioUrl())) {
            bgmPlayIcon.setVisibility(View.GONE);
        }
        stopPlaying(false);
    }
}
