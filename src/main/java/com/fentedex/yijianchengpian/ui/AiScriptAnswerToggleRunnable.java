package com.fentedex.yijianchengpian.ui;

import android.text.Editable;

import androidx.core.content.ContextCompat;

import com.fentedex.yijianchengpian.R;

/**
 * Switches the script page between editing (visible is true) and preview.
 */
public final class AiScriptAnswerToggleRunnable implements Runnable {
    public final AiScriptAnswerActivity activity;
    public final boolean visible;

    public AiScriptAnswerToggleRunnable(AiScriptAnswerActivity aiScriptAnswerActivity, boolean visible) {
        this.activity = aiScriptAnswerActivity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        AiScriptAnswerActivity activity = this.activity;
        boolean visible = this.visible;
        // The bottom layout is shown in both modes.
        activity.binding.layoutBottom.setVisibility(0);
        activity.countVisible = visible;
        activity.binding.etScript.setEnabled(visible);
        activity.binding.chatToolBar.setToolVisible(visible);
        if (visible) {
            activity.binding.layoutEdit.setVisibility(0);
            // When editing starts, the cursor moves to the end of the script.
            activity.binding.etScript.setSelection(activity.getScriptContent().length());
            activity.binding.layoutEditTools.setVisibility(0);
            activity.binding.layoutWordCount.setVisibility(0);
            activity.binding.layoutFeedback.setVisibility(0);
            activity.binding.layoutPreview.setVisibility(8);
            // State 0 shows both icons unpressed, 1 shows only a pressed like, and 2 shows only a
            // pressed dislike. Other values leave the icons as they are.
            int i = activity.feedbackState;
            if (i == 0) {
                activity.binding.ivDislike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.ivLike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.ivDislike.setVisibility(0);
                activity.binding.ivLike.setVisibility(0);
            } else if (i == 1) {
                activity.binding.ivDislike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.ivDislike.setVisibility(8);
                activity.binding.ivLike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like_pressed));
                activity.binding.ivLike.setVisibility(0);
            } else if (i == 2) {
                activity.binding.ivDislike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike_pressed));
                activity.binding.ivLike.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.ivLike.setVisibility(8);
                activity.binding.ivDislike.setVisibility(0);
            }
        } else {
            activity.binding.layoutEdit.setVisibility(8);
            activity.binding.layoutEditTools.setVisibility(8);
            activity.binding.layoutWordCount.setVisibility(8);
            activity.binding.layoutPreview.setVisibility(0);
            activity.binding.layoutBottom.setVisibility(0);
        }
        // Null text is counted as an empty script.
        Editable text = activity.binding.etScript.getText();
        activity.updateCaptionCount(text == null ? "" : text.toString());
    }
}
