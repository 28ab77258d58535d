/*
 * Collects a text description, sends non-empty text for audit through TextAuditPresenter and
 * reports the outcome. On submit, a usage-limit check can stop everything; empty text skips the
 * audit and goes straight to the listener, and other text is audited with type 14. The audit
 * callback parses the returned JSON into a WarnCheckEntity and hands the result to the UI thread,
 * either by posting on the error view or through runOnUiThread on the current activity. dismiss()
 * stops the preview video for media type 2 and clears the input.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.PostedActionRunnable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.callback.WarnDialogHelper;
import describe.DescribeCallback;
import app.init.AppInitializer;
import json.JsonParser;
import app.model.VideoTab;
import app.audio.sink.DispatchRunnable;

import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCreateDynamicDescribe extends BasePopupWindow implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public TextView errorText, titleView;
    public final Context context;
    public ImageView closeView, coverImage;
    public CardView inputCard;
    public EditText describeInput;
    public VideoView previewVideo;
    public QuateTorPointsView loadingPoints;
    /**
     * Read only in dismiss(), where the value 2 makes it stop the preview VideoView's playback.
     */
    public int mediaType;
    public QuateTorCircleBallLoadWidget loadingWidget;
    public LinearLayoutCompat submitButton;
    public OnDescribeListener listener;

    public PopCreateDynamicDescribe(Context context) {
        super(context);
        setContentView(q());
        this.context = context;
        setBackgroundColor(context.getColor(R.color.popup_mask_bg_medium));
        // Outside taps and back presses do not close it; the close button and an empty submit are
        // the in-panel ways to dismiss.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onViewCreated(View view) {
        inputCard = view.findViewById(R.id.inputCard);
        closeView = view.findViewById(R.id.closeBgmSelectorImg);
        coverImage = view.findViewById(R.id.coverImage);
        describeInput = view.findViewById(R.id.describeInput);
        titleView = view.findViewById(R.id.pop_title_text);
        previewVideo = view.findViewById(R.id.videoPreviewView);
        loadingWidget = view.findViewById(R.id.circleBallLoadingWidget);
        submitButton = view.findViewById(R.id.confirmLayout);
        loadingPoints = view.findViewById(R.id.loadingPointsView);
        errorText = view.findViewById(R.id.tv_correct);

        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Focus goes to the description field once the window has been asked to show.
        describeInput.requestFocus();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (mediaType == 2) {
            previewVideo.stopPlayback();
        }
        // The input is cleared on every dismissal, so reopening starts with an empty field.
        describeInput.setText("");
    }

    @Override
    public final void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == submitButton) {
            // 内容安全审查
            Context activity = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
            PrefsHelper.getInstance();
            // When FuncPermUtil reports the AI_IMG_VIDEO function as limited, the tap returns with
            // the popup still open and no audit.
            if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id)) {
                return;
            }

            String content = describeInput.getText().toString().trim();
            // The input is trimmed first, so whitespace-only text counts as empty and is delivered
            // as an empty string without an audit; the listener, if set, must be a
            // DescribeCallback.
            if (TextUtils.isEmpty(content)) {
                dismiss();
                if (listener != null) ((DescribeCallback) listener).onDescribe(content);
                return;
            }
            TextAuditPresenter.checkTextWithType(14, new InputCallback(this) {
                @Override
                public final void reportEvent(String aiMsgType, String funcModelName, boolean isSuccess, int funcUseNums) {
                    if (isSuccess) {
                        // aiMsgType carries the audit response JSON here, and WarnCheckTypeToken
                        // supplies the WarnCheckEntity type for parsing it. A null entity or a
                        // missing result posts a task on errorText instead.
                        WarnCheckEntity warnCheckEntity = new JsonParser().fromJson(aiMsgType, new WarnCheckTypeToken().getType());
                        final StringBuilder warningBuilder = new StringBuilder();
                        if (warnCheckEntity == null || warnCheckEntity.result == null) {
                            errorText.post(new PostedActionRunnable(12, this));
                        } else {
                            if (warnCheckEntity.result.riskWords != null && warnCheckEntity.result.riskWords.size() > 0) {
                                // Non-empty risk words are joined with no separator, so ["ab", "",
                                // "c"] gives "abc". With no risk words, the message is empty but
                                // is still dispatched.
                                for (String warningWord : warnCheckEntity.result.riskWords) {
                                    if (TextUtils.isEmpty(warningWord)) continue;
                                    warningBuilder.append(warningWord);
                                }
                            }
                            String warningMessage = warningBuilder.toString();
                            Activity activity = AppInitializer.getCurrentActivity();
                            activity.runOnUiThread(new DispatchRunnable(
                                    activity, 4, warningMessage));
                        }
                    } else {
                        // On an unsuccessful audit, the runnable gets this callback and the
                        // submitted text instead of the activity and a warning message.
                        Activity activity = AppInitializer.getCurrentActivity();
                        activity.runOnUiThread(new DispatchRunnable(
                                this, 5, content));
                    }
                }
            }, content);
        }
    }

    public interface OnDescribeListener {
    }

    /** Text-audit callback of this popup; DispatchRunnable reaches the popup through outer. */
    public abstract static class InputCallback extends WarnDialogHelper {
        public final PopCreateDynamicDescribe outer;

        public InputCallback(PopCreateDynamicDescribe outer) {
            this.outer = outer;
        }
    }

    public final View q() {
        return createPopupById(R.layout.lt_create_dynamic_describe_dialog);
    }
}
