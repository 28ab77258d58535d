/*
 * Clickable span for the second link of a SpanTextBuilder. A tap opens ProtocolWebActivity with
 * this link's URL and the builder's second text as the title, and the link is drawn without an
 * underline.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentedex.baselib.ui.ProtocolWebActivity;

public final class SecondLinkSpan extends ClickableSpan {

    public final SpanTextBuilder owner;
    public final String url;

    public SecondLinkSpan(SpanTextBuilder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The title is read from the owner at click time, so later changes to secondText are used.
        // When both corner brackets are present, the first and last chars are dropped, e.g. 《隐私政策》
        // becomes 隐私政策.
        String title = owner.secondText;
        if (title.contains("《") && title.contains("》")) {
            title = title.substring(1, owner.secondText.length() - 1);
        }
        Context context = owner.context;
        Intent intent = new Intent(context, ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", title);
        intent.putExtra("PROTOCOL_URL", url);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 去除下划线
    }
}
