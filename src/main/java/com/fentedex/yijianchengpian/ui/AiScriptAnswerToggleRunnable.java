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
        activity.binding.generateControlLayout.setVisibility(0);
        activity.countVisible = visible;
        activity.binding.scriptEditText.setEnabled(visible);
        activity.binding.toolbar.setToolVisible(visible);
        if (visible) {
            activity.binding.simplifyLayout.setVisibility(0);
            // When editing starts, the cursor moves to the end of the script.
            activity.binding.scriptEditText.setSelection(activity.getScriptContent().length());
            activity.binding.regenerateLayout.setVisibility(0);
            activity.binding.wordCountTv.setVisibility(0);
            activity.binding.contentGroup.setVisibility(0);
            activity.binding.tipsGroup.setVisibility(8);
            // State 0 shows both icons unpressed, 1 shows only a pressed like, and 2 shows only a
            // pressed dislike. Other values leave the icons as they are.
            int i = activity.feedbackState;
            if (i == 0) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.dislikeIv.setVisibility(0);
                activity.binding.likeIv.setVisibility(0);
            } else if (i == 1) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.dislikeIv.setVisibility(8);
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like_pressed));
                activity.binding.likeIv.setVisibility(0);
            } else if (i == 2) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike_pressed));
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.likeIv.setVisibility(8);
                activity.binding.dislikeIv.setVisibility(0);
            }
        } else {
            activity.binding.simplifyLayout.setVisibility(8);
            activity.binding.regenerateLayout.setVisibility(8);
            activity.binding.wordCountTv.setVisibility(8);
            activity.binding.tipsGroup.setVisibility(0);
            activity.binding.generateControlLayout.setVisibility(0);
        }
        // Null text is counted as an empty script.
        Editable text = activity.binding.scriptEditText.getText();
        activity.updateCaptionCount(text == null ? "" : text.toString());
    }
}
