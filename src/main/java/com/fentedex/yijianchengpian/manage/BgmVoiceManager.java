/*
 * Shared controller that loads background-music lists, voice lists and per-voice emotion lists
 * through DataService, subscribing each through one BasePresenter. Results are routed to the
 * popups it holds. selectVoiceEntity creates and shows the voice popup and registers this object
 * as its listener before requesting voices, so later emotion and voice results have a popup to
 * reach. Voice and emotion results are posted to the current activity's UI thread. BGM results go
 * straight to bgmSelector, which may be null and is checked first.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;
import app.adapter.BgmListObserver;
import app.adapter.VoiceEmotionObserver;
import app.adapter.VoiceListObserver;
import app.event.UiTask;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.QuateTorEmotionEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;
import com.fentedex.yijianchengpian.pop.PopVoiceConfigure;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class BgmVoiceManager
        implements Contact.BgmListDataView,
                   Contact.VoiceListDataView,
                   Contact.VoiceEmotionCallback,
                   PopVoiceConfigure.VoiceConfigureListener {

    /**
     * Volatile together with the double-checked lock in getInstance, so at most one instance is
     * built across threads.
     */
    public static volatile BgmVoiceManager instance;
    public final BasePresenter presenter;
    public PopBgmSelector bgmSelector;
    public PopVoiceConfigure voiceConfigure;
    public VoiceListener callback;
    /**
     * Created on the first no-voice request and then reused, so every no-voice entry shows the
     * same empty list object.
     */
    public ArrayList noVoiceList;
    /** The id of the work whose sound is being chosen, copied here by the select widget. */
    public long sourceId;

    public BgmVoiceManager() {
        // The reporter is obtained for the current activity, but the returned value is not kept.
        FunnelEventReporter.getInstance(AppInitializer.getCurrentActivity());
        this.presenter = new BasePresenter(new AppLogger());
    }

    public static BgmVoiceManager getInstance() {
        if (instance == null) {
            synchronized (BgmVoiceManager.class) {
                if (instance == null) {
                    instance = new BgmVoiceManager();
                }
            }
        }
        return instance;
    }

    public final void loadVoiceEmotions(BgmVoiceEntity entity) {
        // No-voice entries skip the network request entirely.
        if (entity.getIsNoVoice()) {
            // a "no voice" entry has no emotions; show an empty list
            if (noVoiceList == null) {
                noVoiceList = new ArrayList();
            }
            if (voiceConfigure != null) {
                voiceConfigure.showEmotions(noVoiceList);
            }
        } else {
            int voiceId = entity.id;
            BasePresenter basePresenter = presenter;
            // Emotions are requested by the voice entity's id.
            Observable emotionList = DataService.Companion.getInstance().getEmotionList(voiceId);
            basePresenter.subscribe(emotionList, new VoiceEmotionObserver(this));
        }
    }

    public final void loadBgmList(String script) {
        BasePresenter basePresenter = presenter;
        // The script is URL-encoded before it is passed as the BGM query.
        Observable bgmList = DataService.Companion.getInstance().getBgmList(CommonUtils.urlEncode(script));
        basePresenter.subscribe(bgmList, new BgmListObserver(this));
    }

    /**
     * Opens the voice popup for voice (may be null) and requests the voices that fit bgm; with no
     * background chosen the list is requested with bgmId 0.
     */
    public final void selectVoiceEntity(BgmVoiceEntity bgm, BgmVoiceEntity voice) {
        int bgmId = bgm == null ? 0 : bgm.id;
        PopVoiceConfigure configure = new PopVoiceConfigure(ActivityStack.getTopActivity());
        // Stored before the request so that loadVoiceEmotions and the posted voice results can
        // reach this popup.
        voiceConfigure = configure;
        configure.listener = this;
        configure.setCurrentVoice(voice, false);
        configure.showPopupWindow();
        Observable voiceList = DataService.Companion.getInstance().getVoiceList(bgmId, RequestParamsUtil.getRequestParam(), "yjcp");
        presenter.subscribe(voiceList, new VoiceListObserver(this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onBgmResult(int code, List<BgmVoiceEntity> list, String message) {
        // A code of 0 clears the selector by passing null, and any other code shows the returned
        // list; for example, code 0 with three items still shows nothing.
        if (code == 0) {
            if (bgmSelector != null) {
                bgmSelector.showBgmList(null);
            }
        } else if (bgmSelector != null) {
            bgmSelector.showBgmList(list);
        }
    }

    @Override
    public void onVoiceEmotionResult(int code, List<QuateTorEmotionEntity> list) {
        Activity activity = AppInitializer.getCurrentActivity();
        // The code is not inspected here; the list is handed, with the constant 6, to a task run
        // on the current activity's UI thread.
        activity.runOnUiThread(new UiTask(this, 6, list));
    }

    @Override
    public Context getViewContext() {
        return AppInitializer.getCurrentActivity();
    }

    @Override
    public void onVoiceResult(int code, List<BgmVoiceEntity> list, String message) {
        Activity activity = AppInitializer.getCurrentActivity();
        // The code and message are ignored; only the list is posted, with the constant 8, to the
        // UI thread.
        activity.runOnUiThread(new androidx.appcompat.app.ResultCaseRunnable(this, 8, list));
    }

    @Override
    public void hideLoading() {
    }

    public interface VoiceListener {
    }
}
