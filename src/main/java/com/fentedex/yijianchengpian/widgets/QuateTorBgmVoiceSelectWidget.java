/*
 * Shows the chosen background sound and voice-over as two tappable texts and opens the pickers for
 * them. The constructor inflates the layout, binds nine views, starts a spinning loading icon,
 * routes both texts' clicks to onClick and registers the widget as the BgmVoiceManager singleton's
 * single callback. updateSelection and applyTaskDetail fill bgmEntity and voiceEntity, set the
 * texts and swap the placeholder group for the selected group. A background-sound tap loads a list
 * and shows PopBgmSelector; a voice tap shows PopVoiceConfigure and then requests the voices for
 * the chosen background-sound id. Attach and detach re-register the callback, and detach clears it
 * only while this widget still holds it.
 */
package com.fentedex.yijianchengpian.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.utils.ActivityStack;
import databinding.BgmVoiceSelectBinding;
import app.adapter.VoiceListObserver;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.BgmSelectCallback;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;
import com.fentedex.yijianchengpian.pop.PopVoiceConfigure;

import io.reactivex.Observable;

import views.ViewFinder;

/**
 * AI背景音与配音选择器
 */
public class QuateTorBgmVoiceSelectWidget extends FrameLayout implements View.OnClickListener, BgmVoiceManager.VoiceListener {

    /**
     * Serves both as the default style attribute passed by the two-argument constructor and as the
     * variant case label when the layout root is added.
     */
    public static final int DEFAULT_VALUE = 0;

    //---------------------------------------------------------------------------------------------------

    public BgmVoiceSelectBinding binding;

    /**
     * These view fields are assigned only after every lookup in the constructor succeeds, so a
     * built widget never has them null.
     */
    public TextView bgmText;
    public TextView voiceText;
    public ImageView loadingIcon;
    public Group placeholderGroup;
    public Group selectedGroup;

    public Handler mainHandler;

    public BgmVoiceEntity bgmEntity;           // 选中的背景音
    public BgmVoiceEntity voiceEntity;         // 选中的配音
    public String script;                       // 字幕文本
    /**
     * Set to true only by applyTaskDetail and back to false by updateSelection; onClick passes it
     * to PopVoiceConfigure.setCurrentVoice with the current voice.
     */
    public boolean fromTask;                   // 是否来自从历史作品详情数据的配音
    public BgmVoiceSelectListener listener;     // 背景音和配音状态回调

    //---------------------------------------------------------------------------------------------------

    public QuateTorBgmVoiceSelectWidget(Context context) {
        this(context, null);
    }

    public QuateTorBgmVoiceSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public QuateTorBgmVoiceSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context appContext = (Context) ContextToastHelper.checkNotNull(context);
        mainHandler = new Handler(Looper.getMainLooper());
        
        // inflate XML layout
        View inflatedView = LayoutInflater.from(appContext).inflate(R.layout.bgm_voice_select, null, false);
        
        // find all required views by ID
        
        int id;
        // Each lookup stores its id in the shared variable before searching, so when one returns
        // null, id still names that view. For example, if txtVoice is absent, id stays
        // R.id.txtVoice and the exception below reports its resource name.
        id = R.id.groupPlaceholder;
        Group tmpPlaceholderGroup = (Group) ViewFinder.find(id, inflatedView);
        if ((tmpPlaceholderGroup != null)) {
            
            id = R.id.groupSelected;
            Group tmpSelectedGroup = (Group) ViewFinder.find(id, inflatedView);
            if ((tmpSelectedGroup != null)) {
                
                id = R.id.imgBgm;
                ImageView tmpImgBGM = (ImageView) ViewFinder.find(id, inflatedView);
                if ((tmpImgBGM != null)) {
                    
                    id = R.id.imgLoading;
                    ImageView tmpImgLoading = (ImageView) ViewFinder.find(id, inflatedView);
                    if ((tmpImgLoading != null)) {
                        
                        id = R.id.txtBGM;
                        TextView tmpTxtBGM = (TextView) ViewFinder.find(id, inflatedView);
                        if ((tmpTxtBGM != null)) {
                            
                            id = R.id.txtBGMTitle;
                            TextView tmpTxtBGMTitle = (TextView) ViewFinder.find(id, inflatedView);
                            if ((tmpTxtBGMTitle != null)) {
                                
                                id = R.id.txtTitle;
                                TextView tmpTxtTitle = (TextView) ViewFinder.find(id, inflatedView);
                                if ((tmpTxtTitle != null)) {
                                    
                                    id = R.id.txtVoice;
                                    TextView tmpTxtVoice = (TextView) ViewFinder.find(id, inflatedView);
                                    if ((tmpTxtVoice != null)) {
                                        
                                        id = R.id.txtVoiceTitle;
                                        TextView tmpTxtVoiceTitle = (TextView) ViewFinder.find(id, inflatedView);
                                        // Reached only when all nine views were found; the binding
                                        // is built from exactly these lookups.
                                        if ((tmpTxtVoiceTitle != null)) {
                                            // all views found, create binding
                                            binding = new BgmVoiceSelectBinding((ConstraintLayout) inflatedView, tmpPlaceholderGroup, tmpSelectedGroup, tmpImgBGM, tmpImgLoading, tmpTxtBGM, tmpTxtBGMTitle, tmpTxtTitle, tmpTxtVoice, tmpTxtVoiceTitle);
                                            
                                            // assign to fields
                                            
                                            selectedGroup = tmpSelectedGroup;
                                            placeholderGroup = tmpPlaceholderGroup;
                                            loadingIcon = tmpImgLoading;
                                            bgmText = tmpTxtBGM;
                                            voiceText = tmpTxtVoice;
                                            
                                            // setup animations and click listeners
                                            AnimatorHelper animatorHelper = new AnimatorHelper();
                                            // Runs a full 0 to 360 degree turn on the loading icon
                                            // with a LinearInterpolator, so the spin keeps a
                                            // constant speed. repeatCount -1 is the value
                                            // ValueAnimator uses for endless repetition.
                                            animatorHelper.init(appContext);
                                            animatorHelper.targetView = loadingIcon;
                                            animatorHelper.repeatCount = -1;
                                            animatorHelper.addRotationAnimator(0.0F, 360.0F);
                                            animatorHelper.interpolator = new LinearInterpolator();
                                            animatorHelper.playAnimatorsWithDuration(0);
                                            
                                            // Both texts share this listener; onClick tells them
                                            // apart by comparing the view reference.
                                            bgmText.setOnClickListener(this);
                                            voiceText.setOnClickListener(this);
                                            
                                            // set callback reference
                                            BgmVoiceManager.getInstance().callback = this;
                                            
                                            // add view to container based on variant
                                            switch (binding.variant) {
                                                // Both branches add binding.root, so the inflated
                                                // layout becomes this frame's child whatever the
                                                // variant.
                                                case DEFAULT_VALUE:
                                                    addView(binding.root);
                                                    break;
                                                default:
                                                    addView(binding.root);
                                                    break;
                                            }
                                            // Returning here skips the exception, which is reached
                                            // only when a lookup failed.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first missing view's id, and getResourceName turns it into a readable
        // name for the message.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * 设置背景音和配音
     * @param bgm
     * @param voice
     */
    public final void updateSelection(BgmVoiceEntity bgm, BgmVoiceEntity voice, String script) {
        // Stores the selection and the script; the script is later passed to loadBgmList and
        // BgmSelectCallback when the background-sound text is tapped.
        bgmEntity = bgm;
        voiceEntity = voice;
        this.script = script;
        fromTask = false;
        // A null entity shows a prompt instead of a name. For example, updateSelection(null, v, s)
        // shows "选择背景音" next to v.description.
        if (bgm == null) {
            bgmText.setText("选择背景音");
        } else {
            bgmText.setText(bgm.description);
        }
        if (voice == null) {
            voiceText.setText("选择配音");
        } else {
            voiceText.setText(voice.description);
        }
        // The selected group is shown even when both entities are null, because the prompts then
        // take the place of names.
        selectedGroup.setVisibility(View.VISIBLE);
        placeholderGroup.setVisibility(View.GONE);
    }

    /**
     * 来自从历史作品详情数据的配音
     * @param taskDetail
     */
    public final void applyTaskDetail(AiVideoTaskDetailEntity taskDetail) {
        // taskDetail is dereferenced at once, so it must not be null. Both entities are rebuilt
        // from its fields instead of being looked up from a list.
        script = taskDetail.script;
        fromTask = true;

        BgmVoiceEntity voice = new BgmVoiceEntity();
        voice.setSpeechPitch(taskDetail.speechPitch);
        voice.setSpeechSpeed(taskDetail.speechSpeed);
        voice.setSpeechEmotion(taskDetail.speechEmotion);
        voice.description = taskDetail.timbreName;
        // The timbre and background-sound ids are converted to int by CommonUtils.toInt.
        voice.id = CommonUtils.toInt(taskDetail.timbreId);
        voiceEntity = voice;

        BgmVoiceEntity bgm = new BgmVoiceEntity();
        bgm.id = CommonUtils.toInt(taskDetail.backgroundSoundId);
        String bgName = taskDetail.backgroundSoundName;
        bgm.description = bgName;
        bgmEntity = bgm;
        // Unlike updateSelection, there is no prompt fallback here; the names from the task detail
        // are shown as they are.
        bgmText.setText(bgName);
        voiceText.setText(taskDetail.timbreName);

        selectedGroup.setVisibility(View.VISIBLE);
        placeholderGroup.setVisibility(View.GONE);
    }

    //---------------------------------------------------------------------------------------------------

    public BgmVoiceEntity getBgmEntity() {
        return bgmEntity;
    }

    public BgmVoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers on attach so that a widget taken off screen and shown again receives
        // manager callbacks again.
        BgmVoiceManager.getInstance().callback = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BgmVoiceManager manager = BgmVoiceManager.getInstance();
        // Clears the callback only while it still points here, so a widget that registered later
        // is not unhooked by this one being detached.
        if (manager.callback == this) {
            manager.callback = null;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == bgmText) {
            BgmVoiceManager manager = BgmVoiceManager.getInstance();
            String script = this.script;
            // The popups are hosted by the top activity from ActivityStack rather than by this
            // view's context.
            Activity activity = ActivityStack.getTopActivity();
            // The background-sound list is requested before the selector exists; the selector is
            // stored on the manager, and its listener carries the manager and the script.
            manager.loadBgmList(script);
            PopBgmSelector selector = new PopBgmSelector(activity);
            manager.bgmSelector = selector;
            selector.listener = new BgmSelectCallback(manager, script);
            selector.showPopupWindow();
        } else if (view == voiceText) {
            BgmVoiceManager manager = BgmVoiceManager.getInstance();
            // A missing background sound sends id 0 to the voice-list request.
            int bgmId = bgmEntity == null ? 0 : bgmEntity.id;
            Activity activity = ActivityStack.getTopActivity();
            PopVoiceConfigure configure = new PopVoiceConfigure(activity);
            // The popup is stored on the manager before it is shown, so the line after that shows
            // it through manager.voiceConfigure, and the manager acts as its listener.
            manager.voiceConfigure = configure;
            configure.listener = manager;
            configure.setCurrentVoice(voiceEntity, fromTask);
            manager.voiceConfigure.showPopupWindow();
            // 请求当前背景音可用的配音列表
            BasePresenter presenter = manager.presenter;
            // The popup is already visible when the voice list is requested; VoiceListObserver
            // receives the result with the manager.
            String requestParam = RequestParamsUtil.getRequestParam();
            Observable voiceList = DataService.Companion.getInstance().getVoiceList(bgmId, requestParam, "yjcp");
            presenter.subscribe(voiceList, new VoiceListObserver(manager));
        }
    }

    //---------------------------------------------------------------------------------------------------

    /**
     * 设置回调接口
     *
     * @param listener
     */
    public void setOnBgmVoiceSelectListener(BgmVoiceSelectListener listener) {
        // Replaces any earlier listener; only one is held.
        this.listener = listener;
    }

    //---------------------------------------------------------------------------------------------------

    public interface BgmVoiceSelectListener {

        /**
         * 背景音选择完成
         */
        void onBgmSelected(BgmVoiceEntity bgmEntity);

        /**
         * 配音选择完成
         */
        void onVoiceSelected(BgmVoiceEntity voiceEntity);
    }
}
