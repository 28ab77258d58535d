/*
 * Intro guide page that plays a muted looping video above three text fields that type themselves
 * out in turn, then reveals a button row. initView chains the print callbacks: the name field's
 * end starts the address field, the address field's end starts the phone field, and the phone
 * field's end fades in the row. GuideIntroAnimationEndListener starts the first field. Clicking
 * either text reports a funnel step, opens the next guide activity and finishes the current
 * activity.
 */
package app.guide;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;
import app.adapter.BaseMvpFragment;
import app.ui.binding.PrinterEditBinding;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.ui.guide.GuideLoadActivity;
import com.fentedex.yijianchengpian.ui.guide.GuideLoadEngineActivity;

public class GuideIntroFragment extends BaseMvpFragment<BasePresenter> {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Set only in createView; the animation end listener, VideoRestartListener and every callback
     * in initView dereference it directly.
     */
    public PrinterEditBinding binding;
    public Handler handler;


    /**
     * Kept from initView so onClick reports through the same instance; a click can only be handled
     * after initView has set it.
     */
    public FunnelEventReporter tracker;


    @Override
    public void onDestroy() {
        // Clears any runnable still waiting from initView's postDelayed so it cannot touch views
        // after destruction.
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
        View view = inflater.inflate(R.layout.fragment_guide_intro, container, false);
        // id follows each lookup so the exception names the first missing view; e.g. if the three
        // inputs are found but board_list_actions is not, the message names board_list_actions.
        int id = R.id.fragment_guide_intro_name_input;
        QuateTorPrinterEditText nameInput = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.fragment_guide_intro_name_input, view);
        if (nameInput != null) {
            id = R.id.fragment_guide_intro_phone_input;
            QuateTorPrinterEditText phoneInput = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.fragment_guide_intro_phone_input, view);
            if (phoneInput != null) {
                id = R.id.fragment_guide_intro_address_input;
                QuateTorPrinterEditText addressInput = (QuateTorPrinterEditText) ViewFinder.findChildViewById(R.id.fragment_guide_intro_address_input, view);
                if (addressInput != null) {
                    id = R.id.board_list_actions;
                    LinearLayout buttonLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.board_list_actions, view);
                    if (buttonLayout != null) {
                        id = R.id.activity_guide_left_image;
                        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.activity_guide_left_image, view);
                        if (animationView != null) {
                            id = R.id.tv_correct;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.tv_correct, view);
                            if (titleText != null) {
                                id = R.id.fragment_guide_intro_subtitle_text;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.fragment_guide_intro_subtitle_text, view);
                                if (subtitleText != null) {
                                    id = R.id.fragment_guide_intro_video_view;
                                    VideoView videoView = (VideoView) ViewFinder.findChildViewById(R.id.fragment_guide_intro_video_view, view);
                                    if (videoView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new PrinterEditBinding(root, nameInput, phoneInput, addressInput, buttonLayout, animationView, titleText, subtitleText, videoView, 0);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        tracker = FunnelEventReporter.getInstance(fragmentActivity);
        // Funnel step 4 under eventKeyE marks this page as shown; GuideVideoFragment reports the
        // same step under eventKeyL instead.
        tracker.reportFunnelEvent(4, FunnelEventReporter.eventKeyE);

        handler = new Handler(Looper.getMainLooper());
        // Each field's listener is registered only when the previous field ends and just before
        // that field starts printing, which fixes the order: name, then address, then phone, then
        // the button row.
        binding.nameInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintEnd() {
                binding.addressInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                    @Override
                    public void onPrintEnd() {
                        binding.phoneInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                            @Override
                            public void onPrintEnd() {
                                // 初始打印结束后，处理下按钮区域显示动画
                                binding.container.setVisibility(View.VISIBLE);
                                // setFillAfter keeps the final opaque state, so the row stays
                                // visible once the 1500 ms fade ends.
                                Animation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1500);
                                alphaAnimation.setFillAfter(true);
                                binding.container.startAnimation(alphaAnimation);
                            }

                            @Override
                            public void onPrintStart() {
                            }
                        });
                        // startPrint follows setOnPrintCallback so the end of this print reaches
                        // the listener just set.
                        binding.phoneInput.startPrint();


                    }

                    @Override
                    public void onPrintStart() {

                    }
                });
                binding.addressInput.startPrint();

            }

            @Override
            public void onPrintStart() {

            }
        });
        // Runs 1.5 s later on the main thread; onDestroy cancels it if the fragment is destroyed
        // first.
        handler.postDelayed(new androidx.activity.UiCaseRunnable(28, this), 1500L);
        // The fragment itself handles both clicks; see onClick.
        binding.titleText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);

        // 设定视频路径
        String videoPath = "android.resource://" + requireContext().getPackageName() + "/raw/2131886080";
        // The URI addresses a raw resource inside this app's own package by its numeric id.
        binding.videoView.setVideoURI(Uri.parse(videoPath));

        // 开始播放视频
        binding.videoView.start();
        // MutePreparedListener silences the player once prepared, and VideoRestartListener calls
        // start again on completion, so the video loops with no sound.
        binding.videoView.setOnPreparedListener(new MutePreparedListener());
        binding.videoView.setOnCompletionListener(new VideoRestartListener(GuideIntroFragment.this));
    }




    @Override
    public final void onClick(View v) {
        // Both branches report funnel step 5 first; the title text opens GuideLoadEngineActivity
        // through its launch helper, while the subtitle text starts GuideLoadActivity with an
        // explicit intent.
        if (v == binding.titleText) {
            tracker.reportFunnelEvent(5, FunnelEventReporter.eventKeyE);
            GuideLoadEngineActivity.launch(fragmentActivity);
            // This finishes the activity that AppInitializer reports as current, which need not be
            // fragmentActivity.
            AppInitializer.getCurrentActivity().finish();

        } else if (v == binding.subtitleText) {
            tracker.reportFunnelEvent(5, FunnelEventReporter.eventKeyE);
            Activity activity = fragmentActivity;
            activity.startActivity(new Intent(activity, GuideLoadActivity.class));
            AppInitializer.getCurrentActivity().finish();

        }
    }


}
