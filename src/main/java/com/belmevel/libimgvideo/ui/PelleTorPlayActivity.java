/*
 * Plays one saved video entry full screen, with overlay controls and share, save, prompt and "make
 * same" actions. The base activity's hooks build the view binding, read the entry passed under
 * "KEY_BUNDLE_DATA" and wire the click handlers; readIntentExtras touches binding, so it relies on
 * inflateContentView having run first. onResume chooses a source: a cached copy of a remote video,
 * a fresh download, or a local path played directly. The MediaPlayer callbacks then drive the
 * loading indicator and playback state, and fall back from a broken local file to the remote url.
 * Share, save and playback all use the same cache file name, "video_<id>.<extension>".
 */
package com.belmevel.libimgvideo.ui;

import app.pelletor.PlaybackResumer;
import app.pelletor.ProgressTicker;
import app.pelletor.PopupDismissAnimation;
import app.pelletor.VideoDownloadCallback;
import app.pelletor.VideoStartTask;
import app.databinding.PelleTorPlayBinding;
import app.init.AppInitializer;
import json.JsonParser;
import app.media.events.DownloadTaskRunnable;
import app.media.video.ActivityToastCallback;
import app.media.video.VideoDownloadResultCallback;
import app.media.video.LoadingHolder;
import app.media.video.ShareVideoCallback;
import app.model.VideoTab;
import app.player.ShowLoadingRunnable;
import app.tasks.DelayRunnable;
import views.ViewFinder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.mgr.VideoUrlChecker;
import com.fentedex.baselib.pop.PopDetailPrompt;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.ShareUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.QuateTorVideoSeekBar;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.pop.PopImgVideoToolMore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

// 播放视频
public class PelleTorPlayActivity extends BaseBindActivity<BasePresenter> implements QuateTorVideoSeekBar.OnSeekBarDragClickListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, VideoUrlChecker.VideoPlayView {

    /**
     * Playback source, taken from the entry's videoFilePath; a value starting with "http" is
     * treated as remote, and onError replaces a failing local path with historyItem.video.
     */
    public String videoPath;
    /**
     * Shown as the title and inside the prompt popup; stays empty when no entry was passed.
     */
    public String prompt = "";
    /**
     * Computed once in readIntentExtras and not updated afterwards; when true, onResume shows a
     * toast and closes the activity.
     */
    public boolean pathEmpty;
    public int videoId;
    /**
     * Null when the extra is missing; share, save and the remote branch of onResume read it
     * directly, so they expect an entry to have been passed.
     */
    public PelleTorHistoryEntity.ListDTO historyItem;

    /**
     * 顶部工具栏容器
     */
    public ConstraintLayout topBarContainer;
    /**
     * 底部工具栏容器
     */
    public ConstraintLayout bottomToolsContainer;

    /**
     * 顶部
     */
    public TextView titleText;
    public ImageView closeButton;
    public ImageView toolMoreButton;
    /**
     * 视频播放控制栏
     */
    public VideoView videoView;
    public ImageView playPauseButton;
    public QuateTorVideoSeekBar seekBar;

    /**
     * Set true only in startPlayback and false on pause, completion and onPause; it picks the
     * branch of the play/pause toggle and decides whether showController re-arms the 5 second
     * task.
     */
    public boolean isPlaying;
    /**
     * Starts true in initView and is toggled by taps on the click overlay through showController
     * and hideController.
     */
    public boolean controllerVisible;

    /**
     * 底部--模仿
     */
    public LinearLayout makeSameButton;
    /**
     * 底部--分享
     */
    public LinearLayout shareButton;
    /**
     * 底部--保存
     */
    public LinearLayout saveButton;
    /**
     * 底部--提示词
     */
    public LinearLayout promptButton;
    /**
     * A new popup is built on every tap of the more button; onActivityResult for request 1001
     * reaches into the latest one.
     */
    public PopImgVideoToolMore toolMorePopup;
    /**
     * Zero acts as the "not yet read" marker for the cached video dimensions below.
     */
    public static final int DEFAULT_VALUE = 0; // 默认值

    /**
     * Stays null until onPrepared; onResume treats null as "first start" and non-null as
     * "returning from pause".
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read from the player once and then reused; it is only refreshed while it still equals
     * DEFAULT_VALUE.
     */
    public int videoWidth = DEFAULT_VALUE; // 原始视频宽度
    public int videoHeight = DEFAULT_VALUE; // 原始视频高度

    /**
     * Created lazily in startPlayback and posted at once to mainHandler; it is removed on pause,
     * on completion and in onPause.
     */
    public ProgressTicker progressRunnable;
    public PopDetailPrompt promptPopup;
    public ConstraintLayout fastProgressContainer;
    public ImageView fastStateIcon;
    public TextView progressText;
    public ProgressBar progressBar;

    public Handler mainHandler;
    public PelleTorPlayBinding binding;
    /**
     * Position captured in onPause; onResume seeks back to it only when it is greater than 0.
     */
    public int savedPosition;
    /**
     * Posted 5000 ms after playback starts or after the controller is shown; it is removed first
     * each time, so at most one copy is pending.
     */
    public PlaybackResumer hideControllerTask;

    public long lastUpdateTime;
    /**
     * Set just before a background download starts, so a later onResume on the same instance waits
     * for that download instead of starting another.
     */
    private boolean downloading;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // 设置为传感器控制方向 (包括竖屏和横屏)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // When the activity is created already in landscape, the configuration is re-applied.
        // adjustVideoSize then returns at once because mediaPlayer is still null, so the real
        // sizing happens after onPrepared.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        AppLogger.logDebug("屏幕方向 = " + ori);
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(mConfiguration, getResources().getDisplayMetrics());
            adjustVideoSize();
        }
        // The layout is inflated without a parent; its root must be a ConstraintLayout because it
        // is cast at the end of the lookup block.
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_img_video_play, null, false);
        // 逐个查找布局中的控件，缺少任一控件时抛出异常
        int id;
        // Before each lookup, id is set to the view being searched for, so a break leaves the
        // block with the id of the first missing view. For example, if linear_save is absent, the
        // code skips the return and throws "Missing required view with ID:
        // <package>:id/linear_save".
        missingId:
        {
            id = R.id.ai_box_video_seek_bar;
            QuateTorVideoSeekBar quateTorVideoSeekBar = (QuateTorVideoSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (quateTorVideoSeekBar == null) {
                break missingId;
            }
            id = R.id.container_bottom_tools;
            ConstraintLayout containerBottomTools = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (containerBottomTools == null) {
                break missingId;
            }
            id = R.id.container_fast_progress;
            ConstraintLayout containerFastProgress = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (containerFastProgress == null) {
                break missingId;
            }
            id = R.id.container_top_bar;
            ConstraintLayout containerTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (containerTopBar == null) {
                break missingId;
            }
            id = R.id.img_fast_state;
            ImageView imgFastState = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgFastState == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgPageClose == null) {
                break missingId;
            }
            id = R.id.img_tool_more;
            ImageView imgToolMore = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgToolMore == null) {
                break missingId;
            }
            id = R.id.img_video_resume;
            ImageView imgVideoResume = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgVideoResume == null) {
                break missingId;
            }
            id = R.id.linear_make_same;
            LinearLayout linearMakeSame = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearMakeSame == null) {
                break missingId;
            }
            id = R.id.linear_prompt;
            LinearLayout linearPrompt = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearPrompt == null) {
                break missingId;
            }
            id = R.id.linear_save;
            LinearLayout linearSave = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearSave == null) {
                break missingId;
            }
            id = R.id.linear_share;
            LinearLayout linearShare = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearShare == null) {
                break missingId;
            }
            id = R.id.progress_video_bar;
            ProgressBar progressVideoBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (progressVideoBar == null) {
                break missingId;
            }
            id = R.id.tv_video_progress;
            TextView tvVideoProgress = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVideoProgress == null) {
                break missingId;
            }
            id = R.id.tv_video_title;
            TextView tvVideoTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVideoTitle == null) {
                break missingId;
            }
            id = R.id.video_view;
            VideoView videoViewChild = (VideoView) ViewFinder.findChildViewById(id, rootView);
            if (videoViewChild == null) {
                break missingId;
            }
            id = R.id.view_click;
            View viewClick = ViewFinder.findChildViewById(id, rootView);
            if (viewClick == null) {
                break missingId;
            }
            id = R.id.view_status_bar;
            View viewStatusBar = ViewFinder.findChildViewById(id, rootView);
            if (viewStatusBar == null) {
                break missingId;
            }
            // Only reached when every lookup succeeded; the arguments must follow the binding
            // constructor's parameter order.
            ConstraintLayout root = (ConstraintLayout) rootView;
            binding = new PelleTorPlayBinding(root, quateTorVideoSeekBar, containerBottomTools, containerFastProgress,
                    containerTopBar, imgFastState, imgPageClose, imgToolMore, imgVideoResume,
                    linearMakeSame, linearPrompt, linearSave, linearShare,
                    progressVideoBar, tvVideoProgress, tvVideoTitle, videoViewChild, viewClick, viewStatusBar);
            return root;
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void readIntentExtras() {
        final Intent intent = getIntent();
        // From API 33 the typed getSerializableExtra overload is used; older versions use the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            historyItem = intent.getSerializableExtra("KEY_BUNDLE_DATA", PelleTorHistoryEntity.ListDTO.class);
        } else {
            historyItem = (PelleTorHistoryEntity.ListDTO) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        // When no entry was passed, prompt, videoId and videoPath keep their defaults; a null
        // videoPath then makes pathEmpty true.
        if (historyItem != null) {
            prompt = historyItem.prompt;
            videoId = historyItem.id;
            videoPath = historyItem.videoFilePath;
            AppLogger.logDebug("vlog videoUrl=" + videoPath);
        }
        pathEmpty = TextUtils.isEmpty(videoPath);
        if (historyItem == null) return;

        // Decides whether "make same" is offered. It is hidden when the user's pikaSwitch is off
        // and videoMode is 2. Otherwise, for videoType 3 it shows only if the crop cache holds
        // every image for the entry, and for all other types it shows. Example: pikaSwitch on,
        // videoType 3, one crop image missing, so the button becomes GONE.
        if (!UserManage.getUserBean().pikaSwitch && historyItem.videoMode == 2) {
            binding.linearMakeSame.setVisibility(View.GONE);
        } else if (historyItem.videoType == 3) {
            if (!CropImageCache.getInstance().hasAllCropImages(historyItem)) {
                binding.linearMakeSame.setVisibility(View.GONE);
            } else {
                binding.linearMakeSame.setVisibility(View.VISIBLE);
            }
        } else {
            binding.linearMakeSame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initView() {
        // 设置状态栏
        StatusBarUtils.setStatusBarStyle(this, 0x00000000, false);
        // 设置底栏颜色
        getWindow().setNavigationBarColor(getColor(R.color.black));

        // Sizes the status-bar spacer to the real status-bar height by changing its existing
        // LayoutParams object in place.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = binding.viewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;

        mainHandler = new Handler(Looper.getMainLooper());
        // 顶部
        topBarContainer = binding.containerTopBar;
        titleText = binding.tvVideoTitle;
        closeButton = binding.imgPageClose;
        toolMoreButton = binding.imgToolMore;

        // 视频播放控制栏
        videoView = binding.videoView;
        playPauseButton = binding.imgVideoResume;
        fastProgressContainer = binding.containerFastProgress;
        // 底部
        bottomToolsContainer = binding.containerBottomTools;
        seekBar = binding.quateTorVideoSeekBar;
        makeSameButton = binding.linearMakeSame;
        shareButton = binding.linearShare;
        saveButton = binding.linearSave;
        promptButton = binding.linearPrompt;
        fastStateIcon = binding.imgFastState;
        progressText = binding.tvVideoProgress;
        progressBar = binding.progressVideoBar;
        // 顶部
        closeButton.setOnClickListener(this);
        toolMoreButton.setOnClickListener(this);
        // 视频点击区域
        binding.viewClick.setOnClickListener(this);
        // 播放或暂停按钮
        playPauseButton.setOnClickListener(this);
        // 模仿
        makeSameButton.setOnClickListener(this);
        // 分享
        shareButton.setOnClickListener(this);
        // 保存
        saveButton.setOnClickListener(this);
        // 提示词
        promptButton.setOnClickListener(this);

        controllerVisible = true; // 初始化控制器状态

        // INVISIBLE rather than GONE keeps the hidden buttons' space, so the rest of the bottom
        // bar does not shift.
        if (UserManage.canShowAuditFeature()) {
            binding.linearShare.setVisibility(View.VISIBLE);
            binding.linearSave.setVisibility(View.VISIBLE);
        } else {
            binding.linearShare.setVisibility(View.INVISIBLE);
            binding.linearSave.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void initListener() {

    }

    //*******************************************************************************
    //                                  通用方法
    //*******************************************************************************

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stops here when isFastClick reports true, before any branch runs.
        if (ImageLoadUtils.isFastClick(v)) return;
        if (v == closeButton) {
            finish();
        } else if (v == toolMoreButton) {
            toolMorePopup = new PopImgVideoToolMore(this);
            toolMorePopup.imgVideoId = videoId;
            toolMorePopup.showPopupWindow(toolMoreButton);
        } else if (v == makeSameButton) {
            // 模仿
            if (checkVipPermission()) {
                return;
            }
            // Hands the whole entry to MainActivity as JSON under "param", then closes this
            // player.
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("param", JsonParser.toJson(historyItem));
            activity.startActivity(intent);
            finish();
        } else if (v == shareButton) {
            if (checkVipPermission()) {
                return;
            }
            // Double-checked lazy creation of the shared LoadingHolder.instance; saveVideoToLocal
            // repeats the same block.
            if (LoadingHolder.instance == null) {
                synchronized (LoadingHolder.class) {
                    if (LoadingHolder.instance == null) {
                        LoadingHolder.instance = new LoadingHolder();
                    }
                }
            }
            LoadingHolder loadingHolder = LoadingHolder.instance;
            PelleTorHistoryEntity.ListDTO item = historyItem;
            String dir = FileUtils.getExternalQuatetorDir(AppInitializer.getCurrentActivity(), "ai_img_video");
            // Same cache name that onResume uses. For id 42 and an extension of mp4 it becomes
            // "video_42.mp4" inside the "ai_img_video" external dir.
            String fileName = "video_" + item.id + "." + FileUtils.getFileExtension(item.video);
            String filePath = dir + "/" + fileName;
            // A file above UserManage.maxFileSizeKb counts as a complete cached copy and is shared
            // at once. Otherwise any leftover file is deleted and the video is downloaded again,
            // with ShareVideoCallback handling the result.
            if (FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, filePath)) {
                AppLogger.logDebug("vlog 分享_本地存在");
                String sharePath = dir + "/" + fileName;
                ShareUtils.shareFile(AppInitializer.getCurrentActivity(), sharePath, "video/");
            } else {
                Activity activity = AppInitializer.getCurrentActivity();
                activity.runOnUiThread(new ShowLoadingRunnable(loadingHolder, 12, activity));
                AppLogger.logDebug("vlog 分享_本地不存在");
                FileUtils.delete(dir + "/" + fileName);
                FileUtils.download(item.video, dir, fileName, new ShareVideoCallback(loadingHolder));
            }
        } else if (v == saveButton) {
            if (checkVipPermission()) {
                return;
            }
            saveVideoToLocal();
        } else if (v == promptButton) {
            // 隐藏底部工具栏
            AnimatorHelper animatorHelper = new AnimatorHelper();
            animatorHelper.init(this);
            animatorHelper.targetView = bottomToolsContainer;
            animatorHelper.addTranslationYAnimator(200, 0, bottomToolsContainer.getMeasuredHeight());
            animatorHelper.playAnimatorsWithDuration(0);

            // The popup and its dismiss listener are created once and reused; only the text is
            // refreshed on each show.
            if (promptPopup == null) {
                promptPopup = new PopDetailPrompt(this);
                PopupDismissAnimation popupDismissAnimation = new PopupDismissAnimation(this);
                promptPopup.setOnDismissListener(popupDismissAnimation);
            }
            promptPopup.contentView.setText(prompt);
            promptPopup.showPopupWindow();
        } else if (v == playPauseButton) {
            // Pausing removes both pending main-thread callbacks, so neither runs while paused;
            // pressing play again re-posts them through startPlayback.
            if (isPlaying) {
                videoView.pause();
                playPauseButton.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_play);
                mainHandler.removeCallbacks(progressRunnable);
                mainHandler.removeCallbacks(hideControllerTask);
                isPlaying = false;
            } else {
                videoView.start();
                startPlayback();
            }
        } else if (v == binding.viewClick) {
            if (controllerVisible) {
                hideController();
            } else {
                showController(true);
            }
        }
    }

    //*******************************************************************************
    //                                  生命周期
    //*******************************************************************************

    @Override
    public final void onResume() {
        super.onResume();
        // A null mediaPlayer means the player has not been prepared yet. The play button stays
        // hidden until startPlayback shows it.
        if (mediaPlayer == null) {
            showLoading();
            playPauseButton.setVisibility(View.GONE);
            videoView.setOnCompletionListener(this);
            // pathEmpty is checked first, so startsWith is never called on a null path.
            boolean isNet = !pathEmpty && videoPath.startsWith("http");
            AppLogger.logError("视频播放 通过 * = " + videoPath);
            if (pathEmpty) {
                Toast.makeText(this, "视频链接有误，无法播放此视频", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // For a remote path there are three cases. If a download is already running,
                // nothing happens. On a cache miss, the event is logged, any partial file is
                // deleted and DownloadTaskRunnable runs on a new cached thread pool, with results
                // going through VideoDownloadResultCallback to VideoDownloadCallback. On a cache
                // hit, onDownloadFinished is called directly with the cached path.
                if (isNet && downloading) {
                    // 下载已在进行中，等待其回调
                } else if (isNet) {
                    VideoDownloadCallback callback = new VideoDownloadCallback(this, videoPath);
                    String fileName = "video_" + historyItem.id + "." + FileUtils.getFileExtension(historyItem.video);
                    String dir = FileUtils.getExternalQuatetorDir(AppInitializer.getCurrentActivity(), "ai_img_video");
                    File file = new File(dir, fileName);
                    boolean isExist = FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, file.getPath());
                    if (!isExist) {
                        // 不存在
                        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "downloadVideo",
                                "&url=" + CommonUtils.urlEncode(historyItem.video));
                        FileUtils.delete(file.getPath());
                        String video = historyItem.video;
                        VideoDownloadResultCallback downloadCallback = new VideoDownloadResultCallback(historyItem, callback);
                        downloading = true;
                        Executors.newCachedThreadPool().execute(new DownloadTaskRunnable(video, dir, fileName, downloadCallback, 1));
                    } else {
                        callback.onDownloadFinished(file.getPath());
                    }
                } else {
                    // A local path skips the cache. runOnUiThread runs the task at once, because
                    // onResume is already on the main thread.
                    Runnable playTask = new VideoStartTask(this, videoPath);
                    runOnUiThread(playTask);
                }
                // The title is set even while a download is still pending.
                titleText.setText(prompt);
            }
        } else {
            // Returning after onPause: seek back to the saved position, then restart the timers
            // through startPlayback.
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
            videoView.start();
            startPlayback();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The position must be read before pause so onResume can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playPauseButton.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_play);
        mainHandler.removeCallbacks(progressRunnable);
        mainHandler.removeCallbacks(hideControllerTask);
        isPlaying = false;
    }

    /**
     * 检查VIP权限
     */
    public final boolean checkVipPermission() {
        Context context = new WeakReference<>(PelleTorPlayActivity.this).get();
        return FuncPermUtil.isFuncUseLimited(VideoTab.AI_IMG_VIDEO.id);
    }

    public final void saveVideoToLocal() {
        if (LoadingHolder.instance == null) {
            synchronized (LoadingHolder.class) {
                if (LoadingHolder.instance == null) {
                    LoadingHolder.instance = new LoadingHolder();
                }
            }
        }
        LoadingHolder loadingHolder = LoadingHolder.instance;
        // Only below Android Q is a storage permission check done; -1 is PERMISSION_DENIED. The
        // first time, the permissions are requested with code 1002 and onRequestPermissionsResult
        // retries the save. Once a denial has been recorded, only an explanatory message is shown.
        // Either way the save stops here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                (PelleTorPlayActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 ||
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1)) {
            if (!PrefsHelper.isStoragePermissionDenied()) {
                ActivityCompat.requestPermissions(PelleTorPlayActivity.this,
                        PopReminderUtils.storagePermissions, 1002);
            } else {
                PopReminderUtils.showMessagePop(this, "请开启手机存储权限，为您提供保存视频到手机功能");
            }
            return;
        }
        PelleTorHistoryEntity.ListDTO item = historyItem;
        Activity activity = AppInitializer.getCurrentActivity();
        // The loading indicator is shown before the cache check, so both the cached and the
        // download path start with it visible.
        activity.runOnUiThread(new ShowLoadingRunnable(loadingHolder, 12, activity));
        Activity currentActivity = AppInitializer.getCurrentActivity();
        String dir = FileUtils.getExternalQuatetorDir(currentActivity, "ai_img_video");
        String fileName = "video_" + item.id + "." + FileUtils.getFileExtension(item.video);
        String filePath = dir + "/" + fileName;
        // A cached file above maxFileSizeKb is handed straight to DelayRunnable. A smaller or
        // missing file is deleted and downloaded again, with ActivityToastCallback reporting the
        // result.
        if (FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, filePath)) {
            AppLogger.logDebug("vlog 本地存在");
            currentActivity.runOnUiThread(new DelayRunnable(loadingHolder, dir, fileName, 4));
        } else {
            AppLogger.logDebug("vlog 本地不存在先进行下载");
            FileUtils.delete(dir + "/" + fileName);
            ActivityToastCallback toastCallback = new ActivityToastCallback(loadingHolder, currentActivity);
            FileUtils.download(item.video, dir, fileName, toastCallback);
        }
    }

    /**
     * Sizes the VideoView and sets the allowed orientation from the video's aspect ratio. Only
     * three exact ratios have fixed layouts; any other ratio fills the screen width. Nothing
     * happens until mediaPlayer is set.
     */
    public final void adjustVideoSize() {
        AppLogger.logInfo("vplay 视频播放 mediaPlayer = " + mediaPlayer);
        // 只使用竖屏和横屏两个方向，播放视频调节竖屏和横屏的尺寸
        if (mediaPlayer == null) {
            return;
        }
        // 获取视频尺寸
        if (videoWidth == DEFAULT_VALUE) {
            videoWidth = mediaPlayer.getVideoWidth();
        }
        if (videoHeight == DEFAULT_VALUE) {
            videoHeight = mediaPlayer.getVideoHeight();
        }

        AppLogger.logDebug("vplay 视频宽度 videoWidth - " + videoWidth);
        AppLogger.logDebug("vplay 视频高度 videoHeight - " + videoHeight);
        AppLogger.logDebug("vplay 视频尺寸 16比9 = " + 16f / 9);

        // 计算视频宽高比
        float videoRatio = (float) videoWidth / videoHeight;
        AppLogger.logDebug("vplay 视频尺寸 videoRatio = " + videoRatio);
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (videoRatio == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppLogger.logDebug("vplay 1:1 视频尺寸");
            lp.height = lp.width = (int) getResources().getDimension(com.fentedex.baselib.R.dimen.dp_360);
        } else if (videoRatio == 16f / 9) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            AppLogger.logDebug("vplay 16:9 视频尺寸");
            int orientation = getResources().getConfiguration().orientation;
            float dp_360 = getResources().getDimension(com.fentedex.baselib.R.dimen.dp_360);
            float dp_640 = getResources().getDimension(com.fentedex.baselib.R.dimen.dp_640);
            float dp_202_5 = getResources().getDimension(com.fentedex.baselib.R.dimen.dp_202_5);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = (int) dp_640;
                lp.height = (int) dp_360;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) dp_202_5;
            }
        } else if (videoRatio == 0.5625f) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int orientation = getResources().getConfiguration().orientation;
            float dp_202_5 = getResources().getDimension(com.fentedex.baselib.R.dimen.dp_202_5);
            float dp_640 = getResources().getDimension(com.fentedex.baselib.R.dimen.dp_640);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = (int) dp_202_5;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) dp_640;
            }
        } else {
            // 其他非正常竖屏。
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppLogger.logDebug("vplay 视频宽度 = " + lp.width);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int widthPx = getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
            float ratio = (float) videoWidth / videoHeight;
            float screenWidth = widthPx;
            lp.height = (int) (screenWidth / ratio);
        }
        // The changed params must be set again for the view to re-layout with the new size.
        videoView.setLayoutParams(lp);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the sizing so the 16:9 case switches between its landscape and portrait boxes.
        adjustVideoSize();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Storing the player here is what later lets adjustVideoSize run and makes onResume take
        // the resume branch.
        mediaPlayer = mp;
        hideLoading();
        startPlayback();
        AppLogger.logDebug("vlog  videoPlay_onPrepared");
        UserManage.logEventWithParam(AppInitializer.application, "videoPlay", "&msg=playSuccess&url=" + CommonUtils.urlEncode(videoPath));
    }

    /**
     * Used for the first start, for unpausing and for resuming. It sets the seek bar total from
     * the view's duration, re-arms the 5 second task, posts the progress ticker immediately, marks
     * the video as playing and finally resizes the view.
     */
    public final void startPlayback() {
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_stop);
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        if (hideControllerTask == null) {
            hideControllerTask = new PlaybackResumer(this);
        }
        // The pending copy is removed before posting, so repeated calls leave only one copy
        // queued.
        mainHandler.removeCallbacks(hideControllerTask);
        mainHandler.postDelayed(hideControllerTask, 5000); // 5秒后隐藏

        // 启动进度条更新
        if (progressRunnable == null) {
            progressRunnable = new ProgressTicker(this);
        }
        mainHandler.post(progressRunnable);
        isPlaying = true;
        adjustVideoSize();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        AppLogger.logDebug("vplay 播放完成");
        // Only the progress ticker is removed here; the playing flag and icon are reset through
        // runOnUiThread.
        mainHandler.removeCallbacks(progressRunnable);
        // 视频播放完成回调到主线程
        runOnUiThread(() -> {
            isPlaying = false; // 播放完成
            playPauseButton.setImageResource(com.fentedex.baselib.R.mipmap.fullscreen_video_play);
        });
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end toggle the loading indicator; returning true marks the info
        // event as handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.logDebug("vlog  VideoPlayer Error: " + what + ", " + extra);
        if (videoPath.startsWith("http")) {
            // 用url播放失败
            AppLogger.logDebug("vlog 下载失败用url播放失败");
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hideLoading();
                    String prompt = "视频播放失败，请稍后重试";
                    Toast.makeText(AppInitializer.getCurrentActivity(), prompt, Toast.LENGTH_SHORT).show();
                    String prefix = "&msg=playFail&url=" + CommonUtils.urlEncode(videoPath)
                            + "&error=" + what
                            + "&extra=" + extra;
                    UserManage.logEventWithParam(AppInitializer.application, "videoPlay", prefix);
                }
            });
        } else {
            // 本地加载失败
            AppLogger.logDebug("vlog 本地加载失败,删除本地无效视频文件，就用url尝试一次");
            String prefix = "&msg=playFail&url=" + CommonUtils.urlEncode(videoPath)
                    + "&length=" + FileUtils.getFileSize(videoPath);
            UserManage.logEventWithParam(AppInitializer.application, "videoPlay", prefix);
            FileUtils.delete(videoPath);
            videoPath = historyItem.video;
            VideoUrlChecker.getInstance().checkVideoUrl(historyItem.video, this);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 matches the request in saveVideoToLocal. If either permission is now granted (0),
        // the save is retried; otherwise the denial is recorded, so the next save shows a message
        // instead of asking again.
        if (requestCode == 1002) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                saveVideoToLocal();
            } else {
                // 标记已拒绝授权
                PrefsHelper.markStoragePermissionDenied();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only successful results for request 1001 are forwarded, to the illegalReportPop of
            // the most recently built toolMorePopup.
            if (requestCode == 1001) {
                toolMorePopup.illegalReportPop.M(data);
            }
        }
    }

    //*******************************************************************************
    //                                  自定义方法
    //*******************************************************************************

    /**
     * 显示控制器
     *
     * @param hidePlay 是否同时显示底部工具栏
     */
    public final void showController(boolean hidePlay) {
        AppLogger.logDebug("vplay 显示控制器");
        AnimatorHelper topBar = new AnimatorHelper();
        topBar.init(this);
        topBar.targetView = topBarContainer;
        topBar.addTranslationYAnimator(0, -topBarContainer.getMeasuredHeight(), 0.1f);
        topBar.playAnimatorsWithDuration(300);
        if (hidePlay) {
            AnimatorHelper bottomView = new AnimatorHelper();
            bottomView.init(this);
            bottomView.targetView = bottomToolsContainer;
            bottomView.addTranslationYAnimator(0, bottomToolsContainer.getMeasuredHeight(), 0);
            bottomView.playAnimatorsWithDuration(300);
        }
        AnimatorHelper resume = new AnimatorHelper();
        resume.init(this);
        resume.targetView = playPauseButton;
        resume.addAlphaAnimator(0, 0, 1);
        resume.playAnimatorsWithDuration(300);

        controllerVisible = true;

        if (isPlaying) {
            // 重置定时器
            if (hideControllerTask == null) {
                hideControllerTask = new PlaybackResumer(this);
            }
            mainHandler.removeCallbacks(hideControllerTask);
            mainHandler.postDelayed(hideControllerTask, 5000); // 5秒后隐藏
        }
    }

    /**
     * 隐藏控制器
     */
    public final void hideController() {
        AppLogger.logDebug("vplay 隐藏控制器");
        AnimatorHelper topBar = new AnimatorHelper();
        topBar.init(this);
        topBar.targetView = topBarContainer;
        topBar.addTranslationYAnimator(0, 0, -topBarContainer.getMeasuredHeight());
        topBar.playAnimatorsWithDuration(300);
        if (promptPopup == null || !promptPopup.isShowing()) {
            // 非提示词弹窗
            AnimatorHelper bottomView = new AnimatorHelper();
            bottomView.init(this);
            bottomView.targetView = bottomToolsContainer;
            bottomView.addTranslationYAnimator(0, 0, bottomToolsContainer.getMeasuredHeight());
            bottomView.playAnimatorsWithDuration(300);
        }
        AnimatorHelper resume = new AnimatorHelper();
        resume.init(this);
        resume.targetView = playPauseButton;
        resume.addAlphaAnimator(0, 1, 0);
        resume.playAnimatorsWithDuration(300);
        playPauseButton.setVisibility(View.GONE);
        controllerVisible = false;
    }
}
