/*
 * Shows a popup where the user edits the text description of a storyboard frame. Showing it
 * focuses the input, raises the soft keyboard after 200 ms and slides contentText out to the left
 * and back in from the right. Dismissing it stops any playing video, clears the input and cancels
 * both animators. On confirm, an empty or unchanged description goes straight to the listener,
 * while a changed one first goes to a text audit; the audit result either toasts the flagged words
 * or hands the text to a UiTask on the UI thread.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.init.AppInitializer;
import app.model.VideoTab;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.ui.PicDescribeCallback;
import json.JsonParser;
import app.callback.AnimatorEndAdapter;
import app.callback.WarnDialogHelper;
import task.UiTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

/**
 * Only the close icon and the confirm area can dismiss it, because outside taps and Back are
 * disabled in the constructor.
 */
public class PopAdjustPicDescribe extends BasePopupWindow implements View.OnClickListener {
    /**
     * 调整画面描述弹窗界面
     */
    public TextView contentText;
    public CardView contentCard;
    public ImageView closeIcon;
    public ImageView coverImage;
    public EditText describeInput;
    public TextView titleText;
    public VideoView videoView;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public static final int DEFAULT_STATE = 0;
    /**
     * Only the value 2 is acted on: dismiss() stops video playback when playState is 2.
     */
    public int playState;
    public final Context context;
    public QuateTorCircleBallLoadWidget loadingWidget;
    public QuateTorPointsView loadingPoints;
    public TextView hintText;
    public LinearLayoutCompat confirmLayout;
    /**
     * Must be set before a non-empty description is confirmed, because its screenDescription is
     * compared with the input.
     */
    public AiStoryBoardEntity storyBoard;
    /**
     * Declared as the empty DescribeListener but cast to PicDescribeCallback when used, so any
     * listener set here must implement that interface.
     */
    public DescribeListener listener;
    /**
     * Slides contentText left by its measured width. When that ends, it slides it back in from the
     * right to 0. Both animators are kept so dismiss() can cancel them. Without a prior measure(), the
     * width is 0 and nothing moves.
     */
    public void startSlideAnimation() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(AppInitializer.getCurrentActivity());
        animatorHelper.targetView = contentText;
        animatorHelper.interpolator = new LinearInterpolator();
        animatorHelper.listener = new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorHelper animatorHelper1 = new AnimatorHelper();
                animatorHelper1.init(AppInitializer.getCurrentActivity());
                animatorHelper1.targetView = contentText;
                animatorHelper1.interpolator = new LinearInterpolator();
                animatorHelper1.listener = new AdjustPicDescribeAnimListener(PopAdjustPicDescribe.this);
                // Starts at the measured width (turned into a float by way of a string) and ends
                // at 0, so the text finishes where it began.
                animatorHelper1.addTranslationXAnimator(0, Float.parseFloat(contentText.getMeasuredWidth() + ""), 0f);
                // Kept in hideAnimator so that dismiss() can cancel the second half too.
                hideAnimator = animatorHelper1.playAnimators();
            }
        };
        animatorHelper.addTranslationXAnimator(0, 0f, -contentText.getMeasuredWidth());
        showAnimator = animatorHelper.playAnimators();
    }

    public PopAdjustPicDescribe(Context context) {
        super(context);
        // setContentView runs before this.context is assigned, so q() must not read context.
        setContentView(q());
        this.context = context;
        setBackgroundColor(context.getColor(R.color.color_trans_black_90));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public View q() {
        return createPopupById(R.layout.pop_adjust_pic_describe);
    }

    @Override
    public void onViewCreated(View contentView) {
        contentText = contentView.findViewById(R.id.adjust_content_text);
        contentCard = contentView.findViewById(R.id.adjust_content_card);
        closeIcon = contentView.findViewById(R.id.img_pop_close);
        coverImage = contentView.findViewById(R.id.adjust_cover_image);
        describeInput = contentView.findViewById(R.id.adjust_describe_input);
        titleText = contentView.findViewById(R.id.pop_title_text);
        videoView = contentView.findViewById(R.id.adjust_video_view);
        loadingWidget = contentView.findViewById(R.id.adjust_loading_widget);
        confirmLayout = contentView.findViewById(R.id.adjust_confirm_layout);
        loadingPoints = contentView.findViewById(R.id.adjust_loading_points);
        hintText = contentView.findViewById(R.id.tv_correct);
        closeIcon.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        describeInput.requestFocus();
        // A one-shot Timer fires once after 200 ms and cancels itself. Because a TimerTask runs on
        // the timer's own thread, it moves the keyboard request onto the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList list = CommonUtils.list;
                        //唤起键盘
                        if (describeInput != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) AppInitializer.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(describeInput, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                });
            }
        }, 200L);
        // Measuring first gives getMeasuredWidth() a value, and startSlideAnimation uses that
        // value as the slide distance.
        contentText.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.EXACTLY);
        startSlideAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (playState == 2) {
            videoView.stopPlayback();
        }
        // Clearing the input means a reopened popup starts empty.
        describeInput.setText("");
        if (showAnimator != null) {
            // Listeners are removed before cancel(), because cancelling an AnimatorSet notifies
            // its listeners that it ended, and that could start the slide back.
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            dismiss();
        } else if (v == confirmLayout) {
            Context context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(AppInitializer.getCurrentActivity());
            PrefsHelper.getInstance();
            // When the AI video feature is limited, the click is ignored and the popup stays open.
            if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_VIDEO.id)) {
                return;
            }
            // Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
            String describe = describeInput.getText().toString().trim();
            // Empty input skips the audit: the popup closes and the listener receives the empty
            // string.
            if (TextUtils.isEmpty(describe)) {
                dismiss();
                if (listener != null)
                    ((PicDescribeCallback) listener).onDescriptionChanged(describe);
                return;
            }
            // Unchanged text is handed back the same way, without an audit.
            if (describe.equals(storyBoard.screenDescription)) {
                dismiss();
                if (listener != null)
                    ((PicDescribeCallback) listener).onDescriptionChanged(describe);
                return;
            }
            // 描述有改动时先做文本检测
            TextAuditPresenter.checkTextWithType(14, new WarnDialogHelper() {
                @Override
                public void reportEvent(String content, String msg, boolean isSuccess, int type) {
                    if (isSuccess) {
                        // The reply content is parsed into a WarnCheckEntity using the
                        // PopWarnCheckTypeToken type.
                        WarnCheckEntity responseEntity = (WarnCheckEntity) new JsonParser().fromJson(content, new PopWarnCheckTypeToken().getType());
                        StringBuilder dialogContent = new StringBuilder();
                        if (responseEntity.result.riskWords != null && responseEntity.result.riskWords.size() > 0) {
                            // Blank entries are skipped and the rest are joined with no separator,
                            // so ["a", "", "b"] becomes "ab". A null or empty list yields an empty
                            // toast text.
                            for (String content2 : responseEntity.result.riskWords) {
                                if (TextUtils.isEmpty(content2)) {
                                    continue;
                                }
                                dialogContent.append(content2);
                            }
                        }
                        ProtocolPopUtils.showToastOnUiThread(dialogContent.toString());
                    } else {
                        // Otherwise the trimmed description is handed to a UiTask that runs on the
                        // current activity's UI thread.
                        AppInitializer.getCurrentActivity().runOnUiThread(new UiTask(PopAdjustPicDescribe.this, 8, describe));
                    }
                }
            }, describe);
        }
    }

    /**
     * Empty; the callback actually used is PicDescribeCallback, reached by casting listener.
     */
    public interface DescribeListener {

    }
}
