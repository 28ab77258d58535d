/*
 * Keeps a reference to AiScriptAnswerActivity for the original-context popup listener and adds no
 * handler methods itself.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.pop.PopOriginalContextTool;

public final class OriginalContextCallback implements PopOriginalContextTool.OriginalContextListener {

    public final AiScriptAnswerActivity activity;

    public OriginalContextCallback(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }
}
