/*
 * Dialog for editing a storyboard frame's description text. Showing it focuses the input, opens
 * the soft keyboard after a short delay and starts a looping marquee on scrollText. Dismissing
 * stops video playback when type is 2, clears the input and cancels both animators. Confirming
 * checks the network and usage limits, and skips the text audit when the text is empty or
 * unchanged. Otherwise it submits the text to TextAuditPresenter, then either shows the flagged
 * risk words in a toast or passes the accepted text to the listener.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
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

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorPointsView;

import app.adapter.StoryboardDialog;
import app.callback.AnimatorEndAdapter;
import app.callback.WarnDialogHelper;
import app.init.AppInitializer;
import app.model.VideoTab;
import player.AdjustDescribeCallback;

import json.JsonParser;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class DialogAdjustPicDescribe extends StoryboardDialog implements View.OnClickListener {

    public final Context context;
    public EditText describeInput;
    public LinearLayoutCompat confirmButton;
    public ImageView closeButton;
    public View maskView;
    public TextView scrollText;
    /**
     * When this is 2, dismiss stops videoView playback; any other value leaves the video alone.
     */
    public int type;
    public QuateTorPointsView pointsView;
    public ImageView previewImage;
    public TextView tipText;
    public VideoView videoView;
    /**
     * The two halves of the scroll loop: leftAnimator slides the text out, and rightAnimator
     * brings it back. dismiss removes their listeners before cancelling because cancelling fires
     * onAnimationEnd, which would otherwise start the loop again.
     */
    public AnimatorSet leftAnimator, rightAnimator;
    /**
     * Declared as DescribeListener but cast to AdjustDescribeCallback on every confirm path, so
     * any assigned listener must implement that interface.
     */
    public DescribeListener listener;
    public final AiStoryBoardEntity storyBoard;
    public CardView videoCard;
    public QuateTorCircleBallLoadWidget loadingWidget;
    public TextView hintText;

    public interface DescribeListener {
    }

    public DialogAdjustPicDescribe(Context context, AiStoryBoardEntity storyBoardEntity) {
        super(context);
        this.context = context;
        this.storyBoard = storyBoardEntity;
    }

    @Override
    public void show() {
        super.show();

        describeInput.requestFocus();
        // The keyboard request is delayed 200 ms by a one-shot Timer that cancels itself inside
        // its task. Timer threads can't touch views, so the work is posted to the current
        // activity's UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditText input = describeInput;
                        if (input != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) AppInitializer.getCurrentActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                });
            }
        }, 200);

        // A width spec of 0 means unspecified, so getMeasuredWidth reports the full text width,
        // which the scroll animation uses as its travel distance.
        scrollText.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        startScrollAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (type == 2) {
            videoView.stopPlayback();
        }

        describeInput.setText("");
        if (leftAnimator != null) {
            leftAnimator.removeAllListeners();
            leftAnimator.cancel();
        }
        if (rightAnimator != null) {
            rightAnimator.removeAllListeners();
            rightAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmButton) {
            // Confirm continues only if checkNetwork returns false and the AI_VIDEO function is
            // not usage-limited.
            if (CommonUtils.checkNetwork()) return;
            // 检查是否有使用权限
            Context cur = (Context) android.support.v4.media.StringLogHelper.checkNotNull(AppInitializer.getCurrentActivity());
            PrefsHelper.getInstance();
            if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_VIDEO.id)) return;
            String text = describeInput.getText().toString().trim();
            // Empty text and text equal to the storyboard's current description skip the audit.
            // The dialog closes and the listener receives the text directly, which may be an empty
            // string.
            if (TextUtils.isEmpty(text)) {
                dismiss();
                if (listener != null) ((AdjustDescribeCallback) listener).onDescribeConfirmed(text);
                return;
            }
            if (text.equals(storyBoard.screenDescription)) {
                dismiss();
                if (listener != null) ((AdjustDescribeCallback) listener).onDescribeConfirmed(text);
                return;
            }
            // Audit type 14. The result's UI work goes through runOnUiThread. When show is true
            // the text was flagged, its risk words become a toast and the dialog stays open.
            // Otherwise the dialog closes and the listener gets the text.
            TextAuditPresenter.checkTextWithType(14, new WarnDialogHelper() {
                @Override
                public void reportEvent(String json, String result, boolean show, int code) {
                    Activity cur = AppInitializer.getCurrentActivity();
                    cur.runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(6, DialogAdjustPicDescribe.this));
                    if (show) {
                        WarnCheckEntity warnCheckEntity = (WarnCheckEntity) new JsonParser().parse(json, new TypeToken<WarnCheckEntity>() {
                        }.getType());
                        StringBuilder stringBuilder = new StringBuilder();
                        List<String> riskWords = warnCheckEntity.result.riskWords;
                        if (riskWords != null && riskWords.size() > 0) {
                            // Risk words are joined with no separator and empty entries are
                            // skipped. For example, ["a", "", "b"] gives the toast "ab".
                            for (String str : warnCheckEntity.result.riskWords) {
                                if (TextUtils.isEmpty(str)) continue;
                                stringBuilder.append(str);
                            }
                        }
                        ProtocolPopUtils.showToastOnUiThread(stringBuilder.toString());
                    } else {
                        cur.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                if (listener != null) ((AdjustDescribeCallback) listener).onDescribeConfirmed(text);
                            }
                        });
                    }
                }
            }, text);
        }
    }

    /**
     * Slides scrollText from 0 to minus its measured width. On end, a second animator moves it
     * from plus the width back to 0, and that animator's end listener calls this method again. For
     * a width of 300 the cycle is 0 to -300, then 300 to 0, repeating until dismiss removes the
     * listeners.
     */
    public final void startScrollAnimation() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(AppInitializer.getCurrentActivity());
        animatorHelper.targetView = scrollText;
        animatorHelper.interpolator = new LinearInterpolator();
        animatorHelper.listener = new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DialogAdjustPicDescribe dialog = DialogAdjustPicDescribe.this;
                AnimatorHelper animatorHelper = new AnimatorHelper();
                animatorHelper.init(AppInitializer.getCurrentActivity());
                animatorHelper.targetView = dialog.scrollText;
                animatorHelper.interpolator = new LinearInterpolator();
                animatorHelper.listener = new AdjustDescribeAnimListener(dialog);
                // The string concatenation and parseFloat only convert the int measured width to a
                // float.
                animatorHelper.addTranslationXAnimator(0, Float.parseFloat("" + dialog.scrollText.getMeasuredWidth()), 0.0F);
                dialog.rightAnimator = animatorHelper.playAnimators();
            }
        };
        animatorHelper.addTranslationXAnimator(0, 0.0F, -scrollText.getMeasuredWidth());
        leftAnimator = animatorHelper.playAnimators();
    }
}
