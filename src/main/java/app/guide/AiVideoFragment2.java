/*
 * Plays an intro video while three text fields print one after another. createView inflates
 * printer_edit into a PrinterEditBinding; initView reports a funnel event and chains the print
 * callbacks so that the end of nameInput starts addressInput, the end of addressInput starts
 * phoneInput, and the end of phoneInput fades in the button container; it also posts a runnable
 * for 1500 ms later. onResume chooses a cached file or the remote URL via getVideoPath, starts
 * playback, and attaches a prepared listener that sets the volume and a completion listener that
 * loops. Both buttons report index 2 through UserManage.indexCallback, and onDestroy clears the
 * handler.
 */
package app.guide;

import android.app.Activity;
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
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.R;

import java.io.File;

import app.adapter.BaseMvpFragment;
import app.callback.IndexCallback;
import app.ui.binding.PrinterEditBinding;
import views.ViewFinder;

public class AiVideoFragment2 extends BaseMvpFragment<BasePresenter> {
    public static final int initialState = 0;
    /**
     * Main-looper handler created in initView; onDestroy null-checks it in case initView never
     * ran.
     */
    public Handler handler;
    /**
     * Built by createView; its titleText and subtitleText come from the firstButton and
     * secondButton ids.
     */
    public PrinterEditBinding binding;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        FunnelEventReporter.getInstance(fragmentActivity).reportFunnelEvent(2, FunnelEventReporter.eventKeyK);
        this.handler = new Handler(Looper.getMainLooper());
        // Each next field's callback is installed before that field's startPrinting is called, so
        // its end is caught and the fields print strictly in the order name, address, phone.
        this.binding.nameInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
            @Override
            public void onPrintStart() {
            }

            @Override
            public void onPrintEnd() {
                AiVideoFragment2.this.binding.addressInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                    @Override
                    public void onPrintStart() {
                    }

                    @Override
                    public void onPrintEnd() {
                        AiVideoFragment2.this.binding.phoneInput.setOnPrintCallback(new QuateTorPrinterEditText.PrintEndListener() {
                            @Override
                            public void onPrintStart() {
                            }

                            @Override
                            public void onPrintEnd() {
                                // The container is shown and then faded from 0 to 1 over 1500 ms,
                                // keeping full opacity afterwards through setFillAfter.
                                AiVideoFragment2.this.binding.container.setVisibility(View.VISIBLE);
                                Animation alpha = new AlphaAnimation(0.0f, 1.0f);
                                alpha.setDuration(1500L);
                                alpha.setFillAfter(true);
                                AiVideoFragment2.this.binding.container.startAnimation(alpha);
                            }
                        });
                        AiVideoFragment2.this.binding.phoneInput.startPrinting();
                    }
                });
                AiVideoFragment2.this.binding.addressInput.startPrinting();
            }
        });
        Handler handler = this.handler;
        // Posted for 1500 ms after setup; onDestroy removes it if it is still pending.
        androidx.core.widget.UiStateCaseRunnable startAiVideoRunnable = new androidx.core.widget.UiStateCaseRunnable(20, this);
        handler.postDelayed(startAiVideoRunnable, 1500L);
        // Both texts act as buttons and are handled in onClick.
        this.binding.titleText.setOnClickListener(this);
        this.binding.subtitleText.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getVideoPath returns an absolute file path when the video is cached, so the http branch
        // is reached only when no cached copy existed at that moment. For example, with the file
        // present the path starts with "/" and goes straight to setVideoPath in the else branch.
        String videoPath = getVideoPath();
        if (videoPath.startsWith("https") || videoPath.startsWith("http")) {
            String externalQuatetorDir = FileUtils.getExternalQuatetorDir(this.fragmentActivity, "ai_guide");
            String fileNameSimple = FileUtils.getFileNameSimple(videoPath);
            File file = new File(externalQuatetorDir, fileNameSimple);
            // The cache file is checked again here; when it is present, the video plays from disk.
            if (file.exists()) {
                binding.videoView.setVideoPath(file.getPath());
            } else {
                // Without a cached copy, a background copy into the ai_guide folder starts and
                // playback streams from the URL meanwhile; once the copy is done, later
                // getVideoPath calls find the file.
                FileUtils.copyFileAsync(videoPath, externalQuatetorDir, FileUtils.getFileNameSimple(videoPath), null);
                binding.videoView.setVideoPath(videoPath);
            }
        } else {
            binding.videoView.setVideoPath(getVideoPath());
        }
        // This runs on every resume, so the path, playback and both listeners are set again each
        // time the fragment comes back.
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new VideoPreparedListener());
        binding.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /** Returns the cached intro video if it has been downloaded, otherwise its remote URL. */
    public final String getVideoPath() {
        // Builds the cache path from the ai_guide directory and the file name taken from the URL,
        // the same pair that onResume checks.
        Activity activity = this.fragmentActivity;
        activity.getPackageName();
        String dir = FileUtils.getExternalQuatetorDir(activity, "ai_guide");
        String str = "https://cdn.example/quatetor/inrto_video/v2v_intro.mp4";
        String fileName = FileUtils.getFileNameSimple("https://cdn.example/quatetor/inrto_video/v2v_intro.mp4");
        File file = new File(dir + "/" + fileName);
        // Falls back to the remote URL when the file is absent.
        if (file.exists()) {
            str = file.getAbsolutePath();
        }
        return str;
    }

    @Override
    public final void onClick(View v) {
        // Either text reports index 2, and nothing happens while UserManage.indexCallback is
        // unset.
        if (v == binding.titleText) {
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(2);
            }
        } else if (v == binding.subtitleText) {
            IndexCallback callback = UserManage.indexCallback;
            if (callback != null) {
                callback.onSelected(2);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.printer_edit, container, false);
        // id follows each lookup, so the exception names the first view that is missing.
        int id = R.id.nameInput;
        QuateTorPrinterEditText nameInput = (QuateTorPrinterEditText) ViewFinder.findView(R.id.nameInput, rootView);
        if (nameInput != null) {
            id = R.id.phoneInput;
            QuateTorPrinterEditText phoneInput = (QuateTorPrinterEditText) ViewFinder.findView(R.id.phoneInput, rootView);
            if (phoneInput != null) {
                id = R.id.addressInput;
                QuateTorPrinterEditText addressInput = (QuateTorPrinterEditText) ViewFinder.findView(R.id.addressInput, rootView);
                if (addressInput != null) {
                    id = R.id.container;
                    LinearLayout container2 = (LinearLayout) ViewFinder.findView(R.id.container, rootView);
                    if (container2 != null) {
                        id = R.id.lottieView;
                        LottieAnimationView animation = (LottieAnimationView) ViewFinder.findView(R.id.lottieView, rootView);
                        if (animation != null) {
                            id = R.id.firstButton;
                            TextView titleText = (TextView) ViewFinder.findView(R.id.firstButton, rootView);
                            if (titleText != null) {
                                id = R.id.secondButton;
                                TextView subtitleText = (TextView) ViewFinder.findView(R.id.secondButton, rootView);
                                if (subtitleText != null) {
                                    id = R.id.videoView;
                                    VideoView videoView = (VideoView) ViewFinder.findView(R.id.videoView, rootView);
                                    if (videoView != null) {
                                        // The root must be a ConstraintLayout for this cast to
                                        // succeed.
                                        binding = new PrinterEditBinding((ConstraintLayout) rootView, nameInput, phoneInput, addressInput, container2, animation, titleText, subtitleText, videoView, 1);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
