/*
 * Switches the script answer page between its editable result view and its tips view, with visible
 * choosing which. The flag is stored in countVisible and also decides whether the script editor is
 * enabled and the toolbar tools are shown. In the visible state the feedback icons are drawn from
 * feedbackState. In both states the caption count is refreshed from the editor's current text.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import android.text.Editable;

import androidx.core.content.ContextCompat;

import com.fentedex.yijianchengpian.R;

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
        // generateControlLayout is shown on both paths, including the one that hides the other
        // result controls.
        activity.binding.generateControlLayout.setVisibility(View.VISIBLE);
        activity.countVisible = visible;
        activity.binding.scriptEditText.setEnabled(visible);
        activity.binding.toolbar.setToolVisible(visible);
        if (visible) {
            activity.binding.simplifyLayout.setVisibility(View.VISIBLE);
            // Moves the cursor to the end of the script, using the length of getScriptContent as
            // the offset.
            activity.binding.scriptEditText.setSelection(activity.getScriptContent().length());
            activity.binding.regenerateLayout.setVisibility(View.VISIBLE);
            activity.binding.wordCountTv.setVisibility(View.VISIBLE);
            activity.binding.contentGroup.setVisibility(View.VISIBLE);
            activity.binding.tipsGroup.setVisibility(View.GONE);
            // feedbackState 0 shows both icons unpressed, 1 shows only the pressed like icon, and
            // 2 shows only the pressed dislike icon. Any other value leaves the icons as they
            // were.
            int i = activity.feedbackState;
            if (i == 0) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.dislikeIv.setVisibility(View.VISIBLE);
                activity.binding.likeIv.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike));
                activity.binding.dislikeIv.setVisibility(View.GONE);
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like_pressed));
                activity.binding.likeIv.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                activity.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_dislike_pressed));
                activity.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_video_convert_result_like));
                activity.binding.likeIv.setVisibility(View.GONE);
                activity.binding.dislikeIv.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding leaves contentGroup and the feedback icons in whatever state they already
            // had.
            activity.binding.simplifyLayout.setVisibility(View.GONE);
            activity.binding.regenerateLayout.setVisibility(View.GONE);
            activity.binding.wordCountTv.setVisibility(View.GONE);
            activity.binding.tipsGroup.setVisibility(View.VISIBLE);
            activity.binding.generateControlLayout.setVisibility(View.VISIBLE);
        }
        // getText can return null, so an empty string is passed to updateCaptionCount instead.
        Editable text = activity.binding.scriptEditText.getText();
        activity.updateCaptionCount(text == null ? "" : text.toString());
    }
}
