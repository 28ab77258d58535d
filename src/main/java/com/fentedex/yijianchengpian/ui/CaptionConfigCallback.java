/*
 * Holds the AiScriptAnswerActivity for caption-config popup events and declares no handler methods
 * of its own.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.pop.PopCaptionConfig;

public final class CaptionConfigCallback implements PopCaptionConfig.OnCaptionConfigListener {

    public final AiScriptAnswerActivity activity;

    public CaptionConfigCallback(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }
}
