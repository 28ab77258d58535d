/*
 * Runs a three-page guide in which each page is a fragment class shown in one frame container,
 * with a page counter, a back arrow and an animation view above it. inflateContentView builds the
 * binding that initData and initView then read, so it has to run before them. initView lists the
 * pages, registers the activity as UserManage.indexCallback and shows page one. onSelected later
 * records the page index and posts delayed work, and the back callback steps the index down one
 * page at a time. On the first page, back only finishes the activity when pressed twice within two
 * seconds.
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
import androidx.activity.UiCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ValueCaseRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ActivityHelper;
import com.fentedex.yijianchengpian.R;

import java.util.ArrayList;

import bindings.SecondImageToVideoGuideBinding;
import app.callback.IndexCallback;
import app.guide.AiVideoFragment2;
import app.guide.GuideCheckFragment;
import app.guide.GuideIntroFragment2;
import app.adapter.BaseMvpFragment;
import views.ViewFinder;

public class SecondImageToVideoGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Fragment classes in page order. currentIndex is a position in this list, and the counter's
     * total is its size, which is 3 after initView.
     */
    public ArrayList pageClasses;
    /**
     * Starts at 0, the first page. onSelected sets it and back presses decrement it.
     */
    public int currentIndex;

    public Handler handler;

    public SecondImageToVideoGuideBinding binding;
    public final void setupExtras() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_image_to_video_guide, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.activity_guide_ai_start_image_view;
        ImageView ivBack = (ImageView) ViewFinder.findById(R.id.activity_guide_ai_start_image_view, view);
        if (ivBack != null) {
            id = R.id.activity_guide_left_anim;
            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findById(R.id.activity_guide_left_anim, view);
            if (lottieView != null) {
                id = R.id.activity_guide_ai_start_scroll_view;
                FrameLayout flContainer = (FrameLayout) ViewFinder.findById(R.id.activity_guide_ai_start_scroll_view, view);
                if (flContainer != null) {
                    id = R.id.activity_second_draw_guide_page_counter;
                    TextView tvIndex = (TextView) ViewFinder.findById(R.id.activity_second_draw_guide_page_counter, view);
                    if (tvIndex != null) {
                        id = R.id.activity_guide_ai_start_online_remind_dot;
                        // This dot must exist, but it is not kept in the binding.
                        if (ViewFinder.findById(R.id.activity_guide_ai_start_online_remind_dot, view) != null) {
                            // The inflated root must be a ConstraintLayout or the cast throws.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new SecondImageToVideoGuideBinding(root, ivBack, lottieView, flContainer, tvIndex);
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
    public final void initData() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public final void initView() {
        ActivityHelper.init(this);
        handler = new Handler(Looper.getMainLooper());
        pageClasses = new ArrayList();

        binding.lottieView.setVisibility(View.GONE);

        pageClasses.add(GuideCheckFragment.class);
        pageClasses.add(AiVideoFragment2.class);
        pageClasses.add(GuideIntroFragment2.class);

        binding.ivBack.setVisibility(View.INVISIBLE);
        // The counter starts as page 1 of the list size, so string_index_num gets "1" and "3".
        binding.tvIndex.setText(getString(R.string.string_index_num, String.valueOf(1), String.valueOf(pageClasses.size())));

        // Registered after pageClasses exists. onDestroy removes it only if it still points here.
        UserManage.indexCallback = this;

        // 使用 OnBackPressedDispatcher 处理返回
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Zero until the first press on page one, so that first press always takes the delay
            // branch rather than finishing.
            public long lastBackPressTime;

            @Override
            public final void handleOnBackPressed() {
                // Example: on page 3 (index 2), a press moves to index 1, shows "2" of "3" and
                // keeps the animation visible. A second press reaches index 0 and hides both the
                // back arrow and the animation.
                if (currentIndex > 0) {
                    currentIndex--;
                    switchToPage((Class) pageClasses.get(currentIndex));
                    binding.tvIndex.setText(getString(R.string.string_index_num, String.valueOf(currentIndex + 1), String.valueOf(pageClasses.size())));
                    if(currentIndex == 0){
                        binding.ivBack.setVisibility(View.INVISIBLE);
                        binding.lottieView.setVisibility(View.GONE);
                    } else {
                        binding.lottieView.setVisibility(View.VISIBLE);
                    }
                } else if (currentIndex == 0) {
                    // lastBackPressTime changes only when the gap exceeds 2000 ms. A press within
                    // two seconds of the stored press finishes the activity, and a slower press
                    // just restarts the window.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackPressTime > 2000) {
                        lastBackPressTime = currentTime;
                        runOnUiThread(new UiCaseRunnable(29, this));
                    } else {
                        finish();
                    }
                }
            }
        });

        // The first page is shown last, after the back callback is in place.
        switchToPage((Class) pageClasses.get(0));
    }

    public final void switchToPage(Class<? extends BaseMvpFragment<?>> pageClass) {
        Bundle bundle = new Bundle();
        // The fragment gets the container's ID in its arguments under AI_GUIDE_CONTAINER_ID, the
        // same ID it is added into.
        bundle.putInt("AI_GUIDE_CONTAINER_ID", binding.flContainer.getId());
        addFragmentWithBundle(getSupportFragmentManager(), pageClass, binding.flContainer.getId(), bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.ivBack) {
            // Routing through the dispatcher makes the on-screen arrow run the same page-stepping
            // and double-press logic as system back.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onSelected(int index) {
        // 更新当前索引
        currentIndex = index;
        // The index is stored at once, but the runnable built from it runs 500 ms later on the
        // main looper.
        handler.postDelayed(new ValueCaseRunnable(index, this, 4), 500);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared callback only while it still refers to this activity, so a
        // registration made by another object stays.
        if (UserManage.indexCallback == this) {
            UserManage.indexCallback = null;
        }
        super.onDestroy();
    }
}
