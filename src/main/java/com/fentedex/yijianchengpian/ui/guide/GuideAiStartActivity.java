/*
 * AI opening screen that plays four printer text views one after another, then reveals the content
 * with a scroll and a fade-in. initView reports two funnel events, lists the printers in play
 * order and calls startPrint(0). Each printer's end callback schedules the next printer on the
 * main-thread handler, and the last one triggers the reveal. A tap on the title text opens
 * GuideLoadActivity and closes this screen, and AiStartBackCallback swallows back presses.
 */
package com.fentedex.yijianchengpian.ui.guide;

import com.fentedex.yijianchengpian.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResultArgCaseRunnable;

import app.ui.binding.EditorBinding;
import views.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

import java.util.ArrayList;

/**
 * AI 开场引导页面，依次播放多段文字打印动画，结束后显示进入按钮。
 */

public class GuideAiStartActivity extends BaseBindActivity<BasePresenter> {
    public static final int initialState = 0;
    /**
     * Set by inflateContentView; every later step reads its views through it.
     */
    public EditorBinding binding;
    /**
     * Raw list of the four printers in play order. Elements are cast back to QuateTorPrinterEditText
     * on use.
     */
    public ArrayList printers;
    /**
     * Main-looper handler that paces the printers: 1500 ms before the first and 200 ms between the
     * later ones.
     */
    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public final View inflateContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_guide_ai_start, null, false);
        // i holds the current lookup id, so the exception names the first missing view.
        int i = R.id.activity_guide_ai_start_quate_tor_printer_edit_text;
        QuateTorPrinterEditText quateTorPrinterEditText = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_quate_tor_printer_edit_text, inflate);
        if (quateTorPrinterEditText != null) {
            i = R.id.activity_guide_ai_start_input_text;
            QuateTorPrinterEditText inputText = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_input_text, inflate);
            if (inputText != null) {
                i = R.id.activity_guide_ai_start_quate_tor_printer_edit_text3;
                QuateTorPrinterEditText quateTorPrinterEditText3 = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_quate_tor_printer_edit_text3, inflate);
                if (quateTorPrinterEditText3 != null) {
                    i = R.id.activity_guide_ai_start_quate_tor_printer_edit_text4;
                    QuateTorPrinterEditText quateTorPrinterEditText4 = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_quate_tor_printer_edit_text4, inflate);
                    if (quateTorPrinterEditText4 != null) {
                        i = R.id.ll_loading;
                        ConstraintLayout constraintLayout = ViewFinder.findChildViewById(R.id.ll_loading, inflate);
                        if (constraintLayout != null) {
                            i = R.id.activity_guide_ai_start_image_view;
                            ImageView imageView = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_image_view, inflate);
                            if (imageView != null) {
                                i = R.id.activity_guide_left_image;
                                LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.activity_guide_left_image, inflate);
                                if (lottieAnimationView != null) {
                                    i = R.id.activity_guide_left_anim;
                                    LottieAnimationView overlayImg = ViewFinder.findChildViewById(R.id.activity_guide_left_anim, inflate);
                                    if (overlayImg != null) {
                                        i = R.id.activity_guide_ai_start_scroll_view;
                                        ScrollView scrollView = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_scroll_view, inflate);
                                        if (scrollView != null) {
                                            i = R.id.activity_guide_ai_start_text_image_title;
                                            TextView textImageTitle = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_text_image_title, inflate);
                                            if (textImageTitle != null) {
                                                i = R.id.activity_guide_ai_start_online_remind_dot;
                                                View onlineRemindDot = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_online_remind_dot, inflate);
                                                if (onlineRemindDot != null) {
                                                    // Eleven lookups must succeed; onlineRemindDot is
                                                    // required but not passed to the binding.
                                                    binding = new EditorBinding((ConstraintLayout) inflate, quateTorPrinterEditText, inputText, quateTorPrinterEditText3, quateTorPrinterEditText4, constraintLayout, imageView, lottieAnimationView, overlayImg, scrollView, textImageTitle);
                                                    return (ConstraintLayout) inflate;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        FunnelEventReporter acquire = FunnelEventReporter.getInstance(this);
        // Both funnel events are reported before any printing starts.
        acquire.reportFunnelEvent(6, FunnelEventReporter.aiStartEventKey);
        acquire.reportFunnelEvent(5, FunnelEventReporter.aiStartPrintEventKey);
        handler = new Handler(Looper.getMainLooper());
        printers = new ArrayList();
        // List order is play order: imageView10, centerInput, rightInput, bottomInput. startPrint
        // walks it by index.
        printers.add(binding.imageView10);
        printers.add(binding.centerInput);
        printers.add(binding.rightInput);
        printers.add(binding.bottomInput);
        startPrint(0);

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        AiStartBackCallback aiStartBackCallback = new AiStartBackCallback();
        // Registering AiStartBackCallback makes back presses do nothing on this screen.
        onBackPressedDispatcher.addCallback(aiStartBackCallback);
    }

    /**
     * 启动打印机输入动画的方法
     *
     * @param index 打印机列表中的索引位置
     */
    public final void startPrint(int index) {
        ((QuateTorPrinterEditText) printers.get(index)).setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                // index is captured by this listener, so each printer's callback knows its own
                // position. With four printers, the ends at 0, 1 and 2 post the next start after
                // 200 ms, and the end at 3 runs the reveal.
                @Override
                public final void onPrintEnd() {
                    // The reveal first scrolls to 558 dp converted to pixels, then fades the
                    // content in.
                    if (index < printers.size() - 1) {
                        // Posting through the handler, rather than calling startPrint directly,
                        // leaves a 200 ms gap and lets the current callback return first.
                        handler.postDelayed(() -> startPrint(index + 1), 200);
                    } else {
                        // 上滑
                        ((ScrollView) binding.scrollView).smoothScrollTo(0, ViewSizeUtils.dpToPx(558));
                        // 淡入显示
                        Animation animation = new AlphaAnimation(0, 1);
                        // Fades contentLayout from alpha 0 to 1 over 1500 ms; setFillAfter keeps
                        // it fully opaque after the animation ends.
                        animation.setDuration(1500);
                        animation.setFillAfter(true);
                        // The view becomes visible just before the animation starts, so it appears
                        // from transparent.
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.contentLayout.startAnimation(animation);
                    }
                }

                @Override
                public final void onPrintStart() {

                }
            });

        // The first printer is not started here: a runnable is posted with a 1500 ms delay and
        // given this activity and the printer. Later printers start at once, because their 200 ms
        // gap has already passed.
        if (index == 0) {
            handler.postDelayed(new ResultArgCaseRunnable(this, 10, (QuateTorPrinterEditText) printers.get(index)), 1500);
        } else {
            ((QuateTorPrinterEditText) printers.get(index)).startPrinting();

        }
        // The title click is wired on every step, starting with the first, so the title responds
        // before the fade-in; repeating the call only sets the same listener again.
        binding.titleText.setOnClickListener(this);

    }

    @Override
    public final void initListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Opening GuideLoadActivity and finishing keeps this screen out of the back stack.
        if (view == binding.titleText) {
            startActivity(new Intent(this, GuideLoadActivity.class));
            finish();
        }
    }

}
