/*
 * Runnable that scrolls the activity's outer NestedScrollView to its bottom when run; 130 is
 * View.FOCUS_DOWN.
 */
package com.fentedex.yijianchengpian.ui;

public final class ScrollToBottomDelayTask implements Runnable {
    public final AiScriptAnswerActivity activity;

    public ScrollToBottomDelayTask(AiScriptAnswerActivity aiScriptAnswerActivity) {
        this.activity = aiScriptAnswerActivity;
    }

    @Override
    public final void run() {
        this.activity.binding.scrollView.fullScroll(130);
    }
}
