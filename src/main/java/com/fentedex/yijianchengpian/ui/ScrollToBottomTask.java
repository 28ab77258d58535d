/*
 * Runnable that scrolls the activity's outer scroll view to its bottom. It can be built from the
 * activity itself or from an AnswerListener, in which case it uses that listener's activity field.
 */
package com.fentedex.yijianchengpian.ui;

public final class ScrollToBottomTask implements Runnable {
    public final AiScriptAnswerActivity activity;

    public ScrollToBottomTask(AiScriptAnswerActivity aiScriptAnswerActivity) {
        this.activity = aiScriptAnswerActivity;
    }

    public ScrollToBottomTask(AiScriptAnswerActivity.AnswerListener host) {
        this(host.activity);
    }

    @Override
    public final void run() {
        this.activity.binding.scrollView.fullScroll(130);
    }
}
