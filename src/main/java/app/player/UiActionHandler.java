/*
 * Routes several unrelated UI callbacks through one class, and the type of target depends on which
 * interface method runs. A delete confirmation closes its popup and then deletes the selected
 * items. An order-check response is parsed and opens one of four reusable popups. A voice list
 * click selects a voice, previews it through a speech synthesis request, or stops playback. Player
 * events report playing state or available commands, and a touch-exploration change adjusts
 * accessibility importance.
 */
package app.player;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.lifecycle.AppLogger;
import androidx.media3.common.Player;

import com.google.android.material.textfield.DropDownIconViews;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.CheckOrderEntities;
import com.fentedex.baselib.entities.TTSRequestEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopCannotFindOrderTip;
import com.fentedex.baselib.pop.PopCannotTransferTip;
import com.fentedex.baselib.pop.PopFindOrderByServiceTip;
import com.fentedex.baselib.pop.PopTransferTimesTip;
import com.fentedex.baselib.ui.TransferVipActivity;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;
import com.fentedex.yijianchengpian.pop.PopVoiceConfigure;
import com.fentedex.yijianchengpian.pop.VoiceConfigureRecordListener;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;
import com.fentedex.yijianchengpian.utils.TtsComposeCallback;
import app.ui.listeners.TransferVipPopCallback;

import app.adapter.ItemViewHolder;
import interceptor.DownloadInterceptor;
import app.event.ListenerSet;
import app.init.AppInitializer;
import json.JsonParser;
import app.ui.misc.BgmVoiceAdapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Multiplexed UI event callbacks: player listener events, screen-reader toggle, and dialog/list click listeners. */
public final class UiActionHandler implements ListenerSet.Event,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, androidx.lifecycle.Observer,
        ItemViewHolder.OnItemChildClickListener, PopDeleteRemind.OnDeleteConfirmListener {
    /**
     * Selects the player event in invoke: 0 reports playing state and any other value reports
     * available commands. The other methods ignore it.
     */
    public final int kind;
    /**
     * Cast differently per method: ExchangeVideoFragment, TransferVipActivity, PopVoiceConfigure,
     * PlaybackInfo or PlayerImpl, or DropDownIconViews. A target of the wrong type fails with
     * ClassCastException.
     */
    public final Object target;

    public UiActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        ExchangeVideoFragment fragment = (ExchangeVideoFragment) target;
        // The popup is dismissed before deleteSelected runs, so it is already closed while the
        // deletion happens.
        fragment.deleteRemindPop.dismiss();
        fragment.deleteSelected();
    }

    /**
     * raw_ is the order-lookup response body. TextUtils.isEmpty is true for both null and empty,
     * and either case is treated as a network failure: the entered order number is cleared and a
     * retry toast is shown.
     */
    @Override
    public void onChanged(Object raw_) {
        TransferVipActivity activity = (TransferVipActivity) target;
        String body_ = (String) raw_;
        activity.hideLoading();
        if (TextUtils.isEmpty(body_)) {
            activity.binding.orderEdit.setText("");
            activity.orderNumber = "";
            Toast.makeText(activity, "请检查网络后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parsing happens only after the empty check, so the parser never receives an empty body.
        CheckOrderEntities checkOrderEntities = new JsonParser().fromJson(CheckOrderEntities.class, body_);
        // Any code other than 1 is a failure. The order field is cleared, and the server message
        // is shown, or a fixed fallback text when that message is empty.
        if (checkOrderEntities.getCode() != 1) {
            activity.binding.orderEdit.setText("");
            activity.orderNumber = "";
            String msg = checkOrderEntities.getMsg().toString();
            Toast.makeText(activity, TextUtils.isEmpty(msg) ? "查询订单失败，请稍后重试！" : msg, Toast.LENGTH_SHORT).show();
            return;
        }
        CheckOrderEntities.ResultBean resultBean = checkOrderEntities.getResult();
        // A non-zero status leads to one of the two transfer popups, chosen by whether
        // replacements remain. Popups are created once and reused. resultBean and the transfer
        // listener are set on every response, so a reused popup shows and moves the current order.
        if (resultBean.getStatus() != 0) {
            // While replacements remain, the times popup gets a fresh DownloadInterceptor of kind
            // 3 carrying this resultBean as its listener. With none left, a popup that only
            // receives resultBean is shown.
            if (resultBean.getCanReplaceNum() > 0) {
                if (activity.transferTimesTip == null) {
                    activity.transferTimesTip = new PopTransferTimesTip(activity);
                }
                activity.transferTimesTip.listener = new DownloadInterceptor(activity, 3, resultBean);
                activity.transferTimesTip.result = resultBean;
                activity.transferTimesTip.showPopupWindow();
                return;
            }
            if (activity.cannotTransferTip == null) {
                activity.cannotTransferTip = new PopCannotTransferTip(activity);
            }
            activity.cannotTransferTip.resultBean = resultBean;
            activity.cannotTransferTip.showPopupWindow();
            return;
        }
        // With status 0 the field is cleared and canTryNum picks the popup: PopCannotFindOrderTip
        // when it is above zero, otherwise PopFindOrderByServiceTip.
        activity.binding.orderEdit.setText("");
        if (resultBean.getCanTryNum() > 0) {
            if (activity.cannotFindOrderTip == null) {
                activity.cannotFindOrderTip = new PopCannotFindOrderTip(activity);
            }
            activity.cannotFindOrderTip.resultBean = resultBean;
            activity.cannotFindOrderTip.showPopupWindow();
            return;
        }
        // This listener is attached only when the popup is created, because it depends on the
        // activity alone and not on the response.
        if (activity.findOrderByServiceTip == null) {
            activity.findOrderByServiceTip = new PopFindOrderByServiceTip(activity);
            activity.findOrderByServiceTip.listener = new TransferVipPopCallback(activity);
        }
        activity.findOrderByServiceTip.resultBean = resultBean;
        activity.findOrderByServiceTip.showPopupWindow();
    }

    /**
     * payload is the clicked BgmVoiceEntity and position is its adapter index. Only clicks on the
     * item root or its play icon are acted on, except that a no-voice entry shows noVoiceView for
     * any child.
     */
    @Override
    public void onItemChildClick(ItemViewHolder holder, View v, Object payload, int position) {
        PopVoiceConfigure popup = (PopVoiceConfigure) target;
        BgmVoiceEntity bgmVoiceEntity_ = (BgmVoiceEntity) payload;
        int position_ = position;
        ConstraintLayout itemVoiceCL = (ConstraintLayout) holder.getView(R.id.item_voice_adapter_CL);
        // The no-voice entry has no preview. A root click stops any playing audio and selects the
        // entry, and noVoiceView is shown whichever child was clicked.
        if (bgmVoiceEntity_.getIsNoVoice()) {
            if (v == itemVoiceCL) {
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    PopVoiceConfigure.stopVoicePlayback();
                    popup.voiceAdapter.setHighlightedIndex(-1);
                }
                // Selection needs the popup's listener. Without it, the click only stops playback
                // and changes view visibility.
                if (popup.listener != null) {

                    // Selection runs in this order: show the placeholder, load emotions for the
                    // voice, make it current, apply its parameters, then select it in the adapter.
                    // The same sequence is used when switching to another voice below.
                    popup.showPlaceholder();
                    ((BgmVoiceManager) popup.listener).loadVoiceEmotions(bgmVoiceEntity_);

                    popup.setCurrentVoice(bgmVoiceEntity_, popup.skipHistory);

                    popup.applyVoiceParams(bgmVoiceEntity_);
                    popup.voiceAdapter.selectByDescription(bgmVoiceEntity_);
                }
            }

            popup.noVoiceView.setVisibility(View.VISIBLE);
            return;
        }
        ImageView voicePlayVoice = (ImageView) holder.getView(R.id.item_voice_adapter_play_voice_iv);
        if (v == itemVoiceCL || v == voicePlayVoice) {
            // Taps for which isFastClick returns true are ignored before any state changes.
            if (ImageLoadUtils.isFastClick(v)) {
                return;
            }
            if (v == itemVoiceCL) {
                // Only a root click hides noVoiceView; the play icon leaves it as it is.
                popup.noVoiceView.setVisibility(View.GONE);
            }
            // Clicking the voice that is already selected toggles its preview: synthesis starts if
            // nothing is playing, and playback stops otherwise. Clicking a different voice stops
            // any playback and selects that voice instead.
            if (popup.voiceAdapter.selectedIndex == position_) {
                if (!AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    // 开始播放
                    if (!AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                        // The two seek bar values become the request's speed and pitch ratios, and
                        // a missing emotion is sent as an empty string.
                        float speechRateProgress = popup.speedSeekBar.getProgressContent();
                        float pitchProgress = popup.pitchSeekBar.getProgressContent();
                        String emotionText = popup.selectedEmotion != null && popup.selectedEmotion.emotion != null
                                ? popup.selectedEmotion.emotion : "";
                        AppLogger.logError("音频配置 情感 = " + emotionText);
                        AppLogger.logError("音频配置 语速 = " + speechRateProgress);
                        AppLogger.logError("音频配置 音调 = " + pitchProgress);
                        // The record listener is created once per popup and reused for every later
                        // preview.
                        if (popup.extraHelper == null) {
                            popup.extraHelper = new VoiceConfigureRecordListener(popup);
                        }
                        String voiceType = bgmVoiceEntity_.audioType;
                        VoiceConfigureRecordListener recordClickListener = popup.extraHelper;
                        String text = "语音试听播报，您可以选择喜欢的音色进行创作";
                        AppLogger.logDebug("语音合成 -> " + text);
                        AppLogger.logDebug("语音合成 voiceType -> " + voiceType);
                        TTSRequestEntity ttsRequestEntity = new TTSRequestEntity(text);
                        // Audio setting
                        TTSRequestEntity.Audio audio = new TTSRequestEntity.Audio();
                        // Request setting
                        TTSRequestEntity.Request request = new TTSRequestEntity.Request();
                        // http请求参数
                        audio.setEmotion(emotionText);// 情感
                        audio.setVoice_type(voiceType);//音色类型
                        audio.setSpeedRatio(speechRateProgress);//语速
                        audio.setPitchRatio(pitchProgress);//音调
                        request.setText(text);//合成语音文本
                        ttsRequestEntity.setAudio(audio);
                        ttsRequestEntity.setRequest(request);
                        String requestJson = new JsonParser().toJson(ttsRequestEntity);
                        AppLogger.logDebug("devlog 语音合成 请求参数 requestJson = " + requestJson);
                        // The request entity is serialized to JSON and posted with an
                        // Authorization header built from ttsRequestEntity.getApp().
                        RequestBody requestBody = RequestBody.create(requestJson, MediaType.get("application/json; charset=utf-8"));
                        Request httpRequest = new Request.Builder()
                                .post(requestBody)
                                .url("https://openspeech.bytedance.com/api/v1/tts")
                                .header("Authorization", "Bearer; " + ttsRequestEntity.getApp().getToken())
                                .build();
                        OkHttpClient client = DataService.getOkHttpClient();
                        Call call = client.newCall(httpRequest);
                        // enqueue returns at once and OkHttp runs the callback on a background
                        // thread. TtsComposeCallback therefore receives the voice type, audio
                        // settings and record listener it needs to handle the response.
                        Callback callback = new TtsComposeCallback(voiceType, audio, recordClickListener);
                        call.enqueue(callback);
                    }
                    // Highlight the first entry whose description matches the clicked one
                    BgmVoiceAdapter voiceAdapter = popup.voiceAdapter;
                    // Matching uses description rather than position, so the first entry with an
                    // equal description is highlighted. If no entry matches, nothing is
                    // highlighted.
                    for (int i = 0; i < voiceAdapter.items.size(); i++) {
                        if (((BgmVoiceEntity) voiceAdapter.items.get(i)).description.equals(bgmVoiceEntity_.description)) {
                            voiceAdapter.setHighlightedIndex(i);
                            return;
                        }
                    }
                } else {
                    // 停止播放
                    PopVoiceConfigure.stopVoicePlayback();
                    // An index of -1 clears the highlight once playback has stopped.
                    popup.voiceAdapter.setHighlightedIndex(-1);
                }
            } else {
                //停止播放音频
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    PopVoiceConfigure.stopVoicePlayback();
                    popup.voiceAdapter.setHighlightedIndex(-1);
                }

                if (popup.listener != null) {

                    popup.showPlaceholder();
                    ((BgmVoiceManager) popup.listener).loadVoiceEmotions(bgmVoiceEntity_);

                    popup.setCurrentVoice(bgmVoiceEntity_, popup.skipHistory);

                    popup.applyVoiceParams(bgmVoiceEntity_);
                    popup.voiceAdapter.selectByDescription(bgmVoiceEntity_);
                }
            }
        }

    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            // Kind 0 expects target to be a PlaybackInfo and derives the playing state from it.
            // Any other kind expects target to be the PlayerImpl itself.
            case 0: ((Player.Listener) listener).onIsPlayingChanged(PlayerImpl.isPlaying((PlaybackInfo) target)); break;
            default: ((Player.Listener) listener).onAvailableCommandsChanged(((PlayerImpl) target).availableCommands); break;
        }
    }

    /**
     * Acts only when the text view exists and its input type is 0. In that case obj.d gets
     * importantForAccessibility 2 (no) while touch exploration is on and 1 (yes) while it is off.
     */
    @Override
    public void onTouchExplorationStateChanged(boolean enabledstate) {
        DropDownIconViews obj = (DropDownIconViews) target;
        TextView editText = obj.h;
        if (editText == null) return;
        boolean editTextHasInputType = editText.getInputType() != 0;
        if (!editTextHasInputType) {
            ViewCompat.setImportantForAccessibility(obj.d, enabledstate ? 2 : 1);
        }
    }
}
