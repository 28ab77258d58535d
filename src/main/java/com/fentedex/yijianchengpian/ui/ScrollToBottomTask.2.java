package com.fentedex.yijianchengpian.ui;

import android.widget.ScrollView;

public final class ScrollToBottomTask implements Runnable {
    public final AiScriptAnswerActivity.ScrollHost host;

    public ScrollToBottomTask(AiScriptAnswerActivity.ScrollHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // FOCUS_DOWN jumps to the very end of the content rather than scrolling one page.
        host.getActivity().binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
