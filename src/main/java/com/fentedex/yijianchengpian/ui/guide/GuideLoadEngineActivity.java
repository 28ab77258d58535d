/*
 * Plays a staged loading screen for six named model components, each shown as a spinner icon and a
 * label whose percent starts at 0. initView must run before initData, because it creates the
 * main-thread Handler and copies the six spinner views out of the binding. initData then fills the
 * labels, fades in each spinner and label pair through FadeInRunnable, and posts a
 * LoadProgressTicker. applyProgressPercent turns a raw progress count into a capped percent; at
 * 100 it stops that row's spinner and swaps in the finished icon. Back presses are swallowed.
 */
package com.fentedex.yijianchengpian.ui.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.yijianchengpian.R;

import java.math.BigDecimal;

import app.ui.binding.GuideLoadEngineBinding;

import app.guide.FadeInRunnable;
import app.guide.LoadProgressTicker;

import views.ViewFinder;

public class GuideLoadEngineActivity extends BaseBindActivity<BasePresenter> {
    public FunnelEventReporter statusHelper;
    public GuideLoadEngineBinding binding;
    public Handler handler;
    /**
     * These six fields are copies of binding.spinner1 to spinner6, assigned in initView. They stay
     * null until then, so the updateSpinnerLabel calls in initData depend on that call order.
     */
    public ImageView spinner1;
    public ImageView spinner2;
    public ImageView spinner3;
    public ImageView spinner4;
    public ImageView spinner5;
    public ImageView spinner6;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_guide_load_engine, null, false);
        // 逐个查找布局中的控件，缺失时以资源名报错
        int id = R.id.activity_guide_load_engine_spinner_view1;
        ImageView spinnerView1 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view1, view);
        if (spinnerView1 != null) {
            id = R.id.activity_guide_load_engine_spinner_view2;
            ImageView spinnerView2 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view2, view);
            if (spinnerView2 != null) {
                id = R.id.activity_guide_load_engine_spinner_view3;
                ImageView spinnerView3 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view3, view);
                if (spinnerView3 != null) {
                    id = R.id.activity_guide_load_engine_spinner_view4;
                    ImageView spinnerView4 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view4, view);
                    if (spinnerView4 != null) {
                        id = R.id.activity_guide_load_engine_spinner_view5;
                        ImageView spinnerView5 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view5, view);
                        if (spinnerView5 != null) {
                            id = R.id.activity_guide_load_engine_spinner_view6;
                            ImageView spinnerView6 = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_spinner_view6, view);
                            if (spinnerView6 != null) {
                                // The views at activity_guide_ai_start_image_view,
                                // activity_guide_left_anim and
                                // activity_guide_ai_start_online_remind_dot are only checked for
                                // presence. They are not passed to the binding.
                                id = R.id.activity_guide_ai_start_image_view;
                                if (ViewFinder.findChildViewById(R.id.activity_guide_ai_start_image_view, view) != null) {
                                    id = R.id.activity_guide_left_anim;
                                    if (ViewFinder.findChildViewById(R.id.activity_guide_left_anim, view) != null) {
                                        id = R.id.activity_guide_load_engine_label_view1;
                                        TextView labelView1 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view1, view);
                                        if (labelView1 != null) {
                                            id = R.id.activity_guide_load_engine_label_view2;
                                            TextView labelView2 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view2, view);
                                            if (labelView2 != null) {
                                                id = R.id.activity_guide_load_engine_label_view3;
                                                TextView labelView3 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view3, view);
                                                if (labelView3 != null) {
                                                    id = R.id.activity_guide_load_engine_label_view4;
                                                    TextView labelView4 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view4, view);
                                                    if (labelView4 != null) {
                                                        id = R.id.activity_guide_load_engine_label_view5;
                                                        TextView labelView5 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view5, view);
                                                        if (labelView5 != null) {
                                                            id = R.id.activity_guide_load_engine_label_view6;
                                                            TextView labelView6 = (TextView) ViewFinder.findChildViewById(R.id.activity_guide_load_engine_label_view6, view);
                                                            if (labelView6 != null) {
                                                                id = R.id.activity_guide_ai_start_online_remind_dot;
                                                                if (ViewFinder.findChildViewById(R.id.activity_guide_ai_start_online_remind_dot, view) != null) {
                                                                    // The layout root must be a ConstraintLayout, or
                                                                    // this cast throws ClassCastException.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new GuideLoadEngineBinding(root, spinnerView1, spinnerView2,
                                                                            spinnerView3, spinnerView4, spinnerView5, spinnerView6,
                                                                            labelView1, labelView2, labelView3, labelView4,
                                                                            labelView5, labelView6);
                                                                    return root;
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
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // Each label is formatted from R.string.all_0pct_1 with a component name and the starting
        // text 0%. The names are literal strings, not resources.
        binding.label1.setText(getString(R.string.all_0pct_1, "千亿参数神经网络语言模型", "0%"));
        binding.label2.setText(getString(R.string.all_0pct_1, "ControlNet精细化控制", "0%"));
        binding.label3.setText(getString(R.string.all_0pct_1, "VideoDiff动图视频扩散算法", "0%"));
        binding.label4.setText(getString(R.string.all_0pct_1, "Lora低秩自适应模型", "0%"));
        binding.label5.setText(getString(R.string.all_0pct_1, "RNN循环神经网络", "0%"));
        binding.label6.setText(getString(R.string.all_0pct_1, "思维链Adapter多模态", "0%"));
        // Each pair goes through runOnUiThread, which runs the FadeInRunnable at once because
        // initData is already on the main thread.
        updateSpinnerLabel(spinner1, binding.label1);
        updateSpinnerLabel(spinner2, binding.label2);
        updateSpinnerLabel(spinner3, binding.label3);
        updateSpinnerLabel(spinner4, binding.label4);
        updateSpinnerLabel(spinner5, binding.label5);
        updateSpinnerLabel(spinner6, binding.label6);
        // The ticker receives the activity itself and is posted to the main handler. If initView
        // had not run first, handler would be null and this post would throw NullPointerException.
        LoadProgressTicker runnable = new LoadProgressTicker(GuideLoadEngineActivity.this);
        handler.post(runnable);

    }

    @Override
    public final void releaseResources() {

    }

    /**
     * Starts this screen from any FragmentActivity with a plain intent that carries no extras.
     */
    public static void launch(FragmentActivity activity) {
        Intent intent = new Intent(activity, GuideLoadEngineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void initView() {
        statusHelper = FunnelEventReporter.getInstance(this);
        // Two funnel events are reported each time initView runs.
        statusHelper.reportFunnelEvent(5, FunnelEventReporter.eventKeyL);
        statusHelper.reportFunnelEvent(4, FunnelEventReporter.eventKeyK);
        getWindow().setStatusBarColor(getColor(R.color.ai_theme_bg));
        getWindow().setNavigationBarColor(getColor(R.color.ai_theme_bg));
        handler = new Handler(Looper.getMainLooper());
        spinner1 = binding.spinner1;
        spinner2 = binding.spinner2;
        spinner3 = binding.spinner3;
        spinner4 = binding.spinner4;
        spinner5 = binding.spinner5;
        spinner6 = binding.spinner6;
        // A single animation makes a full turn about the view's own centre (pivot 0.5, 0.5
        // relative to self). Each turn takes 1000 ms, and it repeats without end.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //匀速旋转
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // The same Animation object is started on all six spinners, so they share one timeline and
        // turn in step. applyProgressPercent clears it on a single view when that row completes.
        spinner1.startAnimation(rotateAnimation);
        spinner2.startAnimation(rotateAnimation);
        spinner3.startAnimation(rotateAnimation);
        spinner4.startAnimation(rotateAnimation);
        spinner5.startAnimation(rotateAnimation);
        spinner6.startAnimation(rotateAnimation);
        getOnBackPressedDispatcher().addCallback(new GuideLoadEngineBackBlocker());
    }


    /**
     * The pair is wrapped in a FadeInRunnable and run through runOnUiThread, so this method can
     * also be called from a background thread.
     */
    public final void updateSpinnerLabel(ImageView imageView, TextView labelTv) {
        runOnUiThread(new FadeInRunnable(imageView, labelTv));
    }

    // progress * 8 / processing，向下取整并封顶 100；满 100 时停止旋转并换成完成图标
    public static int applyProgressPercent(GuideLoadEngineActivity activity, int progress, int processing, ImageView imageView) {
        // The division keeps zero decimal places. Example: progress 10 with processing 3 gives 80
        // / 3 = 26.67, truncated to 26. Progress 13 with processing 1 gives 104, which swaps the
        // icon and returns 100.
        int percent = CommonUtils.toBigDecimal(progress)
                .multiply(CommonUtils.toBigDecimal(Integer.valueOf(8)))
                .divide(CommonUtils.toBigDecimal(Integer.valueOf(processing)), 0, BigDecimal.ROUND_DOWN)
                .intValue();
        // Because the test is >=, an exact 100 also triggers the completed state. The cap below
        // only changes values above 100.
        if (percent >= 100) {
            imageView.clearAnimation();
            imageView.setImageResource(R.mipmap.app_successbg);
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }
}
