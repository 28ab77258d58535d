/*
 * Runs the intro screen in timed steps: 1500 ms after initView, DelayedTask tag 0 sets up an
 * AnimatorHelper on lottieView whose listener, IntroAnimEndListener, hides that view and starts
 * printerText printing. When printing ends, the print callback fades in animLayout, and when that
 * fade ends AnimStartRunnable receives a second fade with tag 8. createView must run first because
 * it builds the IntroPrinterBinding that every later step reads. Three check boxes keep
 * selectedText in step with their labels, either button reports index 3 through
 * UserManage.indexCallback, and onDestroy clears the handler so a pending DelayedTask is dropped.
 */
package app.guide;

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

import app.adapter.BaseMvpFragment;
import app.anim.AnimStartRunnable;
import app.callback.AnimationCallbacks;
import app.callback.IndexCallback;
import app.ui.binding.IntroPrinterBinding;
import views.ViewFinder;

public class AiIntroFragment extends BaseMvpFragment<BasePresenter> implements CompoundButton.OnCheckedChangeListener {
    public static final int initialState = 0;
    /**
     * Main-looper handler created in initView; it is null until then, which onDestroy allows for.
     */
    public Handler handler;
    /**
     * Set only by createView; the print callback, DelayedTask and IntroAnimEndListener all reach
     * their views through it.
     */
    public IntroPrinterBinding binding;
    /**
     * Holds the labels of the checked boxes, each followed by a newline.
     */
    public StringBuilder selectedText;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(3, FunnelEventReporter.eventKeyL);
        this.handler = new Handler(Looper.getMainLooper());
        // Only onPrintEnd acts: both fades run from alpha 0 to 1 over 1500 ms and keep the final
        // state through setFillAfter.
        this.binding.printerText.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintStart() {
            }

            @Override
            public void onPrintEnd() {
                Animation alpha1 = new AlphaAnimation(0.0f, 1.0f);
                AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
                alpha1.setDuration(1500L);
                alpha2.setDuration(1500L);
                alpha1.setFillAfter(true);
                alpha2.setFillAfter(true);
                alpha1.setAnimationListener(new AnimationCallbacks() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The second fade is handed on only after the first has ended, through
                        // runOnUiThread with tag 8.
                        AiIntroFragment.this.fragmentActivity.runOnUiThread(new AnimStartRunnable(AiIntroFragment.this, 8, alpha2));
                    }
                });
                // Made visible just before its fade, so animLayout stays hidden until printing is
                // done.
                AiIntroFragment.this.binding.animLayout.setVisibility(View.VISIBLE);
                AiIntroFragment.this.binding.animLayout.startAnimation(alpha1);
            }
        });
        // Tag 0 makes DelayedTask cast its payload to AiIntroFragment, so this tag and this
        // payload must stay paired.
        this.handler.postDelayed(new DelayedTask(0, this), 1500L);
        // One listener serves all three boxes; the label text is the only thing that tells them
        // apart.
        this.binding.checkBoxA.setOnCheckedChangeListener(this);
        this.binding.checkBoxC.setOnCheckedChangeListener(this);
        this.binding.checkBoxB.setOnCheckedChangeListener(this);
        this.selectedText = new StringBuilder();
        // Both buttons go to onClick and, as the code there stands, do the same thing.
        this.binding.firstButton.setOnClickListener(this);
        this.binding.secondButton.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each checked label is appended with a trailing newline, so checking "A" then "B" gives
        // "A\nB\n". Unchecking removes the first occurrence of the label text and its newline.
        String str = compoundButton.getText().toString();
        if (isChecked) {
            this.selectedText.append(str).append("\n");
        } else {
            this.selectedText.delete(this.selectedText.indexOf(str), this.selectedText.indexOf(str) + str.length() + 1);
        }
    }

    @Override
    public final void onClick(View v) {
        // firstButton and secondButton both report index 3; while UserManage.indexCallback is
        // unset, a click does nothing.
        if (v == binding.firstButton) {
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(3);
            }
        } else if (v == binding.secondButton) {
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(3);
            }
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // DelayedTask posted in initView.
        if (this.handler != null) {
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
        // Inflates without attaching; the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.intro_printer, container, false);
        // id tracks the view being looked up, so the exception below names the first view that is
        // missing.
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
                                    TextView firstButton = (TextView) ViewFinder.findView(R.id.firstButton, rootView);
                                    if (firstButton != null) {
                                        id = R.id.secondButton;
                                        TextView secondButton = (TextView) ViewFinder.findView(R.id.secondButton, rootView);
                                        if (secondButton != null) {
                                            // rootView is cast to ConstraintLayout, so the root of
                                            // intro_printer has to be one.
                                            binding = new IntroPrinterBinding((ConstraintLayout) rootView, printerText, checkBoxA, checkBoxB, checkBoxC, animLayout, container2, lottieView, firstButton, secondButton);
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
        // Reached only when a lookup returned null; getResourceName converts id into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
