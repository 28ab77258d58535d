/*
 * Shows the second intro screen: a background video plays while a waiting animation fades out
 * after 1.5 s, then three labels type one after another and the content block fades in. Typing is
 * chained by nesting each label's end callback inside the previous one, and HideAnimListener
 * starts the first label. onResume picks the video source, preferring a cached copy of the remote
 * intro video and caching it in the background when absent. When the video ends, the hint and skip
 * texts appear, and tapping either opens GuideLoadEngineActivity and finishes the current
 * activity.
 */
package app.guide;

import com.fentedex.yijianchengpian.R;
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

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.ui.guide.GuideLoadEngineActivity;

import java.io.File;

import app.adapter.BaseMvpFragment;
import app.init.AppInitializer;
import app.ui.binding.GuideIntroBinding;
import views.ViewFinder;

public class GuideIntroFragment2 extends BaseMvpFragment<BasePresenter> {
    public static final int ZERO = 0;
    public GuideIntroBinding binding;
    /**
     * Main-thread handler from initView; onDestroy removes its pending runnables so the delayed
     * fade cannot run on a destroyed view.
     */
    public Handler handler;

    @Override
    public void onResume() {
        super.onResume();
        // getVideoSource gives the cached file path when it exists, else the remote URL; any
        // string not starting with http is treated as a local path.
        String url = getVideoSource();
        // 判断是网络视频还是本地视频
        if (!url.startsWith("https") && !url.startsWith("http")) {
            // 本地视频
            binding.videoView.setVideoPath(getVideoSource());
        } else {
            // Remote case: the cache file name is derived from the URL, so a copy that appeared
            // after getVideoSource ran is still found here.
            String cacheDir = FileUtils.getExternalQuatetorDir(getViewContext(), "ai_guide");
            String localPath = FileUtils.getFileNameSimple(url);
            File f = new File(cacheDir, localPath);
            if (f.exists()) {
                binding.videoView.setVideoPath(f.getPath());
            } else {
                // 缓存视频文件，本次先播放网络地址
                FileUtils.copyFileAsync(url, cacheDir, FileUtils.getFileNameSimple(url), null);
                // The copy is started asynchronously, so this visit plays the URL itself rather
                // than waiting for the file.
                binding.videoView.setVideoPath(url);
            }
        }
        // Each resume replaces the VideoView's source and its prepared and completion listeners,
        // so whatever initView set is overridden whenever this runs after it.
        binding.videoView.start();
        // Volume after preparation depends on the user's attribution type, unlike the muted
        // listener set in initView.
        binding.videoView.setOnPreparedListener(new VolumeOnPreparedListener());
        // On completion the video is made INVISIBLE and the chat animation, hint and skip texts
        // are shown; initView sets the same handler.
        binding.videoView.setOnCompletionListener(mp -> {
            binding.videoView.setVisibility(View.INVISIBLE);
            binding.lottieWaitingChat.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.jumpText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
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
        // Lookups are nested so each runs only if the previous view was found; id tracks the last
        // one tried, which the exception names.
        View rootView = inflater.inflate(R.layout.fragment_guide_intro2, container, false);
        int id = R.id.fragment_guide_intro_name_input;
        QuateTorPrinterEditText firstLabel = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, rootView);
        if (firstLabel != null) {
            id = R.id.fragment_guide_intro_phone_input;
            QuateTorPrinterEditText thirdLabel = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, rootView);
            if (thirdLabel != null) {
                id = R.id.fragment_guide_intro_address_input;
                QuateTorPrinterEditText secondLabel = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, rootView);
                if (secondLabel != null) {
                    id = R.id.board_list_actions;
                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                    if (contentLayout != null) {
                        id = R.id.activity_guide_left_image;
                        LottieAnimationView lottieWaitingChat = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                        if (lottieWaitingChat != null) {
                            id = R.id.tv_correct;
                            TextView hintTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
                            if (hintTextView != null) {
                                id = R.id.fragment_guide_intro_subtitle_text;
                                TextView jumpTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
                                if (jumpTextView != null) {
                                    id = R.id.fragment_guide_intro_video_view;
                                    VideoView videoView = (VideoView) ViewFinder.findChildViewById(id, rootView);
                                    if (videoView != null) {
                                        binding = new GuideIntroBinding((ConstraintLayout) rootView, firstLabel, thirdLabel, secondLabel, contentLayout, lottieWaitingChat, hintTextView, jumpTextView, videoView);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void initView() {
        FunnelEventReporter.getInstance(getViewContext()).reportFunnelEvent(3, FunnelEventReporter.eventKeyK);
        handler = new Handler(Looper.getMainLooper());
        // Typing chain: the first label's end sets and starts the second, whose end sets and
        // starts the third, whose end fades in the content layout over 1.5 s; each callback is set
        // before its startPrint.
        binding.firstLabel.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintStart() {

            }
            @Override
            public void onPrintEnd() {
                binding.secondLabel.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                    @Override
                    public void onPrintStart() {

                    }
                    @Override
                    public void onPrintEnd() {
                        binding.thirdLabel.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                            @Override
                            public void onPrintStart() {

                            }
                            @Override
                            public void onPrintEnd() {
                                binding.contentLayout.setVisibility(View.VISIBLE);
                                Animation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1500);
                                // setFillAfter keeps the fade's final transformation applied after
                                // it ends.
                                alphaAnimation.setFillAfter(true);
                                binding.contentLayout.startAnimation(alphaAnimation);
                            }
                        });
                        binding.thirdLabel.startPrint();
                    }
                });
                binding.secondLabel.startPrint();
            }
        });

        // 等待动画1.5秒后结束，开始显示打字文字
        handler.postDelayed(() -> binding.lottieWaitingChat.animate().alpha(0f)
                .setListener(new HideAnimListener(this)).start(), 1500);
        // Both texts use the fragment as click listener, and onClick treats them the same.
        binding.hintText.setOnClickListener(this);
        binding.jumpText.setOnClickListener(this);
        // 准备视频资源
        String bgVideoUrl = "android.resource://" + requireContext().getPackageName() + "/raw/2131886080";
        binding.videoView.setVideoURI(Uri.parse(bgVideoUrl));
        // 开始播放视频
        binding.videoView.start();
        // 预设音量为0
        binding.videoView.setOnPreparedListener(new MuteOnPreparedListener());
        binding.videoView.setOnCompletionListener(mp -> {
            binding.videoView.setVisibility(View.INVISIBLE);
            binding.lottieWaitingChat.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.jumpText.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Returns the absolute path of the cached intro video in the ai_guide directory when that file
     * exists, otherwise the remote URL; the file name comes from FileUtils.getFileNameSimple on
     * the URL.
     */
    public String getVideoSource() {
        getViewContext().getPackageName();
        String cacheDir = FileUtils.getExternalQuatetorDir(getViewContext(), "ai_guide");
        String url = FileUtils.getFileNameSimple("https://media.example/intro/i2v_intro.mp4");
        File f = new File(cacheDir + "/" + url);
        return f.exists() ? f.getAbsolutePath() : "https://media.example/intro/i2v_intro.mp4";
    }

    @Override
    public void initData() {

    }
    @Override
    public void onClick(View v) {
        // Hint and skip lead to the same result: open GuideLoadEngineActivity from the host
        // activity and finish whichever activity AppInitializer reports as current.
        if (v == binding.hintText) {
            GuideLoadEngineActivity.launch(fragmentActivity);
            AppInitializer.getCurrentActivity().finish();
        } else if (v == binding.jumpText) {
            GuideLoadEngineActivity.launch(fragmentActivity);
            AppInitializer.getCurrentActivity().finish();
        }
    }
}
