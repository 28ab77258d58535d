/*
 * Plays one video, either a generated task found by taskId or a plain path or URL passed to
 * start(), and lets the user save or share it. The layout is bound by hand, initView copies the
 * views into fields and wires the clicks, and onResume picks how to load: through the task entity,
 * through a HEAD probe for http URLs, or straight from a local path. After onPrepared,
 * startPlayback posts a progress ticker and a 5-second delayed task on the main Handler, and
 * adjustVideoLayout sizes the view from the video's aspect ratio. Pausing, completion and the play
 * button cancel those posts.
 */
package com.fentedex.yijianchengpian.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.FileDownloader;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.ExternalVideoSaveCallback;
import com.fentedex.yijianchengpian.manage.ExternalVideoShareCallback;
import com.fentedex.yijianchengpian.manage.OtherAppVideoOpener;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.manage.VideoUrlCheckCallback;
import com.fentedex.yijianchengpian.widgets.QuateTorDragVideoView;
import com.fentedex.yijianchengpian.widgets.QuateTorVideoSeekBar;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.init.AppInitializer;
import app.callback.TaskCallback;
import ui.contract.MultiplePermissionsContract;
import databinding.AiVideoPlayBinding;
import common.DaoSessionFactory;
import views.ViewFinder;

/**
 * AI视频播放Activity
 */
public class AiVideoPlayActivity extends BaseBindActivity<BasePresenter> implements
    QuateTorVideoSeekBar.OnSeekBarDragClickListener,
    QuateTorDragVideoView.OnVideoDragFastListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, VideoFrameCache.PlayerHost {
    /**
     * Passed to StatusBarUtils.setStatusBarStyle in initView as the status bar style value.
     */
    public static final int STATE_NONE = 0;
    /**
     * Intent extra key that start() writes and readIntentExtras reads back for the video path or
     * URL.
     */
    private static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";

    public AiVideoPlayBinding binding;
    public String videoUrl;
    public boolean playing;
    /**
     * Playback position in milliseconds, saved in onPause; onResume seeks back to it only when it
     * is greater than 0.
     */
    public int savedPosition;
    /**
     * Tracks whether the top and bottom bars are on screen, so a tap on the touch layer can switch
     * between hideControls and showControls.
     */
    public boolean controlsVisible;
    /**
     * Non-empty only when the launching intent carried a "taskId" extra; start() never sets it. It
     * switches save, share, loading and error handling to the task-entity flow.
     */
    public String taskId;
    /**
     * Stays null until onPrepared stores the prepared player. onResume uses null to mean "load
     * from scratch", and adjustVideoLayout returns early while it is null.
     */
    public MediaPlayer mediaPlayer;
    public Handler mainHandler;
    public PlayProgressTicker progressUpdater;
    public ResumePlayRunnable hideControlsTask;
    public ConstraintLayout topControls;
    public TextView titleView;
    public ImageView backButton;
    public QuateTorDragVideoView videoView;
    public ImageView playButton;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout bottomControls;
    public QuateTorVideoSeekBar seekBar;
    public LinearLayout saveButton;
    public LinearLayout shareButton;
    public ProgressBar loadingBar;
    /**
     * Cached once non-zero: adjustVideoLayout reads the player's size only while these are 0, so
     * the first non-zero size read is kept for later layout passes.
     */
    public int videoWidth;
    public int videoHeight;
    public ImageView coverImage;

    public long startTime;

    /**
     * Registered in initView and handed to UserManage.requestPermissionThen by saveVideo when the
     * storage permission is missing; results arrive in VideoPermissionCallback.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;

    public AiVideoPlayActivity() {
    }

    /**
     * Starts the activity with only the path or URL extra, so the opened screen runs in the
     * no-taskId mode for loading, save and share.
     */
    public static void start(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, AiVideoPlayActivity.class);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Lets the sensor rotate the screen until adjustVideoLayout pins the orientation to suit
        // the video's shape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration configuration = getResources().getConfiguration();
        int screen = configuration.orientation;
        androidx.lifecycle.AppLogger.logDebug("屏幕方向 = " + screen);
        if (screen == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            // Called at inflate time only in landscape; while no player has been prepared,
            // adjustVideoLayout returns at once.
            adjustVideoLayout();
        }
        View view = getLayoutInflater().inflate(R.layout.activity_ai_video_play, null, false);
        // 绑定视图，必需的视图缺失时抛出异常
        int missingId = R.id.ai_box_video_seek_bar;
        QuateTorVideoSeekBar seekBarView = (QuateTorVideoSeekBar) ViewFinder.findChildViewById(R.id.ai_box_video_seek_bar, view);
        if (seekBarView != null) {
            // These two lookups, and later pb_download, tv_script_preview and v_cover, are not
            // null-checked, so their absence does not abort binding.
            ConstraintLayout downloadingLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_action, view);
            ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_save_share, view);
            missingId = R.id.container_bottom_tools;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_bottom_tools, view);
            if (bottomLayout != null) {
                missingId = R.id.container_fast_progress;
                ConstraintLayout loadingView = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_fast_progress, view);
                if (loadingView != null) {
                    missingId = R.id.container_top_bar;
                    ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_top_bar, view);
                    if (topLayout != null) {
                        missingId = R.id.img_fast_state;
                        ImageView coverView = (ImageView) ViewFinder.findChildViewById(R.id.img_fast_state, view);
                        if (coverView != null) {
                            missingId = R.id.img_page_close;
                            ImageView backView = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
                            if (backView != null) {
                                missingId = R.id.img_video_resume;
                                ImageView playView = (ImageView) ViewFinder.findChildViewById(R.id.img_video_resume, view);
                                if (playView != null) {
                                    missingId = R.id.linear_save;
                                    LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_save, view);
                                    if (saveLayout != null) {
                                        missingId = R.id.linear_share;
                                        LinearLayout shareLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_share, view);
                                        if (shareLayout != null) {
                                            ProgressBar downloadBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_download, view);
                                            missingId = R.id.progress_video_bar;
                                            ProgressBar loadingProgress = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_video_bar, view);
                                            if (loadingProgress != null) {
                                                TextView downloadText = (TextView) ViewFinder.findChildViewById(R.id.tv_script_preview, view);
                                                missingId = R.id.tv_video_progress;
                                                TextView extraTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_video_progress, view);
                                                if (extraTextView != null) {
                                                    missingId = R.id.tv_video_title;
                                                    TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.tv_video_title, view);
                                                    if (titleText != null) {
                                                        ViewFinder.findChildViewById(R.id.v_cover, view);
                                                        missingId = R.id.video_view;
                                                        QuateTorDragVideoView dragVideoView = (QuateTorDragVideoView) ViewFinder.findChildViewById(R.id.video_view,
                                                                view);
                                                        if (dragVideoView != null) {
                                                            missingId = R.id.view_click;
                                                            View touchLayer = ViewFinder.findChildViewById(R.id.view_click, view);
                                                            if (touchLayer != null) {
                                                                // Every required view was found, so the root is cast
                                                                // to ConstraintLayout and all views are wrapped in
                                                                // the binding object that initView reads.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                binding = new AiVideoPlayBinding(root, seekBarView, downloadingLayout,
                                                                        actionLayout, bottomLayout, loadingView, topLayout, coverView,
                                                                        backView, playView, saveLayout, shareLayout, downloadBar,
                                                                        loadingProgress, downloadText, extraTextView, titleText,
                                                                        dragVideoView, touchLayer);
                                                                return root;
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
            }
        }
        // Reached only when a required lookup returned null; the exception names the resource of
        // the view that was missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void readIntentExtras() {
        //视频url
        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        //视频任务id
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    public final void initView() {
        //沉浸式状态栏
        StatusBarUtils.setStatusBarStyle(this, STATE_NONE, false);

        //沉浸式 底部系统导航栏
        getWindow().setNavigationBarColor(getColor(R.color.black));
        //主线程Handler
        mainHandler = new Handler(Looper.getMainLooper());
        topControls = binding.topControls;
        titleView = binding.titleView;
        backButton = binding.backButton;
        videoView = binding.videoView;
        playButton = binding.playButton;
        loadingLayout = binding.loadingLayout;
        bottomControls = binding.bottomControls;
        seekBar = binding.seekBar;
        saveButton = binding.saveButton;
        shareButton = binding.shareButton;
        coverImage = binding.coverImage;
        loadingBar = binding.loadingBar;
        // 初始化监听
        videoView.setOnVideoDragFastListener(this);
        // Every click target routes to this activity's onClick, which tells the views apart by
        // reference.
        backButton.setOnClickListener(this);
        binding.touchLayer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Starts true because the control bars are laid out visible before any hide animation
        // runs.
        controlsVisible = true;

        // Registered during initView, before the activity is started, which is when
        // registerForActivityResult must be called.
        permissionLauncher = registerForActivityResult(new MultiplePermissionsContract(), new VideoPermissionCallback(this));
    }

    /**
     * 控制器隐藏
     */
    public final void hideControls() {
        androidx.lifecycle.AppLogger.logDebug("devtest 隐藏控制器");
        AnimatorHelper v1 = new AnimatorHelper();
        v1.init(this);
        v1.targetView = topControls;
        // The top bar slides up by its own measured height and the bottom bar slides down by its
        // own, moving both fully off their edges over 300 ms.
        v1.addTranslationYAnimator(0, 0f, -topControls.getMeasuredHeight());
        v1.playAnimatorsWithDuration(300);
        AnimatorHelper v2 = new AnimatorHelper();
        v2.init(this);
        v2.targetView = bottomControls;
        v2.addTranslationYAnimator(0, 0f, bottomControls.getMeasuredHeight());
        v2.playAnimatorsWithDuration(300);
        AnimatorHelper v3 = new AnimatorHelper();
        v3.init(this);
        v3.targetView = playButton;
        v3.addAlphaAnimator(0, 1f, 0f);
        v3.playAnimatorsWithDuration(300);
        // The play button is set to GONE at once, while its 300 ms fade is still starting.
        playButton.setVisibility(View.GONE);
        controlsVisible = false;
    }

    public final void startPlayback() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.video_stop);
        // Uses the view's duration, which is only meaningful once the player has prepared;
        // onPrepared and onResume call this only after that point.
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        seekBar.getProgressPercent();
        if (hideControlsTask == null) {
            hideControlsTask = new ResumePlayRunnable(this);
        }
        // The old post is removed before posting again, so only one delayed copy is pending, timed
        // 5000 ms from the latest start.
        mainHandler.removeCallbacks(hideControlsTask);
        mainHandler.postDelayed(hideControlsTask, 5000L);
        if (progressUpdater == null) {
            progressUpdater = new PlayProgressTicker(this);
        }
        // Posts the ticker at once; onPause, onCompletion and the pause branch of onClick remove
        // it from the same Handler.
        mainHandler.post(progressUpdater);
        playing = true;
        //调整视频宽高
        adjustVideoLayout();
    }

    /**
     * 根据视频调整宽高
     */
    public final void adjustVideoLayout() {
        androidx.lifecycle.AppLogger.logInfo("devtest 视频播放 mediaPlayer = " + mediaPlayer);
        if (mediaPlayer == null) {
            return;
        }
        // Size is only read from the player once it is non-null, so a null player never reaches
        // these calls.
        if (videoWidth == 0) {
            videoWidth = mediaPlayer.getVideoWidth();
        }
        if (videoHeight == 0) {
            videoHeight = mediaPlayer.getVideoHeight();
        }
        androidx.lifecycle.AppLogger.logDebug("devtest 视频宽度 videoWidth - " + videoWidth);
        androidx.lifecycle.AppLogger.logDebug("devtest 视频高度 videoHeight - " + videoHeight);
        androidx.lifecycle.AppLogger.logDebug("devtest 视频尺寸 16比9 = " + (16f / 9f));
        // Width over height, for example 1920x1080 gives 1920/1080f, which equals 16f/9f exactly
        // because float division rounds both the same way.
        float videoRatio = videoWidth / (float) videoHeight;

        androidx.lifecycle.AppLogger.logDebug("devtest 视频尺寸 videoRatio = " + videoRatio);
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // Exact float matches choose 1:1, 16:9 or 9:16. Any other ratio, or a size that does not
        // divide to the same float, falls to the last branch.
        if (videoRatio == 1f) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            androidx.lifecycle.AppLogger.logDebug("devtest 1:1 视频尺寸");
            //1:1
            params.width = params.height = (int) getResources().getDimension(R.dimen.dp_360);
        } else if (videoRatio == 16f / 9f) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            androidx.lifecycle.AppLogger.logDebug("devtest 16:9 视频尺寸");
            //16:9
            int orientation = getResources().getConfiguration().orientation;
            float height= getResources().getDimension(R.dimen.dp_360);
            float width = getResources().getDimension(R.dimen.dp_640);
            float widthF = getResources().getDimension(R.dimen.dp_202_5);
            // 16:9 in landscape is sized to the dp_640 by dp_360 dimensions; in portrait it fills
            // the width at dp_202_5 height.
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                //横屏
                params.width = (int)width;
                params.height = (int)height;
            }else {
                //竖屏
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int)widthF;
            }
        } else if (videoRatio == 9f / 16f) {
            //9:16
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int orientation = getResources().getConfiguration().orientation;
            float height= getResources().getDimension(R.dimen.dp_202_5);
            float width = getResources().getDimension(R.dimen.dp_640);
            // 9:16 in landscape is dp_202_5 wide and fills the height; in portrait it fills the
            // width at dp_640 height.
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                //横屏
                params.width = (int)height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }else {
                //竖屏
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int)width;
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            androidx.lifecycle.AppLogger.logDebug("devtest 视频宽度 = " + params.width);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            //调整视频宽度和尺寸
            VideoFrameCache.getInstance();
            // Keeps the video's aspect ratio at full screen width, for example a 1000x800 video
            // (ratio 1.25) on a 1080-pixel-wide screen gets height 1080/1.25 = 864.
            float ratio = (float) videoWidth / videoHeight;
            float screenWidthF = screenWidth;
            params.height = (int) (screenWidthF / ratio);
        }
        videoView.setLayoutParams(params);
    }

    /**
     * 保存视频
     */
    public final void saveVideo() {
        // There are three save paths: a task entity, an http URL with no task, or a local path
        // saved straight to the gallery.
        if (!TextUtils.isEmpty(taskId)) {
            //任务id存在，走下载流程
            VideoListEntity listEntity = UserManage.findVideoListByTaskId(taskId);
            if (listEntity == null) return;
            boolean perm = false;
            // Android 13 and up checks READ_MEDIA_IMAGES; older versions check
            // WRITE_EXTERNAL_STORAGE. When the permission is missing it asks through
            // permissionLauncher, or shows a reminder if storage permission was denied before.
            // Either way it stops below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int permA = AppInitializer.getCurrentActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                boolean flag = permA == PackageManager.PERMISSION_GRANTED;
                if (flag) {
                    perm = true;
                } else if (!PrefsHelper.isStoragePermissionDenied()) {
                    UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), permissionLauncher, "【申请手机存储权限，用于保存视频到手机】", Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    PopReminderUtils.showMessagePop(AppInitializer.getCurrentActivity(), "请开启手机存储权限，用于保存视频到手机");
                }
            } else {
                int permA = AppInitializer.getCurrentActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean flag = permA == PackageManager.PERMISSION_GRANTED;
                if (flag) {
                    perm = true;
                } else if (!PrefsHelper.isStoragePermissionDenied()) {
                    UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), permissionLauncher, "【申请手机存储权限，用于保存视频到手机】", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    PopReminderUtils.showMessagePop(AppInitializer.getCurrentActivity(), "请开启手机存储权限，用于保存视频到手机");
                }
            }
            // A save that had to ask for permission does not go on here; the user must tap save
            // again once it is granted.
            if (!perm) {
                return;
            }
            String savedPath = listEntity.inVideoPath;
            //本地路径不为空 说明下载完成
            if (!TextUtils.isEmpty(savedPath)) {
                // The entity duration is in seconds and is turned into a millisecond string for
                // the check, for example "15" becomes "15000".
                boolean isFileComplete = VideoTaskManager.isLocalVideoComplete(listEntity.videoTaskId, CommonUtils.toInt(listEntity.duration) * 1000 + "");
                //有下载记录
                if (isFileComplete) {
                    androidx.lifecycle.AppLogger.logDebug("qa tvSave_本地存在");
                    CommonUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), savedPath, new SaveVideoCallback());
                    return;
                }
            }
            Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.download_start), Toast.LENGTH_SHORT).show();
            //本地路径为空 或者下载文件不完整, 直接下载
            String urlToLocalPath = FileUtils.getExternalQuatetorDir(AppInitializer.application, "video") + "/video_" + listEntity.id + "_" + System.currentTimeMillis() + ".mp4";
            FileDownloader.getInstance().downloadFile(listEntity.serviceVideoUrl, urlToLocalPath, new TaskCallback() {
                @Override
                public void onStart() {
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideo", "&onDownLoadFail=1&taskId=" + taskId);
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                        binding.actionLayout.setVisibility(View.VISIBLE);
                        binding.downloadingLayout.setVisibility(View.GONE);
                        Toast.makeText(AppInitializer.getCurrentActivity(), "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onFailure(String url) {
                    VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(taskId);
                    //放入路径
                    videoListEntity.inVideoPath = url;
                    //更新数据
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                    }
                    DbMigrationHelper.daoSession.videoListEntityDao.update(videoListEntity);
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideo", "&onDownLoadSuccess=1&taskId=" + taskId);
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                        binding.actionLayout.setVisibility(View.VISIBLE);
                        binding.downloadingLayout.setVisibility(View.GONE);
                    });
                    String savedPath = videoListEntity.inVideoPath;
                    CommonUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), savedPath, new SaveVideoCallback());
                }

                @Override
                public void onProgress(int progress) {
                    // Progress callbacks may arrive off the UI thread, so the view changes are
                    // posted. They show the download layout with, for example, "42% 下载中..." and
                    // the bar set to 42.
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                        binding.actionLayout.setVisibility(View.GONE);
                        binding.downloadingLayout.setVisibility(View.VISIBLE);
                        binding.downloadProgressText.setText((progress + "% 下载中...\n完成后可保存/分享"));
                        binding.downloadProgressBar.setProgress(progress);
                    });
                }
            });
        } else if (videoUrl.startsWith("http")) {
            //无任务id并且 url符合http协议
            OtherAppVideoOpener manage = OtherAppVideoOpener.getInstance();
            // Only below Android 10 are both storage permissions checked; a value of -1 is
            // PERMISSION_DENIED. A missing permission triggers a request with code 1002, or a
            // reminder, and the save stops.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 ||
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                    if (!PrefsHelper.isStoragePermissionDenied()) {
                        Activity activity = AppInitializer.getCurrentActivity();
                        activity.runOnUiThread(new androidx.emoji2.text.TripleArgCaseRunnable(manage, activity, "【申请手机存储权限，用于保存视频到手机】", 4));
                        ActivityCompat.requestPermissions(this, PopReminderUtils.storagePermissions, 1002); //动态申请权限
                    } else {
                        PopReminderUtils.showMessagePop(this, "请开启手机存储权限，为您提供保存视频到手机功能");
                    }
                    return;
                }
            }
            String url = videoUrl;
            Activity activity = AppInitializer.getCurrentActivity();
            String fileName = FileUtils.getFileName(url);
            // Downloads into the Movies "ex_video" folder under the URL's file name;
            // ExternalVideoSaveCallback takes over once the download finishes.
            FileUtils.download(url, FileUtils.getMoviesDir("ex_video"), fileName, new ExternalVideoSaveCallback(activity));
        } else {
            CommonUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), videoUrl, new SaveVideoCallback());
        }
    }


    /**
     * 控制器显示
     */
    public final void showControls() {
        androidx.lifecycle.AppLogger.logDebug("devtest 显示控制器");
        AnimatorHelper v1 = new AnimatorHelper();
        v1.init(this);
        v1.targetView = topControls;
        // The reverse of hideControls: both bars slide back from off-screen to 0 and the play
        // button fades in over 300 ms.
        v1.addTranslationYAnimator(0, -topControls.getMeasuredHeight(), 0f);
        v1.playAnimatorsWithDuration(300);

        AnimatorHelper v2 = new AnimatorHelper();
        v2.init(this);
        v2.targetView = bottomControls;
        v2.addTranslationYAnimator(0, bottomControls.getMeasuredHeight(), 0f);
        v2.playAnimatorsWithDuration(300);
        AnimatorHelper v3 = new AnimatorHelper();
        v3.init(this);
        v3.targetView = playButton;
        v3.addAlphaAnimator(0, 0f, 1f);
        v3.playAnimatorsWithDuration(300);
        playButton.setVisibility(View.VISIBLE);
        controlsVisible = true;
        // The delayed task is re-posted only while playing, so controls shown during a pause stay
        // up.
        if (playing) {
            if (hideControlsTask == null) {
                hideControlsTask = new ResumePlayRunnable(this);
            }
            mainHandler.removeCallbacks(hideControlsTask);
            mainHandler.postDelayed(hideControlsTask, 5000L);
        }
    }

    /**
     * 检查视频url（外部视频）
     *
     * @param url 视频网络路径
     */
    public final void checkVideoUrl(String url) {
        VideoFrameCache.getInstance();
        // An empty URL does no network call; it clears the loading state and posts a runnable with
        // code 22 to the UI thread.
        if (TextUtils.isEmpty(url)) {
            hideLoading();
            runOnUiThread(new androidx.activity.ScreenCaseRunnable(22, this));
        } else {
            // 以HEAD请求检查视频地址是否有效
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // A new client with 5-second connect and read timeouts sends a HEAD request
            // asynchronously, so only headers are fetched. The request first goes through
            // applyBaseUrlOverride, and VideoUrlCheckCallback receives the outcome.
            builder.connectTimeout(5L, unit).readTimeout(5L, unit).build()
                    .newCall(com.fentedex.baselib.net.DataService.applyBaseUrlOverride(new Request.Builder().url(url).head().build()))
                    .enqueue(new VideoUrlCheckCallback(this, url));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A repeated tap within the debounce window is dropped before any branch runs.
        if(androidx.appcompat.app.ImageLoadUtils.isFastClick(v)){
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == saveButton) {
            saveVideo();
        } else if (v == shareButton) {
            // Share mirrors save without a permission check. A complete local file is handed to
            // the opener; otherwise the file is downloaded and VideoDownloadCallback2 continues.
            // An http URL is downloaded into "download_resources", and a local path is opened
            // directly.
            if (!TextUtils.isEmpty(taskId)) {
                //任务id存在，走下载流程
                VideoListEntity listEntity = UserManage.findVideoListByTaskId(taskId);
                if (listEntity == null) return;
                String videoPath = listEntity.inVideoPath;
                //本地路径不为空 说明下载完成
                if (!TextUtils.isEmpty(videoPath)) {
                    boolean isFileComplete = VideoTaskManager.isLocalVideoComplete(listEntity.videoTaskId, CommonUtils.toInt(listEntity.duration) * 1000 + "");
                    //有下载记录
                    if (isFileComplete) {
                        androidx.lifecycle.AppLogger.logDebug("qa tvShare_本地存在");
                        //分享
                        OtherAppVideoOpener.getInstance().openVideo(videoPath);
                        return;
                    }
                }
                Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.download_start), Toast.LENGTH_SHORT).show();
                //本地路径为空 或者下载文件不完整, 直接下载
                String urlToLocalPath = FileUtils.getExternalQuatetorDir(AppInitializer.application, "video") + "/video_" + listEntity.id + "_" + System.currentTimeMillis() + ".mp4";
                FileDownloader.getInstance().downloadFile(listEntity.serviceVideoUrl, urlToLocalPath, new VideoDownloadCallback2(this));
            } else if (videoUrl.startsWith("http")) {
                //无任务id并且 url符合http协议
                String url = videoUrl;
                Activity activity = AppInitializer.getCurrentActivity();
                String fileName = FileUtils.getFileName(url);
                FileUtils.download(url, FileUtils.getMoviesDir("download_resources"), fileName, new ExternalVideoShareCallback(activity));
            } else {
                OtherAppVideoOpener.getInstance().openVideo(videoUrl);
            }
        } else if (v == playButton) {
            // Pausing cancels both the progress ticker and the delayed task, so nothing posted
            // keeps running while paused.
            if (playing) {
                videoView.pause();
                playButton.setImageResource(R.drawable.video_play);
                mainHandler.removeCallbacks(progressUpdater);
                mainHandler.removeCallbacks(hideControlsTask);
                playing = false;
            } else {
                videoView.start();
                startPlayback();
            }
        } else if (v == binding.touchLayer) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The position is saved before pausing, so onResume can seek back when the player already
        // exists.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(R.drawable.video_play);
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.removeCallbacks(hideControlsTask);
        playing = false;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        androidx.lifecycle.AppLogger.logDebug("devtest 播放完成");
        mainHandler.removeCallbacks(progressUpdater);
        // The reset runs through runOnUiThread: it rewinds to 0, shows the play icon and button,
        // clears playing, and hides the controls if they are visible.
        runOnUiThread(() -> {
            videoView.seekTo(0);
            playButton.setImageResource(R.drawable.video_play);
            seekBar.setTotalTime(videoView.getDuration());
            playButton.setVisibility(View.VISIBLE);
            playing = false;
            if (controlsVisible) {
                hideControls();
            }
        });
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVideoLayout();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // 发生错误时打印错误信息

        androidx.lifecycle.AppLogger.logDebug("qa  VideoPlayer Error: " + what + ", " + extra);
        // Only MEDIA_ERROR_UNKNOWN with a task loaded shows a toast and logs an event; other
        // errors are only logged.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                if (!TextUtils.isEmpty(taskId)) {
                    //视频播放出错
                    runOnUiThread(new ShowErrorToastTask());
                    UserManage.logEventWithParam(AppInitializer.application, "videoPlay", "&msg=playFail");
                }
                break;
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;  // 表示已处理
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Buffering start and end toggle the loading indicator; other info codes are ignored but
        // still reported as handled.
        if (i == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (i == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no prepared player the video is loaded from scratch; otherwise this is a return
        // from onPause and playback resumes at savedPosition.
        if (mediaPlayer == null) {
            if (!TextUtils.isEmpty(taskId)) {
                //显示加载中
                showLoading();
                playButton.setVisibility(View.GONE);
                VideoListEntity listEntity = UserManage.findVideoListByTaskId(taskId);
                if (listEntity == null) {
                    Toast.makeText(AppInitializer.application, "视频播放错误，请重新生成", Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = listEntity.title;
                titleView.setText(name);
                //对比播放数据
                String watchState = String.valueOf(taskId);
                boolean exist = false;
                // Watched task IDs are kept as one '|'-separated string under "VIDEOWATCHSTATE".
                // For example, stored "a|b" and taskId "c" becomes "a|b|c", while taskId "b"
                // leaves it as it is.
                String[] states = PrefsHelper.getVideoWatchState().split("\\|");
                for (int i = 0; i < states.length; i++) {
                    if (states[i].equals(watchState)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    //写入任务状态
                    watchState = String.valueOf(taskId);
                    // With nothing stored yet, the ID is written alone so the list never starts
                    // with a '|'.
                    if (TextUtils.isEmpty(PrefsHelper.getVideoWatchState())) {
                        //存储记录（用|隔开）
                        PrefsHelper.getPrefs().edit().putString("VIDEOWATCHSTATE", watchState).apply();
                    } else {
                        //存储记录（用|隔开）
                        PrefsHelper.getPrefs().edit().putString("VIDEOWATCHSTATE", PrefsHelper.getVideoWatchState() + "|" + watchState).apply();
                    }
                }
                videoView.setOnCompletionListener(this);
                // A ready entity is played through PlayCheckRunnable. Otherwise VideoTaskManager
                // downloads from serviceVideoUrl and VideoPlayResultCallback starts playback
                // afterwards.
                boolean isVideoReady = UserManage.isVideoReady(listEntity);
                if (isVideoReady) {
                    runOnUiThread(new PlayCheckRunnable(this, listEntity));
                } else {
                    showLoading();
                    String videoUrl2 = listEntity.serviceVideoUrl;
                    VideoTaskManager.downloadVideo(listEntity, videoUrl2, new VideoPlayResultCallback(this, listEntity, videoUrl2));
                }
            } else {
                showLoading();
                playButton.setVisibility(View.GONE);
                videoView.setOnCompletionListener(this);
                String name;
                // An http URL is probed with checkVideoUrl before playing; anything else is
                // treated as a local path and played through PlayVideoPathRunnable.
                boolean isWeb = this.videoUrl.startsWith("http");
                androidx.lifecycle.AppLogger.logError("视频播放 通过 * = " + this.videoUrl);
                if (isWeb) {
                    //无任务id 视为 url 链接
                    name = FileUtils.getFileNameSimple(this.videoUrl);
                    //url 检查视频是否有效
                    checkVideoUrl(this.videoUrl);
                } else {
                    name = FileUtils.getFileName(this.videoUrl);
                    String path = this.videoUrl;
                    runOnUiThread(new PlayVideoPathRunnable(this, path));
                }
                titleView.setText(name);
            }
        } else {
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
            videoView.start();
            startPlayback();
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Storing the player here makes later onResume calls take the resume branch and lets
        // adjustVideoLayout read the video size.
        mediaPlayer = mp;
        hideLoading();
        //开始播放
        startPlayback();
        androidx.lifecycle.AppLogger.logDebug("qa  videoPlay_onPrepared");
    }

}
