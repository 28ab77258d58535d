/*
 * Builds a SpannableString around text and two key substrings, firstText and secondText, and
 * displays it in targetView. Callers set the public fields directly and call setText before any
 * styling, because setText replaces the spannable and drops earlier spans. They then apply links,
 * bold, colour or size, and call show last. Each styling method finds the key texts with indexOf,
 * so only their first occurrence is marked.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.fentedex.baselib.R;

/**
 * TextView富文本处理
 */
public final class SpanTextBuilder {
    public String text;
    /**
     * setLinks and applySize need both key texts to occur in text, because a missing one gives
     * index -1 and setSpan rejects it.
     */
    public String firstText, secondText;

    /**
     * Used by setLinks for the highlight colour and by the link spans to start the activity.
     */
    public Context context;
    public SpannableString spannable = new SpannableString("");

    // 显示内容
    public TextView targetView;

    /**
     * 设置普通文本内容
     */
    public void setText(String text) {
        this.text = text;
        this.spannable = new SpannableString(text);
    }

    /**
     * 设置富文本链接
     *
     * @param firstLink  首个链接URL
     * @param secondLink 次个链接URL
     */
    public void setLinks(String firstLink, String secondLink) {
        if (firstText.isEmpty() || secondText.isEmpty()) {
            throw new IllegalArgumentException("文本为空串");
        }
        // Replaces the tap highlight with this colour resource. LinkMovementMethod, set below, is
        // what routes taps to the clickable spans.
        targetView.setHighlightColor(context.getColor(R.color.color_trans_0));

        // 创建链接点击事件
        FirstLinkSpan firstLinkSpan = new FirstLinkSpan(this, firstLink);
        SecondLinkSpan secondLinkSpan = new SecondLinkSpan(this, secondLink);

        // 配置链接效果
        targetView.setMovementMethod(LinkMovementMethod.getInstance());

        // 应用点击事件
        int firstIndex = text.indexOf(firstText);
        int secondIndex = text.indexOf(secondText);

        // Example: in 请阅读《用户协议》和《隐私政策》 with firstText 《用户协议》, firstIndex is 3 and the span covers
        // chars 3 to 9.
        spannable.setSpan(firstLinkSpan, firstIndex, firstIndex + firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondLinkSpan, secondIndex, secondIndex + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 将处理后的内容设置到指定TextView
     */
    public void show() {
        if (targetView == null) {
            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
        }
        targetView.setText(spannable);
    }

    /**
     * 关键文本设置粗体显示
     */
    public void applyBold() {
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        int firstIndex = text.indexOf(firstText);
        // Unlike applySize, a missing key text leaves the spannable unchanged.
        if (firstIndex == -1) {
            return;
        }
        spannable.setSpan(span, firstIndex, firstIndex + firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 关键文本设置高亮显示
     *
     * @param highlightColor 高亮颜色
     */
    public void applyColor(int highlightColor) {
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        int firstIndex = text.indexOf(firstText);
        if (firstIndex == -1) {
            return;
        }
        spannable.setSpan(span, firstIndex, firstIndex + firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 照两个关键文本设置相同高亮显示
     *
     * @param highlightColor 高亮颜色
     */
    public void applyColorToBoth(int highlightColor) {
        ForegroundColorSpan span1 = new ForegroundColorSpan(highlightColor);
        // Two span instances are needed because attaching the same span object a second time only
        // moves it.
        ForegroundColorSpan span2 = new ForegroundColorSpan(highlightColor);

        int firstIndex = text.indexOf(firstText);
        int secondIndex = text.indexOf(secondText);

        // Colours both texts or neither; if either is missing, nothing is marked.
        if (firstIndex != -1 && secondIndex != -1) {
            spannable.setSpan(span1, firstIndex, firstIndex + firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span2, secondIndex, secondIndex + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置关键文本绝对字体大小
     *
     * @param pixelSize  字体大小（dp）
     * @param isAllPixel 是否重设置两个文本
     */
    public void applySize(int pixelSize, boolean isAllPixel) {
        // The true flag makes pixelSize a dp value, e.g. 16 gives 16dp scaled by screen density.
        AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(pixelSize, true); // 第二个参数表示是否按 dp 计算

        int firstIndex = text.indexOf(firstText);
        spannable.setSpan(firstSizeSpan, firstIndex, firstIndex + firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second key text is resized only when isAllPixel is true. Neither index is checked,
        // so both texts must occur in text.
        if (isAllPixel) {
            AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(pixelSize, true); // 第二个参数表示是否按 dp 计算
            int secondIndex = text.indexOf(secondText);
            spannable.setSpan(secondSizeSpan, secondIndex, secondIndex + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
