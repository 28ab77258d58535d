/*
 * AI intro guide page with the same typed-field chain and button row as GuideIntroFragment, but
 * its video is picked on each resume. getGuideVideoSource returns a cached copy's path under the
 * app's ai_guide directory when that file exists, and the remote URL otherwise. onResume plays a
 * local path directly; for a URL it starts an async copy into the cache and streams the URL
 * meanwhile. Both clickable texts lead to GuideLoadEngineActivity.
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
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;
import app.adapter.BaseMvpFragment;
import databinding.GuideVideoBinding;
import video.VideoCompletionListener;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.ui.guide.GuideLoadEngineActivity;

import java.io.File;

/**
 * AI 介绍页
 * 说明：根据广告类型决定介绍视频的音量
 */
public class GuideVideoFragment extends BaseMvpFragment<BasePresenter> {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Set only by createView; initView, onResume and the animation end listener use it without
     * null checks.
     */
    public GuideVideoBinding binding;
    /**
     * Main-looper handler created in initView, checked for null in onDestroy since it may never
     * have been created.
     */
    public Handler handler;


    @Override
    public void onDestroy() {
        // Removes the delayed runnable from initView if it has not run yet.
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
        View view = inflater.inflate(R.layout.fragment_guide_video, container, false);
        // id follows each lookup, so the exception names the first missing view, e.g.
        // fragment_guide_intro_video_view when only the video view is absent.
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
                                        binding = new GuideVideoBinding(root, nameInput, phoneInput, addressInput, buttonLayout, animationView, titleText, subtitleText, videoView);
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
        // Funnel step 4 under eventKeyL; GuideIntroFragment reports the same step under eventKeyE.
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(4, FunnelEventReporter.eventKeyL);
        handler = new Handler(Looper.getMainLooper());
        // Each listener is set when the previous field ends and before the next field prints,
        // giving the order name, address, phone, then the button row.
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
                                Animation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1500);
                                // Keeps the row opaque after the 1500 ms fade instead of snapping
                                // back.
                                alphaAnimation.setFillAfter(true);
                                binding.container.startAnimation(alphaAnimation);
                            }

                            @Override
                            public void onPrintStart() {
                            }
                        });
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
        // Runs 1.5 s later on the main thread; onDestroy cancels it if needed.
        handler.postDelayed(new androidx.core.widget.UiActionCaseRunnable(17, this), 1500L);

        binding.titleText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so the source is picked again and playback starts over, and a copy
        // finished since the last resume is used.
        super.onResume();
        String videoSource = getGuideVideoSource();
        // Only a remote URL reaches this branch, which getGuideVideoSource returns only when the
        // cached file was missing; the check below sees a file only if it appeared between the two
        // calls.
        if (videoSource.startsWith("https") || videoSource.startsWith("http")) {
            String dir = FileUtils.getExternalQuatetorDir(fragmentActivity, "ai_guide");
            String fileNameSimple = FileUtils.getFileNameSimple(videoSource);
            File file = new File(dir, fileNameSimple);
            if (file.exists()) {
                binding.videoView.setVideoPath(file.getPath());
            } else {
                // Copies the remote file into the cache under the same name getGuideVideoSource
                // looks for, without waiting; this playback streams the URL, and a later resume
                // plays the copy.
                FileUtils.copyFileAsync(videoSource, dir, FileUtils.getFileNameSimple(videoSource), null);
                binding.videoView.setVideoPath(videoSource);
            }
        } else {
            binding.videoView.setVideoPath(getGuideVideoSource());
        }
        binding.videoView.start();
        // VideoView keeps one listener of each kind, so these replace the ones set on the previous
        // resume.
        binding.videoView.setOnPreparedListener(new AdTypeVolumePreparedListener());
        binding.videoView.setOnCompletionListener(new VideoCompletionListener(this, 1));
    }

    /**
     * 获取引导视频播放文件
     */
    public final String getGuideVideoSource() {
        String packageName = fragmentActivity.getPackageName();
        String dir = FileUtils.getExternalQuatetorDir(fragmentActivity, "ai_guide");
        // The cache name is derived from the fixed remote URL, matching the name onResume uses
        // when it stores the download.
        String fileNameSimple = FileUtils.getFileNameSimple("https://media.example/quatetor/inrto_video/t2i_intro.mp4");
        File file = new File(dir + "/" + fileNameSimple);
        // Example: once the copy exists, this returns its absolute path; before that, it returns
        // the URL.
        return file.exists() ? file.getAbsolutePath() : "https://media.example/quatetor/inrto_video/t2i_intro.mp4";
    }


    @Override
    public final void onClick(View v) {
        // Both texts launch GuideLoadEngineActivity and finish the activity AppInitializer reports
        // as current; unlike GuideIntroFragment, no funnel event is reported.
        if (v == binding.titleText) {
            GuideLoadEngineActivity.launch(fragmentActivity);
            AppInitializer.getCurrentActivity().finish();
        } else if (v == binding.subtitleText) {
            GuideLoadEngineActivity.launch(fragmentActivity);
            AppInitializer.getCurrentActivity().finish();
        }
    }
}
