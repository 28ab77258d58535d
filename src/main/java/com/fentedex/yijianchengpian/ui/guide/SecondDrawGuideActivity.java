/*
 * Hosts a four-page guide flow. Pages are fragment classes shown one at a time in a FrameLayout
 * container, with a counter showing the page number over the total. The activity registers itself
 * as the static UserManage.indexCallback. onSelected then records the new page and, 500 ms later
 * on a main-thread Handler, runs DelayedDrawPageSwitch. Back steps to the previous page; on the
 * first page, a second back press within two seconds finishes the activity. releaseResources drops
 * the static registration and any pending delayed switch.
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

import java.util.ArrayList;

import app.adapter.BaseMvpFragment;

import app.guide.AiIntroFragment;
import app.guide.GuideCheckFragment;
import app.guide.GuideChoiceFragment;
import app.guide.GuideVideoFragment;

import app.callback.IndexCallback;

import tasks.DelayedDrawPageSwitch;

import databinding.ActivityPersonInfoBinding;

import views.ViewFinder;

public class SecondDrawGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    public ActivityPersonInfoBinding binding;
    public Handler handler;
    /**
     * Page order is GuideCheckFragment, GuideChoiceFragment, AiIntroFragment, GuideVideoFragment.
     * pageIndex indexes into this list and starts at 0.
     */
    public ArrayList<Class<? extends BaseMvpFragment<?>>> pageClasses;
    public int pageIndex;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_draw_guide, null, false);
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
                        View spacerView = ViewFinder.findChildViewById(R.id.activity_guide_ai_start_online_remind_dot, view);
                        if (spacerView != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivityPersonInfoBinding(root, backButton, animationView, container, pageCounter, spacerView);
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
        // The static callback is cleared only while it still points at this activity, so a screen
        // that registered later keeps its callback.
        if (UserManage.indexCallback == this) {
            UserManage.indexCallback = null;
        }
        // This removes a DelayedDrawPageSwitch still waiting out its 500 ms, so it cannot run
        // after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void initData() {
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public final void initView() {
        // The reporter instance is fetched, but no event is reported here.
        FunnelEventReporter.getInstance(this);
        handler = new Handler(Looper.getMainLooper());
        pageClasses = new ArrayList<>();
        binding.animationView.setVisibility(View.GONE);
        pageClasses.add(GuideCheckFragment.class);
        pageClasses.add(GuideChoiceFragment.class);
        pageClasses.add(AiIntroFragment.class);
        pageClasses.add(GuideVideoFragment.class);
        binding.backButton.setVisibility(View.INVISIBLE);
        // The counter is formatted from pageIndex + 1 and the list size, so it starts from the
        // values 1 and 4.
        binding.pageCounter.setText(getString(R.string.all_01, String.valueOf((pageIndex + 1)), String.valueOf(pageClasses.size())));
        UserManage.indexCallback = this;
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Holds the time of the last back press on page 0. It starts at 0, so the first press
            // there always takes the warning path, since the elapsed time is far above 2000 ms.
            public long lastBackTime;

            @Override
            public final void handleOnBackPressed() {
                if (pageIndex > 0) {
                    pageIndex--;
                    showPage(pageClasses.get(pageIndex));
                    binding.pageCounter.setText(getString(R.string.all_01, String.valueOf((pageIndex + 1)), String.valueOf(pageClasses.size())));
                    // Returning to page 0 hides the back button and the Lottie view again. On any
                    // other page the Lottie view is shown.
                    if (pageIndex == 0) {
                        binding.backButton.setVisibility(View.INVISIBLE);
                        binding.animationView.setVisibility(View.GONE);
                    } else {
                        binding.animationView.setVisibility(View.VISIBLE);
                    }
                } else if (pageIndex == 0) {
                    // 首页两秒内再次返回才退出
                    long current = System.currentTimeMillis();
                    if ((current - lastBackTime) > 2000) {
                        lastBackTime = current;
                        // Posts UiActionCaseRunnable with case 18 and this back callback. Another
                        // press within 2000 ms of this one finishes the activity instead.
                        runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(18, this));
                    } else {
                        finish();
                    }
                }
            }
        });
        // The first page is shown directly. Later switches go through onSelected or back presses.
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
        if (v == binding.backButton) {
            // A tap is routed through the dispatcher, so it runs the same logic as the system
            // back, including the two-second exit on page 0.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onSelected(int selected) {
        // pageIndex changes at once. A back press during the 500 ms delay therefore steps back
        // from the newly selected page.
        pageIndex = selected;
        handler.postDelayed(new DelayedDrawPageSwitch(selected, this, 2), 500);
    }
}
