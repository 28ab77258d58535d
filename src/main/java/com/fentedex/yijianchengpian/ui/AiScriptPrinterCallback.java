/*
 * Reacts to the printer widget finishing its typing. Unless the scroll-down hint is visible, both
 * the outer and the script scroll views jump to the bottom (130 is View.FOCUS_DOWN). The cursor
 * then moves past the last character and the editor becomes read-only. Nothing happens when
 * printing starts.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

public final class AiScriptPrinterCallback implements QuateTorPrinterEditText.PrintEndListener {
    public final AiScriptAnswerActivity activity;

    public AiScriptPrinterCallback(AiScriptAnswerActivity aiScriptAnswerActivity) {
        this.activity = aiScriptAnswerActivity;
    }

    @Override
    public final void onPrintEnd() {
        if (this.activity.binding.scrollDownIv.getVisibility() == View.GONE) {
            this.activity.binding.scrollView.fullScroll(130);
            this.activity.binding.scriptScrollView.fullScroll(130);
        }
        AiScriptAnswerActivity aiScriptAnswerActivity = this.activity;
        aiScriptAnswerActivity.printerEditText.setSelection(aiScriptAnswerActivity.getScriptContent().length());
        this.activity.printerEditText.setEnabled(false);
    }

    @Override
    public final void onPrintStart() {
    }
}
