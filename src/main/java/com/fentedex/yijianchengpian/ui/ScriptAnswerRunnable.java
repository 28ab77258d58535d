/*
 * Applies an answer callback's outcome on the UI thread. It either reveals the start tips with the
 * built answer text and schedules a scroll to the bottom, or reports a start-video step. In both
 * cases it then moves the editor caret to the end of content.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

public final class ScriptAnswerRunnable implements Runnable {
    public final AiScriptAnswerActivity.AnswerListener owner;
    public final boolean showAnswer;
    /**
     * The builder is read only when run() executes, so text appended to it before then is included
     * in the tips.
     */
    public final StringBuilder builder;
    public final String questionId;
    public final String answerId;
    public final String content;
    public ScriptAnswerRunnable(AiScriptAnswerActivity.AnswerListener owner, boolean z, StringBuilder sb, String questionId, String answerId, String content) {
        this.owner = owner;
        this.showAnswer = z;
        this.builder = sb;
        this.questionId = questionId;
        this.answerId = answerId;
        this.content = content;
    }
    @Override
    public void run() {
        AiScriptAnswerActivity.AnswerListener owner = this.owner;
        boolean showAnswer = this.showAnswer;
        StringBuilder builder = this.builder;
        String questionId = this.questionId;

        String answerId = this.answerId;
        String content = this.content;
        if (showAnswer) {
            owner.activity.binding.startTipsLayout.setVisibility(View.VISIBLE);
            owner.activity.binding.startTipsTv.setText(builder.toString());
            owner.activity.binding.tipsGroup.setVisibility(View.VISIBLE);
            owner.activity.handler.postDelayed(new ScrollToBottomTask(owner), 300L);
            // A shown answer is reported as type 2 with an empty extra; the other branch reports
            // type 1 with "startBornVideo".
            owner.activity.reportTask(2, questionId, answerId, "");
        } else {
            owner.activity.reportTask(1, questionId, answerId, "startBornVideo");
        }
        // Expects content's length to fit within the edit text's current text, since setSelection
        // throws for an index past its end.
        owner.activity.printerEditText.setSelection(content.length());
    }
}
