/*
 * Builds the guide-check screen and plays its intro as a chain in which each step is started by
 * the end callback of the one before. The file animation fades in and then reveals the hint text.
 * After 1.5 s the chat animation fades out and the first label starts typing, continued by
 * DeferredPrintCallback and ShowControlsPrintCallback. Every callback reaches the views through
 * the public binding field. Choosing an option or tapping start or skip asks UserManage's index
 * callback to select index 1.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorGuideCheckRadioGroup;

import app.adapter.BaseMvpFragment;
import app.callback.IndexCallback;
import app.ui.binding.GuideCheckBinding;
import views.ViewFinder;

public class GuideCheckFragment extends BaseMvpFragment<BasePresenter> implements RadioGroup.OnCheckedChangeListener, QuateTorGuideCheckRadioGroup.OnCheckedListener {
    public static final int ZERO = 0;
    /**
     * Main-thread handler created in initView; it carries the delayed fade and click runnables,
     * and onDestroy clears it.
     */
    public Handler handler;
    /**
     * Filled by createView and read by the print and animation callbacks in this package; null
     * until createView has run.
     */
    public GuideCheckBinding binding;

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so the 1.5 s fade and the
            // 50 ms click posted earlier cannot touch the binding after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Each lookup runs only if the previous view was found, and id holds the last id tried, so
        // the exception below names the first missing view.
        View rootView = inflater.inflate(R.layout.fragment_guide_check, container, false);
        int id = R.id.fragment_guide_check_check_radio_group;
        QuateTorGuideCheckRadioGroup checkRadioGroup = (QuateTorGuideCheckRadioGroup) ViewFinder.findChildViewById(id, rootView);
        if (checkRadioGroup != null) {
            id = R.id.fragment_guide_check_second_label;
            QuateTorPrinterEditText secondLabel = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, rootView);
            if (secondLabel != null) {
                id = R.id.fragment_guide_check_first_label;
                QuateTorPrinterEditText firstLabel = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, rootView);
                if (firstLabel != null) {
                    id = R.id.fragment_guide_check_content_layout;
                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                    if (contentLayout != null) {
                        id = R.id.activity_guide_left_image;
                        LottieAnimationView lottieWaitingChat = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                        if (lottieWaitingChat != null) {
                            id = R.id.fragment_guide_check_lottie_waiting_file;
                            LottieAnimationView lottieWaitingFile = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                            if (lottieWaitingFile != null) {
                                // These two radio buttons are only checked for presence and are
                                // not passed to the binding.
                                id = R.id.fragment_guide_check_v2897;
                                if ((RadioButton) ViewFinder.findChildViewById(id, rootView) != null) {
                                    id = R.id.fragment_guide_check_v2906;
                                    if ((RadioButton) ViewFinder.findChildViewById(id, rootView) != null) {
                                        id = R.id.fragment_guide_check_radio_group_render;
                                        RadioGroup radioGroupRender = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
                                        if (radioGroupRender != null) {
                                            id = R.id.fragment_guide_check_start_text;
                                            TextView startText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                            if (startText != null) {
                                                id = R.id.fragment_guide_check_jump_text;
                                                TextView jumpText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                if (jumpText != null) {
                                                    id = R.id.fragment_guide_check_hint_text;
                                                    TextView hintText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                    if (hintText != null) {
                                                        binding = new GuideCheckBinding((ConstraintLayout) rootView, checkRadioGroup, secondLabel, firstLabel, contentLayout, lottieWaitingChat, lottieWaitingFile, radioGroupRender, startText, jumpText, hintText);
                                                        return rootView;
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
        // Reached only when a lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void initData() {
    // Any change in the render radio group reports the user as active; the check radio group gets
    // its listener later, in ShowControlsPrintCallback.
    binding.radioGroupRender.setOnCheckedChangeListener(this);

    }

    @Override
    public void initView() {
        handler = new Handler(Looper.getMainLooper());

        FunnelEventReporter reporter = FunnelEventReporter.getInstance(getViewContext());
        reporter.reportFunnelEvent(1, FunnelEventReporter.eventKeyL);
        reporter.reportFunnelEvent(1, FunnelEventReporter.eventKeyK);
        // The 300 ms fade of the file animation hands off to ShowViewAnimListener, which fades in
        // the hint text when it ends.
        Animation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setAnimationListener(new ShowViewAnimListener(this));
        alphaAnim.setDuration(300);
        binding.lottieWaitingFile.setVisibility(View.VISIBLE);
        binding.lottieWaitingFile.startAnimation(alphaAnim);
        // The first label's end callback is registered before its typing can start; typing begins
        // only after the 1.5 s delayed fade of the chat animation, whose HideEndAnimListener calls
        // startPrint.
        binding.firstLabel.setOnPrintCallback(new DeferredPrintCallback(this));
        // 等待动画1.5秒后结束，开始显示打字文字
        handler.postDelayed(() -> binding.lottieWaitingChat.animate().alpha(0f)
                .setListener(new HideEndAnimListener(this)).start(), 1500);
    }

    @Override
    public void onChecked(int index) {
        // The selected index is ignored: any choice posts a tap on the start text 50 ms later,
        // reaching the same index callback as a real tap.
        handler.postDelayed(() -> onClick(binding.startText), 50);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int index) {
        // getPresenter's result is discarded; the report goes through the static BasePresenter
        // call with true, whichever button was checked.
        getPresenter();
        BasePresenter.reportActiveUser(getViewContext(), true);
    }

    @Override
    public void onClick(View view) {
        // Start and skip are handled alike: both select index 1 on the shared index callback, and
        // nothing happens if no callback is registered.
        if (view == binding.startText || view == binding.jumpText) {
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(1);
            }
        }
    }
}
