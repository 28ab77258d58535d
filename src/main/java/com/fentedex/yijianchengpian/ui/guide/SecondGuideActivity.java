/*
 * Runs a four-page guide flow, showing GuideCheckFragment, GuideSelectFragment, AiGuideFragment
 * and GuideIntroFragment in one container with a page counter. The activity registers itself as
 * the static UserManage.indexCallback. onSelected records the page and, 500 ms later on a
 * main-thread Handler, runs BaseActivityCaseRunnable. Back steps to the previous page and is
 * swallowed on the first page, so a back press alone never leaves this screen. The static
 * registration is dropped in onDestroy.
 */
package com.fentedex.yijianchengpian.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.BaseActivityCaseRunnable;

import java.util.ArrayList;

import app.adapter.BaseMvpFragment;

import app.guide.AiGuideFragment;
import app.guide.GuideCheckFragment;
import app.guide.GuideIntroFragment;
import app.guide.GuideSelectFragment;

import app.callback.IndexCallback;

import app.ui.binding.QuateTorDragListenBinding;

import views.ViewFinder;

public class SecondGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    public QuateTorDragListenBinding binding;
    /**
     * Current position in pageClasses. It starts at 0 and is changed by onSelected and by back
     * presses.
     */
    public int pageIndex;
    public ArrayList<Class<? extends BaseMvpFragment<?>>> pageClasses;
    public Handler handler;
    public FunnelEventReporter statusHelper;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_guide, null, false);
        // 逐个查找布局中的控件，缺失时以资源名报错
        int id = R.id.activity_guide_ai_start_image_view;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.activity_guide_ai_start_image_view, view);
        if (backButton != null) {
            id = R.id.activity_guide_left_anim;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.activity_guide_left_anim, view);
            if (animationView != null) {
                id = R.id.activity_guide_ai_start_scroll_view;
                FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.activity_guide_ai_start_scroll_view, view);
                if (container != null) {
                    id = R.id.activity_second_draw_guide_page_counter;
                    TextView pageCounter = (TextView) ViewFinder.findChildViewById(R.id.activity_second_draw_guide_page_counter, view);
                    if (pageCounter != null) {
                        id = R.id.activity_guide_ai_start_online_remind_dot;
                        // The dot view is only required to exist; it is not stored in the binding.
                        if (ViewFinder.findChildViewById(R.id.activity_guide_ai_start_online_remind_dot, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new QuateTorDragListenBinding(root, backButton, animationView, container, pageCounter, 0);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, and only while it still points at this activity, so a
        // later registrant is left in place.
        if (UserManage.indexCallback == this) {
            UserManage.indexCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void initData() {
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(getColor(R.color.ai_theme_bg));
        getWindow().setNavigationBarColor(getColor(R.color.ai_theme_bg));
        statusHelper = FunnelEventReporter.getInstance(this);
        handler = new Handler(Looper.getMainLooper());
        pageClasses = new ArrayList<>();
        // Page 0 starts with the Lottie view gone and the back button invisible.
        binding.animationView.setVisibility(View.GONE);
        pageClasses.add(GuideCheckFragment.class);
        pageClasses.add(GuideSelectFragment.class);
        pageClasses.add(AiGuideFragment.class);
        pageClasses.add(GuideIntroFragment.class);
        binding.backButton.setVisibility(View.INVISIBLE);
        // The counter is formatted from pageIndex + 1 and the list size, so it starts from the
        // values 1 and 4.
        binding.pageCounter.setText(getString(R.string.all_01, String.valueOf((pageIndex + 1)), String.valueOf(pageClasses.size())));
        UserManage.indexCallback = this;
        // This callback stays enabled. On page 0 it does nothing, so back presses there are
        // consumed with no exit path.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (pageIndex > 0) {
                    pageIndex--;
                    showPage(pageClasses.get(pageIndex));
                    binding.pageCounter.setText(getString(R.string.all_01, String.valueOf((pageIndex + 1)), String.valueOf(pageClasses.size())));
                    // Reaching page 0 hides the back button and the Lottie view again. On other
                    // pages their visibility is left unchanged.
                    if (pageIndex == 0) {
                        binding.backButton.setVisibility(View.INVISIBLE);
                        binding.animationView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Reported once per initView, after the back callback is registered and before the first
        // page is shown.
        statusHelper.reportFunnelEvent(1, FunnelEventReporter.eventKeyE);
        showPage(pageClasses.get(0));
    }

    public final void showPage(Class<? extends BaseMvpFragment<?>> clazz) {
        Bundle bundle = new Bundle();
        // The container id is passed both as the target for addFragmentWithBundle and inside the
        // arguments under AI_GUIDE_CONTAINER_ID.
        bundle.putInt("AI_GUIDE_CONTAINER_ID", binding.container.getId());
        addFragmentWithBundle(getSupportFragmentManager(), clazz, binding.container.getId(), bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap is routed through the dispatcher, so it runs the same page-stepping logic as the
        // system back.
        if (v == binding.backButton) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onSelected(int selected) {
        // pageIndex changes at once. A back press during the 500 ms delay therefore steps back
        // from the newly selected page.
        pageIndex = selected;
        // After 500 ms, runs BaseActivityCaseRunnable with this activity, the selected index and
        // case 2.
        handler.postDelayed(new BaseActivityCaseRunnable(this, selected, 2), 500);
    }
}
