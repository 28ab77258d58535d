/*
 * A compound view that shows the current background music and AI voice choices and opens the
 * pickers for them. The constructor inflates a layout, binds each child view or fails naming the
 * first missing one, and starts an endless spin on the loading icon. The widget registers as the
 * single callback of the shared BgmVoiceManager both when it is built and when it is attached, and
 * it clears that callback on detach only if the callback is still this widget. Callers set
 * sourceId and bgmKey, and they feed choices in through updateSelection. Clicks hand those values
 * and the current choices to the manager.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.ContextToastHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.RootViewFinder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.yijianchengpian.manage.BgmSelectCallback;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;

import binding.WidgetBgmVoiceBinding;

import com.fentedex.baselib.utils.ActivityStack;

/**
 * 背景音和AI配音选择控件
 */
public class QuateTorBgmVoiceVoiceSelectWidget extends FrameLayout implements View.OnClickListener, BgmVoiceManager.VoiceListener {

    public static final int DEFAULT_STATE = 0;

    public ImageView rotateIcon;
    public Group selectedGroup;
    public Group emptyGroup;
    public TextView bgmText;
    public TextView voiceText;
    /**
     * The current choices are set only through updateSelection, and onClick reads them to
     * preselect items in the pickers. A null value means that nothing is chosen.
     */
    public BgmVoiceEntity bgmEntity;
    public BgmVoiceEntity voiceEntity;

    /**
     * This value is copied into the shared manager on every click, so it must be set before the
     * user taps either label.
     */
    public long sourceId;
    /**
     * This key is passed both to the music popup's callback and to loadBgmList, so the popup and
     * the list request use the same key.
     */
    public String bgmKey;
    public Context context;
    public Handler mainHandler;
    public BgmVoiceSelectListener listener;
    public WidgetBgmVoiceBinding binding;

    public QuateTorBgmVoiceVoiceSelectWidget(Context context) {
        this(context, null);
    }

    public QuateTorBgmVoiceVoiceSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorBgmVoiceVoiceSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // The layout is inflated with no parent and without attaching, so the root is added as a
        // child explicitly at the end of a successful bind.
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_three_pic_demo, null, false);
        // Bind the child views; the id of the first missing one is reported below
        int missingId = R.id.group_bgm_voice_empty;
        Group emptyGroup = (Group) RootViewFinder.findById(R.id.group_bgm_voice_empty, root);
        if (emptyGroup != null) {
            missingId = R.id.group_bgm_voice_selected;
            Group selectedGroup = (Group) RootViewFinder.findById(R.id.group_bgm_voice_selected, root);
            if (selectedGroup != null) {
                missingId = R.id.iv_bgm_voice_icon;
                ImageView iconImage = (ImageView) RootViewFinder.findById(R.id.iv_bgm_voice_icon, root);
                if (iconImage != null) {
                    missingId = R.id.iv_bgm_voice_loading;
                    ImageView rotateIcon = (ImageView) RootViewFinder.findById(R.id.iv_bgm_voice_loading, root);
                    if (rotateIcon != null) {
                        missingId = R.id.third_linggan_view;
                        TextView bgmText = (TextView) RootViewFinder.findById(R.id.third_linggan_view, root);
                        if (bgmText != null) {
                            missingId = R.id.third_m_right_upload_line;
                            TextView bgmHintText = (TextView) RootViewFinder.findById(R.id.third_m_right_upload_line, root);
                            if (bgmHintText != null) {
                                missingId = R.id.tv_widget_title;
                                TextView titleText = (TextView) RootViewFinder.findById(R.id.tv_widget_title, root);
                                if (titleText != null) {
                                    // For example, when the other views are found but
                                    // tv_remind_msg is absent, the lookup below returns null and
                                    // missingId still holds R.id.tv_remind_msg, so that id's
                                    // resource name goes into the exception message.
                                    missingId = R.id.tv_remind_msg;
                                    TextView voiceText = (TextView) RootViewFinder.findById(R.id.tv_remind_msg, root);
                                    if (voiceText != null) {
                                        missingId = R.id.tv_voice_hint;
                                        TextView voiceHintText = (TextView) RootViewFinder.findById(R.id.tv_voice_hint, root);
                                        if (voiceHintText != null) {
                                            binding = new WidgetBgmVoiceBinding((ConstraintLayout) root, emptyGroup,
                                                    selectedGroup, iconImage, rotateIcon, bgmText, bgmHintText,
                                                    titleText, voiceText, voiceHintText);
                                            this.selectedGroup = selectedGroup;
                                            this.emptyGroup = emptyGroup;
                                            this.rotateIcon = rotateIcon;
                                            this.bgmText = bgmText;
                                            this.voiceText = voiceText;

                                            AnimatorHelper rotateAnimator = new AnimatorHelper();
                                            rotateAnimator.init(this.context);
                                            rotateAnimator.targetView = this.rotateIcon;
                                            // A repeat count of -1 keeps the 0-to-360 rotation
                                            // looping, and the linear interpolator gives a
                                            // constant speed so that each turn joins the next
                                            // without easing.
                                            rotateAnimator.repeatCount = -1;
                                            rotateAnimator.addRotationAnimator(0.0f, 360.0f);
                                            rotateAnimator.interpolator = new LinearInterpolator();
                                            rotateAnimator.playAnimatorsWithDuration(0);

                                            this.bgmText.setOnClickListener(this);
                                            this.voiceText.setOnClickListener(this);
                                            // The widget takes over the manager's single callback
                                            // slot, which replaces any earlier listener.
                                            // onAttachedToWindow claims the slot again later.
                                            BgmVoiceManager.getInstance().callback = this;
                                            addView(binding.root);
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
        // The constructor reaches this point only when some lookup returned null, and the name of
        // that view's id goes into the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v == bgmText) {
            // The manager is a shared singleton, so sourceId is written again on each click to
            // keep it matching this widget.
            BgmVoiceManager manager = BgmVoiceManager.getInstance();
            manager.sourceId = sourceId;
            String key = this.bgmKey;
            BgmVoiceEntity selectedBgm = this.bgmEntity;
            Activity activity = ActivityStack.getTopActivity();
            // The popup is created on the current top activity, and the manager keeps a reference
            // to it so that later list results can reach it.
            PopBgmSelector selector = new PopBgmSelector(activity);
            manager.bgmSelector = selector;
            selector.selectedBgm = selectedBgm;
            selector.listener = new BgmSelectCallback(manager, key);
            selector.bgmKey = key;
            // The list load is started before the popup is shown, with the same key that was given
            // to the callback.
            manager.loadBgmList(key);
            selector.showPopupWindow();
        } else if (v == voiceText) {
            BgmVoiceManager manager = BgmVoiceManager.getInstance();
            manager.sourceId = sourceId;
            // Both current choices are passed, and either one may be null when nothing is selected
            // yet.
            manager.selectVoiceEntity(this.bgmEntity, voiceEntity);
        }

    }

    public BgmVoiceEntity getBgmEntity() {
        return bgmEntity;
    }

    public BgmVoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    public interface BgmVoiceSelectListener {
    }

    /**
     * The values are copied field by field into oldEntity, so every holder of that reference sees
     * the new data. Any field not assigned here keeps its old value, and both arguments must be
     * non-null.
     */
    public static void copyEntity(BgmVoiceEntity oldEntity, BgmVoiceEntity newEntity) {
        oldEntity.speechSpeed = newEntity.speechSpeed;
        oldEntity.speechPitch = newEntity.speechPitch;
        oldEntity.speechEmotion = newEntity.speechEmotion;
        oldEntity.duration = newEntity.duration;
        oldEntity.description = newEntity.description;
        oldEntity.isRecommend = newEntity.isRecommend;
        oldEntity.isPlay = newEntity.isPlay;
        oldEntity.audioType = newEntity.audioType;
        oldEntity.audioUrl = newEntity.audioUrl;
        oldEntity.type = newEntity.type;
        oldEntity.status = newEntity.status;
        oldEntity.id = newEntity.id;
        oldEntity.icon = newEntity.icon;
        oldEntity.briefIntroduction = newEntity.briefIntroduction;
        oldEntity.scriptContent = newEntity.scriptContent;
    }

    /**
     * 更新选择的选中信息
     */
    public final void updateSelection(BgmVoiceEntity bgmEntity, BgmVoiceEntity voiceEntity) {
        this.bgmEntity = bgmEntity;
        this.voiceEntity = voiceEntity;
        // A null entity shows the placeholder prompt in place of a description.
        if (this.bgmEntity == null) {
            this.bgmText.setText("选择背景音");
        } else {
            this.bgmText.setText(bgmEntity.description);
        }

        if (this.voiceEntity == null) {
            this.voiceText.setText("选择配音");
        } else {
            this.voiceText.setText(voiceEntity.description);
        }
        // The selected group is shown and the empty group hidden even when both entities are null,
        // in which case both labels show their prompts.
        this.selectedGroup.setVisibility(View.VISIBLE);
        this.emptyGroup.setVisibility(View.GONE);
    }

    public void setOnBgmVoiceSelectListener(BgmVoiceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is claimed again on each attach, because a detach may have cleared it or
        // another widget may have taken the slot since this one was built.
        BgmVoiceManager.getInstance().callback = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        BgmVoiceManager manager = BgmVoiceManager.getInstance();
        // The slot is cleared only if it still points here, so a widget that registered later
        // keeps its callback when this one detaches.
        if (manager.callback == this) {
            manager.callback = null;
        }
        super.onDetachedFromWindow();
    }
}
