/*
 * Drives one guide screen: createView inflates guide_printer and wraps its views in a
 * GuidePrinterBinding, and initView then wires behaviour onto that binding, so initView depends on
 * createView having run first. initView reports a funnel event, creates a main-looper Handler, and
 * installs a print callback on printerText that fades in animLayout and, when that fade ends,
 * passes a second fade to AnimStartRunnable. Three check boxes keep selectedText in step with
 * their labels. The confirm button reports index 3 through UserManage.indexCallback, and the start
 * button opens GuideAiStartActivity and finishes the host activity. onDestroy drops whatever is
 * still queued on the handler.
 */
package app.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.guide.GuideAiStartActivity;

import app.adapter.BaseMvpFragment;
import app.callback.AnimationCallbacks;
import app.callback.IndexCallback;
import app.anim.AnimStartRunnable;
import app.ui.binding.GuidePrinterBinding;
import views.ViewFinder;

public class AiGuideFragment extends BaseMvpFragment<BasePresenter> implements CompoundButton.OnCheckedChangeListener {
    public static final int initialState = 0;
    /**
     * Created in initView, so it is still null if the fragment is destroyed before initView ran;
     * onDestroy checks for that.
     */
    public Handler handler;
    /**
     * Assigned only by createView, and only once every required view has been found; initView and
     * onClick reach their views through it.
     */
    public GuidePrinterBinding binding;
    /**
     * Newline-separated labels of the check boxes that are currently checked, kept up to date by
     * onCheckedChanged.
     */
    public StringBuilder selectedText;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(3, FunnelEventReporter.eventKeyE);
        this.handler = new Handler(Looper.getMainLooper());
        this.binding.printerText.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintStart() {
            }

            @Override
            public void onPrintEnd() {
                // Both fades go from transparent to opaque over 1500 ms and keep their end state
                // because of setFillAfter; alpha1 runs on animLayout now, and alpha2 is handed on
                // only when alpha1 ends.
                Animation alpha1 = new AlphaAnimation(0.0f, 1.0f);
                AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
                alpha1.setDuration(1500L);
                alpha2.setDuration(1500L);
                alpha1.setFillAfter(true);
                alpha2.setFillAfter(true);
                alpha1.setAnimationListener(new AnimationCallbacks() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hands alpha2 to AnimStartRunnable with tag 15 through runOnUiThread, so
                        // the second fade begins only after the first has finished.
                        AiGuideFragment.this.fragmentActivity.runOnUiThread(new AnimStartRunnable(AiGuideFragment.this, 15, alpha2));
                    }
                });
                // animLayout is made visible just before its fade starts, so it stays hidden until
                // printing has ended.
                AiGuideFragment.this.binding.animLayout.setVisibility(View.VISIBLE);
                AiGuideFragment.this.binding.animLayout.startAnimation(alpha1);
            }
        });
        // Runs 1500 ms after setup with this fragment as payload. The handler holds it until then,
        // and it is removed when the fragment is destroyed.
        this.handler.postDelayed(new androidx.activity.MainThreadCaseRunnable(23, this), 1500L);
        // All three boxes share this fragment as their listener, so onCheckedChanged can tell them
        // apart only by their label text.
        this.binding.checkBoxA.setOnCheckedChangeListener(this);
        this.binding.checkBoxC.setOnCheckedChangeListener(this);
        this.binding.checkBoxB.setOnCheckedChangeListener(this);
        this.selectedText = new StringBuilder();
        // Both buttons route to onClick, which compares the clicked view against the binding to
        // choose the action.
        this.binding.confirmButton.setOnClickListener(this);
        this.binding.startButton.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The label text itself is the key stored in selectedText. With labels "Cat" and "Dog",
        // checking both gives "Cat\nDog\n"; unchecking "Dog" finds it at index 4 and deletes from
        // 4 up to 4+3+1=8, leaving "Cat\n".
        String str = compoundButton.getText().toString();
        if (isChecked) {
            this.selectedText.append(str).append("\n");
        } else {
            this.selectedText.delete(this.selectedText.indexOf(str), this.selectedText.indexOf(str) + str.length() + 1);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == binding.confirmButton) {
            // indexCallback is a static field on UserManage and may be unset, so the selection is
            // reported only when a callback exists.
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(3);
            }
        } else if (v == binding.startButton) {
            int i = GuideAiStartActivity.initialState;
            // Starts GuideAiStartActivity and finishes the host activity right after, so going
            // back does not return to this guide.
            fragmentActivity.startActivity(new Intent(this.fragmentActivity, (Class<?>) GuideAiStartActivity.class));
            fragmentActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Passing null removes every pending callback and message on this handler, not just
            // the ones for a single token.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the caller is the one that attaches the returned view.
        View rootView = inflater.inflate(R.layout.guide_printer, container, false);
        // id always holds the view currently being looked up, so a failed lookup leaves it naming
        // that view for the exception. Lookups stop at the first view that is missing.
        int id = R.id.printerText;
        QuateTorPrinterEditText printerText = (QuateTorPrinterEditText) ViewFinder.findView(R.id.printerText, rootView);
        if (printerText != null) {
            id = R.id.checkBoxA;
            CheckBox checkBoxA = (CheckBox) ViewFinder.findView(R.id.checkBoxA, rootView);
            if (checkBoxA != null) {
                id = R.id.checkBoxB;
                CheckBox checkBoxB = (CheckBox) ViewFinder.findView(R.id.checkBoxB, rootView);
                if (checkBoxB != null) {
                    id = R.id.checkBoxC;
                    CheckBox checkBoxC = (CheckBox) ViewFinder.findView(R.id.checkBoxC, rootView);
                    if (checkBoxC != null) {
                        id = R.id.animLayout;
                        ConstraintLayout animLayout = (ConstraintLayout) ViewFinder.findView(R.id.animLayout, rootView);
                        if (animLayout != null) {
                            id = R.id.container;
                            LinearLayout container2 = (LinearLayout) ViewFinder.findView(R.id.container, rootView);
                            if (container2 != null) {
                                id = R.id.lottieView;
                                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findView(R.id.lottieView, rootView);
                                if (lottieView != null) {
                                    id = R.id.firstButton;
                                    // The confirm button comes from the firstButton id and the
                                    // start button from the secondButton id.
                                    TextView confirmButton = (TextView) ViewFinder.findView(R.id.firstButton, rootView);
                                    if (confirmButton != null) {
                                        id = R.id.secondButton;
                                        TextView startButton = (TextView) ViewFinder.findView(R.id.secondButton, rootView);
                                        if (startButton != null) {
                                            // The root is cast to ConstraintLayout, so the root of
                                            // guide_printer has to be one.
                                            binding = new GuidePrinterBinding((ConstraintLayout) rootView, printerText, checkBoxA, checkBoxB, checkBoxC, animLayout, container2, lottieView, confirmButton, startButton);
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
        // Reached only if some lookup returned null; getResourceName turns the integer id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
