/*
 * Runs a timed loading screen. A main-thread Handler ticks a counter from 0 to 100, and each tick
 * updates a progress bar and a percent label. At 100 it sets MainActivity.vipPayPending, opens
 * MainActivity and finishes. inflateContentView builds the binding that initView reads, so it has
 * to run first. releaseResources cancels any pending tick, and the system back press is swallowed
 * for the whole screen.
 */
package com.fentedex.yijianchengpian.ui.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.MainActivity;

import loadbinding.GuideLoadBinding;

import views.ViewFinder;

public class GuideLoadActivity extends BaseBindActivity<BasePresenter> {
    public GuideLoadBinding binding;
    public Handler handler;
    public static final int INITIAL_PROGRESS = 0;
    public int progress = INITIAL_PROGRESS;
    public FunnelEventReporter statusHelper;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_guide_load, null, false);
        // 逐个查找布局中的控件，缺失时以资源名报错
        int id = R.id.activity_guide_load_printer_text;
        QuateTorPrinterEditText printerText = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.activity_guide_load_printer_text, view);
        if (printerText != null) {
            id = R.id.activity_guide_load_animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.activity_guide_load_animation_view, view);
            if (animationView != null) {
                id = R.id.activity_guide_load_progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.activity_guide_load_progress_bar, view);
                if (progressBar != null) {
                    id = R.id.activity_guide_load_percent_text;
                    TextView percentText = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_percent_text, view);
                    if (percentText != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new GuideLoadBinding(root, printerText, animationView, progressBar, percentText, 1);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void releaseResources() {
        // handler is null if initView never ran. A null token removes every queued tick, so no
        // late tick can start MainActivity after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        statusHelper = FunnelEventReporter.getInstance(this);
        statusHelper.reportFunnelEvent(6, FunnelEventReporter.eventKeyE);
        statusHelper.reportFunnelEvent(7, FunnelEventReporter.eventKeyL);
        statusHelper.reportFunnelEvent(6, FunnelEventReporter.eventKeyK);
        getWindow().setStatusBarColor(getColor(R.color.ai_theme_bg));
        getWindow().setNavigationBarColor(getColor(R.color.ai_theme_bg));
        // Ticks run on the main looper, so they can touch views directly.
        handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The first tick runs at once and shows 1%. Each following delay depends on the
                // new value: 80 ms below 85, 160 ms for 85 to 89, 1000 ms for 90 to 94 and 80 ms
                // for 95 to 99. So 100 arrives after about 84×80 + 5×160 + 5×1000 + 5×80 = 12920
                // ms.
                progress++;
                binding.progressBar.setProgress(progress);
                binding.percentText.setText(progress + "%");
                if (progress == 100) {
                    // 移除回调，防止重复执行
                    handler.removeCallbacks(this);
                    // The static flag is set before MainActivity is started. finish then removes
                    // this screen, so going back from MainActivity does not return here.
                    MainActivity.vipPayPending = true;
                    startActivity(new Intent(GuideLoadActivity.this, MainActivity.class));
                    finish();
                    return; // 退出当前回调
                }
                if (progress >= 85 && progress < 90) {
                    handler.postDelayed(this, 160);
                } else if (progress >= 90 && progress < 95) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.postDelayed(this, 80);
                }
            }
        };
        handler.post(runnable);
        // This callback is enabled from the start and consumes every back press, so the loading
        // screen cannot be left early.
        getOnBackPressedDispatcher().addCallback(new GuideLoadBackBlocker());
        binding.printerText.start();
    }
}
