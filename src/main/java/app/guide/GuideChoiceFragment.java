/*
 * Guide page that asks the user to pick an option. createView inflates the layout and binds its
 * three required views. initView reports a funnel event, arms the prompt's print-end callback and,
 * after 1.5 s, posts a runnable built with this fragment on a main-thread handler. When the prompt
 * finishes printing, the radio group fades in, and onChecked forwards any pick to the shared index
 * callback.
 */
package app.guide;

import com.fentedex.yijianchengpian.R;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseMvpFragment;
import app.callback.IndexCallback;
import app.ui.binding.GuideCheckRadioBinding;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

public class GuideChoiceFragment extends BaseMvpFragment<BasePresenter> implements QuateTorGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Filled only by createView and read without null checks by initView and
     * GuideChoiceAnimationEndListener, so createView has to run before either of them.
     */
    public GuideCheckRadioBinding binding;
    /**
     * Created in initView on the main looper so posted runnables touch views on the UI thread; it
     * stays null before initView, hence the check in onDestroy.
     */
    public Handler handler;

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // runnable from initView, so it cannot run against a destroyed fragment.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_guide_choice, container, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; e.g. if the radio group is found but the input view is not, the message names
        // fragment_guide_choice_input_view.
        int id = R.id.fragment_guide_choice_radio_group;
        QuateTorGuideCheckRadioGroup radioGroup = (QuateTorGuideCheckRadioGroup) ViewFinder.findChildViewById(R.id.fragment_guide_choice_radio_group, view);
        if (radioGroup != null) {
            id = R.id.fragment_guide_choice_input_view;
            QuateTorPrinterEditText inputView = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.fragment_guide_choice_input_view, view);
            if (inputView != null) {
                id = R.id.activity_guide_left_image;
                LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.activity_guide_left_image, view);
                if (animationView != null) {
                    // The cast assumes the inflated layout's root is a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new GuideCheckRadioBinding(root, radioGroup, inputView, animationView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        handler = new Handler(Looper.getMainLooper());
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(2, FunnelEventReporter.eventKeyL);
        // Registered before the delayed runnable is posted, so the listener is already in place
        // whenever printing starts.
        binding.inputView.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintEnd() {
                // 功能选择
                binding.radioGroup.setVisibility(View.VISIBLE);
                // Fades the radio group from fully transparent to fully opaque over 1500 ms, right
                // after making it visible.
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1500);
                binding.radioGroup.startAnimation(alphaAnimation);
            }
            @Override
            public void onPrintStart() {
            }
        });
        // Runs 1.5 s later on the main thread unless onDestroy removes it first.
        handler.postDelayed(new androidx.activity.PostedActionRunnable(17, this), 1500L);

        binding.radioGroup.setOnCheckedListener(this);
    }

    @Override
    public final void onChecked(int position) {
        // Every position maps to index 2 here, unlike GuideSelectFragment; nothing happens when no
        // index callback is registered.
        IndexCallback indexCallback = UserManage.indexCallback;
        if (indexCallback != null) {
            indexCallback.onSelected(2);
        }
    }
}
