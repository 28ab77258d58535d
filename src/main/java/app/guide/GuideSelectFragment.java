/*
 * Guide page that offers a two-way choice. createView binds a radio group, a printing prompt and a
 * Lottie view. initView reports a funnel event, arms the prompt's print-end callback to fade in
 * the radio group, and posts a delayed runnable built with this fragment. onChecked turns the
 * chosen position into an index for the shared index callback. onDestroy drops any pending
 * runnable.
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
import viewbinding.FragmentInspirationBinding;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

public class GuideSelectFragment extends BaseMvpFragment<BasePresenter> implements QuateTorGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Set only by createView; initView, onChecked's caller chain and
     * GuideSelectAnimationEndListener read it without null checks, so createView must run first.
     */
    public FragmentInspirationBinding binding;
    /**
     * Main-looper handler created in initView; null until then, which is why onDestroy checks it.
     */
    public Handler handler;

    @Override
    public void onDestroy() {
        if (handler != null) {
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
        View view = inflater.inflate(R.layout.fragment_guide_select, container, false);
        // id follows each lookup so the exception names the first missing view; e.g. a missing
        // Lottie view yields a message naming activity_guide_left_image.
        int id = R.id.fragment_guide_choice_radio_group;
        QuateTorGuideCheckRadioGroup radioGroup = (QuateTorGuideCheckRadioGroup) ViewFinder.findChildViewById(R.id.fragment_guide_choice_radio_group, view);
        if (radioGroup != null) {
            id = R.id.fragment_guide_choice_input_view;
            QuateTorPrinterEditText inputView = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.fragment_guide_choice_input_view, view);
            if (inputView != null) {
                id = R.id.activity_guide_left_image;
                LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.activity_guide_left_image, view);
                if (animationView != null) {
                    // The binding is stored and its root returned in one step; the cast assumes
                    // the layout root is a ConstraintLayout.
                    return (binding = new FragmentInspirationBinding((ConstraintLayout) view, radioGroup, inputView, animationView, 2)).getRoot();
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
        // Reports funnel step 2 under eventKeyE, where GuideChoiceFragment uses eventKeyL.
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(2, FunnelEventReporter.eventKeyE);
        binding.inputView.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintEnd() {
                // 功能选择
                binding.radioGroup.setVisibility(View.VISIBLE);
                // Fades the newly visible radio group in from transparent to opaque over 1500 ms.
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1500);
                binding.radioGroup.startAnimation(alphaAnimation);
            }
            @Override
            public void onPrintStart() {
            }
        });
        // Runs 1.5 s later on the main thread unless onDestroy removes it first.
        handler.postDelayed(new androidx.core.widget.UiStateCaseRunnable(19, this), 1500L);

        binding.radioGroup.setOnCheckedListener(this);
    }


    @Override
    public final void onChecked(int position) {
        IndexCallback indexCallback = UserManage.indexCallback;
        if (indexCallback != null) {
            // Position 0 maps to index 2 and any other position to 3; e.g. position 1 gives 3.
            // Nothing happens when no index callback is registered.
            indexCallback.onSelected(position == 0 ? 2 : 3);
        }
    }

}
