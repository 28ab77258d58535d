/*
 * Base for clickable spans that keep the standard link colour but draw no underline; subclasses
 * supply onClick.
 */
package com.fentedex.baselib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 禁用下划线
    }
}
