/*
 * Shows the outcome of one AI video task, found by the "taskID" intent extra, with a loading view
 * that gives way to content once task detail arrives. initView finds the stored VideoListEntity
 * and sets up click handling, the view model observer, back handling and the result launcher.
 * initData then posts the detail request, whose callback is handed that view model. Clicks lead to
 * playback, storyboard change, script history, sharing (open a local copy or download one),
 * like/feedback and a progress popup. Likes go to the local database, and a main-thread handler
 * refreshes the screen for a task id carried in a message.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.FileDownloader;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.OtherAppVideoOpener;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.pop.PopWatchProgressWindow;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

import factory.NewInstanceViewModelFactory;
import app.init.AppInitializer;
import app.player.ViewCallbacks;
import app.ui.binding.AiVideoMakeResultBinding;
import ui.contract.StartIntentForResultContract;
import app.viewmodel.AiVideoResultViewModel;
import app.viewmodel.TaskDetailCallback;
import views.ViewFinder;

import okhttp3.FormBody;

public class AiVideoMakeResultActivity extends BaseBindActivity<BasePresenter> {
    /**
     * Set only by inflateContentView; every branch in onClick compares the clicked view against
     * the views held here.
     */
    public AiVideoMakeResultBinding viewBinding;
    /**
     * Registered in initView through registerResultListener; opens the storyboard change screen
     * and receives its result.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Read from the "taskID" extra in initView and again in onNewIntent; also sent to the
     * storyboard screen and used to look up the record again when sharing.
     */
    public String taskId;
    public AiVideoTaskDetailEntity taskDetail;
    public AiVideoResultViewModel viewModel;
    public PopWatchProgressWindow watchProgressWindow;
    /**
     * Local record for taskId; when the lookup gives null the activity finishes, and most click
     * branches read it directly, relying on that finish.
     */
    public VideoListEntity videoEntity;
    /**
     * 0 until a like is tapped, then 1, which makes later like taps do nothing; a value of 2 makes
     * the feedback button ignore taps.
     */
    public int clickState = 0;
    /**
     * Passed as the status bar style argument and as the toast duration, where 0 equals
     * Toast.LENGTH_SHORT.
     */
    public static final int NO_VALUE = 0;
    /**
     * Handles messages on the main looper; message.obj is turned into the task id by
     * String.valueOf, so a null obj becomes the text "null".
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Any other message code gets only the superclass handling.
            if (message.what == 4011006) {
                AiVideoMakeResultActivity.this.refreshVideoTask(String.valueOf(message.obj));
            }
        }
    };

    /**
     * Starts the screen for a task; the id goes under the "taskID" key that initView and
     * onNewIntent read back.
     */
    public static void launch(Activity activity, String taskId) {
        androidx.lifecycle.AppLogger.logDebug("wdc taskId=" + taskId);
        Intent intent = new Intent(activity, AiVideoMakeResultActivity.class);
        intent.putExtra("taskID", taskId);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    // Binds the layout's views; throws if a required view is missing.
    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_video_make_result, null, false);
        // Each lookup stores its id here before the test, so when the block is left by break,
        // missingId names the first view that was not found.
        int missingId;
        bind:
        {
            missingId = R.id.btn_like;
            ImageView likeButton = (ImageView) ViewFinder.findChildViewById(R.id.btn_like, view);
            if (likeButton == null) {
                break bind;
            }
            missingId = R.id.btn_dislike;
            ImageView feedbackButton = (ImageView) ViewFinder.findChildViewById(R.id.btn_dislike, view);
            if (feedbackButton == null) {
                break bind;
            }
            missingId = R.id.cl_action;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_action, view);
            if (constraintLayout == null) {
                break bind;
            }
            missingId = R.id.card_progress;
            // Some views, like this one, are only checked for presence and are not passed to the
            // binding.
            if ((CardView) ViewFinder.findChildViewById(R.id.card_progress, view) == null) {
                break bind;
            }
            missingId = R.id.card_video;
            if ((CardView) ViewFinder.findChildViewById(R.id.card_video, view) == null) {
                break bind;
            }
            missingId = R.id.card_cover;
            CardView firstCardView = (CardView) ViewFinder.findChildViewById(R.id.card_cover, view);
            if (firstCardView == null) {
                break bind;
            }
            missingId = R.id.card_result;
            CardView secondCardView = (CardView) ViewFinder.findChildViewById(R.id.card_result, view);
            if (secondCardView == null) {
                break bind;
            }
            missingId = R.id.ll_loading;
            LinearLayoutCompat loadingView = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_loading, view);
            if (loadingView == null) {
                break bind;
            }
            missingId = R.id.ll_content;
            LinearLayoutCompat contentView = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_content, view);
            if (contentView == null) {
                break bind;
            }
            missingId = R.id.cl_expired;
            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_expired, view) == null) {
                break bind;
            }
            missingId = R.id.cl_adjust;
            ConstraintLayout secondConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_adjust, view);
            if (secondConstraintLayout == null) {
                break bind;
            }
            missingId = R.id.tv_download_text;
            TextView firstTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_download_text, view);
            if (firstTextView == null) {
                break bind;
            }
            missingId = R.id.cl_download;
            ConstraintLayout thirdConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_download, view);
            if (thirdConstraintLayout == null) {
                break bind;
            }
            missingId = R.id.cl_making;
            ConstraintLayout fourthConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_making, view);
            if (fourthConstraintLayout == null) {
                break bind;
            }
            missingId = R.id.va_img_cover;
            if ((ImageView) ViewFinder.findChildViewById(R.id.va_img_cover, view) == null) {
                break bind;
            }
            missingId = R.id.img_history;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.img_history, view);
            if (closeButton == null) {
                break bind;
            }
            missingId = R.id.img_page_close;
            ImageView historyButton = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
            if (historyButton == null) {
                break bind;
            }
            missingId = R.id.ll_progress_tip;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_progress_tip, view) == null) {
                break bind;
            }
            missingId = R.id.lottie_making;
            if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_making, view) == null) {
                break bind;
            }
            missingId = R.id.va_lottie_loading;
            if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.va_lottie_loading, view) == null) {
                break bind;
            }
            missingId = R.id.ll_fail_reason;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_fail_reason, view);
            if (linearLayout == null) {
                break bind;
            }
            missingId = R.id.pb_download;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_download, view);
            if (progressBar == null) {
                break bind;
            }
            missingId = R.id.sv_script;
            if ((ScrollView) ViewFinder.findChildViewById(R.id.sv_script, view) == null) {
                break bind;
            }
            missingId = R.id.tv_born_video;
            TextView bornVideoButton = (TextView) ViewFinder.findChildViewById(R.id.tv_born_video, view);
            if (bornVideoButton == null) {
                break bind;
            }
            missingId = R.id.tv_progress;
            TextView progressButton = (TextView) ViewFinder.findChildViewById(R.id.tv_progress, view);
            if (progressButton == null) {
                break bind;
            }
            missingId = R.id.tv_share;
            TextView shareButton = (TextView) ViewFinder.findChildViewById(R.id.tv_share, view);
            if (shareButton == null) {
                break bind;
            }
            missingId = R.id.tv_result_title;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_result_title, view) == null) {
                break bind;
            }
            missingId = R.id.tv_script_preview;
            TextView secondTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_script_preview, view);
            if (secondTextView == null) {
                break bind;
            }
            missingId = R.id.tv_script;
            TextView thirdTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_script, view);
            if (thirdTextView == null) {
                break bind;
            }
            missingId = R.id.va_tv_back;
            TextView backButton = (TextView) ViewFinder.findChildViewById(R.id.va_tv_back, view);
            if (backButton == null) {
                break bind;
            }
            missingId = R.id.tv_born_video_label;
            TextView bornVideoLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_born_video_label, view);
            if (bornVideoLabel == null) {
                break bind;
            }
            missingId = R.id.tv_fail_reason;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_fail_reason, view) == null) {
                break bind;
            }
            missingId = R.id.tv_change_board;
            TextView changeBoardButton = (TextView) ViewFinder.findChildViewById(R.id.tv_change_board, view);
            if (changeBoardButton == null) {
                break bind;
            }
            missingId = R.id.tv_progress_title;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_progress_title, view) == null) {
                break bind;
            }
            missingId = R.id.tv_progress_text;
            TextView fourthTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_text, view);
            if (fourthTextView == null) {
                break bind;
            }
            missingId = R.id.tv_status_title;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_status_title, view) == null) {
                break bind;
            }
            missingId = R.id.tv_video_title;
            TextView fifthTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_video_title, view);
            if (fifthTextView == null) {
                break bind;
            }
            missingId = R.id.video_img;
            ImageView playButton = (ImageView) ViewFinder.findChildViewById(R.id.video_img, view);
            if (playButton == null) {
                break bind;
            }
            missingId = R.id.cl_failed;
            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_failed, view) == null) {
                break bind;
            }
            missingId = R.id.img_fail;
            if ((ImageView) ViewFinder.findChildViewById(R.id.img_fail, view) == null) {
                break bind;
            }
            missingId = R.id.view_line1;
            if (ViewFinder.findChildViewById(R.id.view_line1, view) == null) {
                break bind;
            }
            missingId = R.id.view_line2;
            if (ViewFinder.findChildViewById(R.id.view_line2, view) == null) {
                break bind;
            }
            missingId = R.id.view_top_bg;
            if (ViewFinder.findChildViewById(R.id.view_top_bg, view) == null) {
                break bind;
            }
            missingId = R.id.view_line4;
            if (ViewFinder.findChildViewById(R.id.view_line4, view) == null) {
                break bind;
            }
            // The root is cast to ConstraintLayout; the binding constructor takes its views in
            // exactly this order, so adding a view means changing both the lookup and the argument
            // list.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            this.viewBinding = new AiVideoMakeResultBinding(rootLayout, likeButton, feedbackButton, constraintLayout,
                    firstCardView, secondCardView, loadingView, contentView, secondConstraintLayout,
                    firstTextView, thirdConstraintLayout, fourthConstraintLayout, closeButton, historyButton,
                    linearLayout, progressBar, bornVideoButton, progressButton, shareButton,
                    secondTextView, thirdTextView, backButton, bornVideoLabel, changeBoardButton,
                    fourthTextView, fifthTextView, playButton);
            return rootLayout;
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Depends on videoEntity being set by initView or onNewIntent; with a record it requests the
     * task detail for its videoTaskId, otherwise it closes the screen.
     */
    @Override
    public final void initData() {
        if (videoEntity != null) {
            getTaskDetail(videoEntity.videoTaskId);
        } else {
            finish();
        }
    }

    @Override
    public final void initView() {
        androidx.lifecycle.AppLogger.logDebug("wdc  setConfigure");
        StatusBarUtils.setStatusBarStyle(this, NO_VALUE, false);
        getWindow().setNavigationBarColor(getColor(R.color.color_F9F9F9));
        // Everything below depends on this lookup: without a record, no listener, view model or
        // launcher is set up and the activity finishes.
        this.taskId = getIntent().getStringExtra("taskID");
        this.videoEntity = UserManage.findVideoListByTaskId(this.taskId);
        if (this.videoEntity != null) {
            this.viewBinding.playButton.setOnClickListener(this);
            this.viewBinding.likeButton.setOnClickListener(this);
            this.viewBinding.feedbackButton.setOnClickListener(this);
            this.viewBinding.backButton.setOnClickListener(this);
            this.viewBinding.shareButton.setOnClickListener(this);
            this.viewBinding.progressButton.setOnClickListener(this);
            this.viewBinding.bornVideoLabel.setOnClickListener(this);
            this.viewBinding.changeBoardButton.setOnClickListener(this);
            this.viewBinding.bornVideoButton.setOnClickListener(this);
            this.viewBinding.historyButton.setOnClickListener(this);
            this.viewBinding.closeButton.setOnClickListener(this);
            this.viewBinding.shareButton.setVisibility(View.VISIBLE);
            // The view model comes from a factory that creates new instances; getTaskDetail hands
            // this same view model to its network callback, and AiVideoResultObserver receives
            // what taskDetailLiveData publishes.
            this.viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(AiVideoResultViewModel.class);
            this.viewModel.taskDetailLiveData.observe(this, new AiVideoResultObserver(this));
            // Back opens the history list and closes this screen instead of returning to the
            // previous activity.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override // androidx.activity.OnBackPressedCallback
                public final void handleOnBackPressed() {
                    AiVideoHistoryActivity.start(AiVideoMakeResultActivity.this);
                    AiVideoMakeResultActivity.this.finish();
                }
            });
            // AndroidX requires result registration before the activity reaches STARTED, so it is
            // done here during setup; registering from the click handler would throw.
            registerResultListener();
            return;
        }
        finish();
    }

    @Override
    public final void initListener() {
    }

    /**
     * Posts a form with the task id, the acsparam value from RequestParamsUtil and a fixed app
     * code; TaskDetailCallback handles the response asynchronously with the view model captured
     * here.
     */
    private void getTaskDetail(String taskId) {
        AiVideoResultViewModel resultViewModel = this.viewModel;
        AppInitializer.getCurrentActivity();
        String acsParam = RequestParamsUtil.getAcsParam();
        String url = "https://api.videomaker.example".concat("/papp/ai_video/task_detail");
        DataService.postEnqueue(new FormBody.Builder().add("taskId", taskId).add("acsparam", acsParam)
                .add("appCode", "yjcp").build(), url, new TaskDetailCallback(resultViewModel));
    }

    public final void showContent() {
        this.viewBinding.loadingView.setVisibility(View.GONE);
        this.viewBinding.contentView.setVisibility(View.VISIBLE);
    }

    /** Stores a like (1) on the video record. */
    public final void updateLikeState() {
        saveLikeState(1);
    }

    /** Stores the feedback (dislike, 2) on the video record. */
    public final void onFeedbackSubmitted() {
        saveLikeState(2);
    }

    /**
     * Writes the state onto videoEntity and persists it, so videoEntity must be non-null; the DAO
     * session is opened lazily on first use and reused after that.
     */
    public final void saveLikeState(int likeState) {
        this.videoEntity.likeState = likeState;
        // The session lives in a static field of DbMigrationHelper, so once opened here it is
        // shared with every other user of that field.
        if (com.fentedex.baselib.mgr.DbMigrationHelper.daoSession == null) {
            com.fentedex.baselib.mgr.DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(common.DaoSessionFactory.openDatabase(com.fentedex.baselib.mgr.AppContextHolder.getInstance().appContext));
        }
        com.fentedex.baselib.mgr.DbMigrationHelper.daoSession.videoListEntityDao.update(this.videoEntity);
    }

    /**
     * Dispatches by view identity after the base handling; each branch ends the method, so at most
     * one action runs per click.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        super.onClick(v);
        if (v == this.viewBinding.playButton) {
            String videoTaskId = this.videoEntity.videoTaskId;
            // The player is started with the key "taskId" (lower-case d), not the "taskID" key
            // this screen reads.
            Intent intent = new Intent(this, AiVideoPlayActivity.class);
            intent.putExtra("taskId", videoTaskId);
            startActivity(intent);
            return;
        }
        if (v == this.viewBinding.changeBoardButton) {
            Intent intent = new Intent(this, AiChangeBoardListActivityV2.class);
            intent.putExtra("KEY_BUNDLE_DATA", this.taskId);
            // Launched for a result so onChangeBoardResult can react when the storyboard screen
            // reports success.
            this.resultLauncher.launch(intent);
            return;
        }
        if (v == this.viewBinding.bornVideoButton || v == this.viewBinding.bornVideoLabel) {
            androidx.lifecycle.AppLogger.logDebug("wdc viewBinding.tvBornVideo");
            AiScriptAnswerActivity.intentToHistory(this, this.videoEntity.videoTaskId);
            finish();
            return;
        }
        if (v == this.viewBinding.backButton) {
            AiVideoHistoryActivity.start(this);
            finish();
            return;
        }
        if (v == this.viewBinding.shareButton) {
            // Sharing looks the record up again by taskId instead of using videoEntity, so it sees
            // the current inVideoPath; an empty taskId or a missing record does nothing.
            if (!TextUtils.isEmpty(this.taskId)) {
                VideoListEntity listEntity = UserManage.findVideoListByTaskId(this.taskId);
                if (listEntity != null) {
                    // The local file is used only if inVideoPath is set and VideoTaskManager
                    // confirms it complete for the expected length in milliseconds, e.g. a
                    // duration that converts to 12 is passed as "12000"; otherwise a fresh copy is
                    // downloaded.
                    if (TextUtils.isEmpty(listEntity.inVideoPath) || !VideoTaskManager.isLocalVideoComplete(listEntity.videoTaskId, "" + CommonUtils.toLong(listEntity.duration) * 1000L)) {
                        // The toast is shown on the current foreground activity, and the download
                        // starts right away.
                        Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.toast_text_9), NO_VALUE).show();
                        // The target name joins record id and current time, e.g. id 7 gives
                        // video_7_<millis>.mp4 in the external "video" directory, so downloads
                        // made at different times get different names.
                        String outputVideo = FileUtils.getExternalQuatetorDir(AppInitializer.application, "video") + "/video_" + listEntity.id + "_" + System.currentTimeMillis() + ".mp4";
                        FileDownloader.getInstance().downloadFile(listEntity.serviceVideoUrl, outputVideo, new VideoDownloadCallback(this));
                        return;
                    }
                    androidx.lifecycle.AppLogger.logDebug("wdc tvShare_本地存在");
                    // A complete local file goes to OtherAppVideoOpener to be opened in another
                    // app, with no download.
                    OtherAppVideoOpener.getInstance().openVideo(listEntity.inVideoPath);
                    return;
                }
                return;
            }
            return;
        }
        if (v == this.viewBinding.feedbackButton) {
            // Ignored while clickState is 2; otherwise a popup with feedback choices opens, and
            // ViewCallbacks gets this activity so the popup can report back.
            if (this.clickState == 2) {
                return;
            }
            PopFeedbackWindow feedbackWindow = new PopFeedbackWindow(this, new ViewCallbacks(this));
            feedbackWindow.loadChoices(2);
            feedbackWindow.showPopupWindow();
            return;
        }
        if (v == this.viewBinding.likeButton) {
            // A second like tap does nothing because clickState is set to 1 before any other work.
            if (this.clickState == 1) {
                return;
            }
            this.clickState = 1;
            // The like is saved locally and posted to the server only when a record exists; the
            // icon change below happens either way.
            if (this.videoEntity != null) {
                updateLikeState();
                BasePresenter.postLikeOrDislike("", "1", "2", this.videoEntity.videoTaskId);
            }
            // After a like the feedback button is hidden and the like button switches to the
            // ic_like1 drawable.
            this.viewBinding.feedbackButton.setImageDrawable(getDrawable(R.drawable.ic_dislike));
            this.viewBinding.feedbackButton.setVisibility(View.GONE);
            this.viewBinding.likeButton.setImageDrawable(getDrawable(R.drawable.ic_like1));
            this.viewBinding.likeButton.setVisibility(View.VISIBLE);
            return;
        }
        if (v == this.viewBinding.progressButton) {
            // The progress popup is built once, reused on later taps, and shown anchored to the
            // tapped view.
            if (this.watchProgressWindow == null) {
                this.watchProgressWindow = new PopWatchProgressWindow(AppInitializer.getCurrentActivity());
            }
            this.watchProgressWindow.showPopupWindow(v);
        } else if (v == this.viewBinding.historyButton || v == this.viewBinding.closeButton) {
            AiVideoHistoryActivity.start(this);
            finish();
        }
    }

    private void registerResultListener() {
        StartIntentForResultContract contract = new StartIntentForResultContract();
        this.resultLauncher = registerForActivityResult(contract, new ActivityResultCallback<ActivityResult>() {
            @Override // androidx.activity.result.ActivityResultCallback
            public final void onActivityResult(ActivityResult result) {
                AiVideoMakeResultActivity.this.onChangeBoardResult(result);
            }
        });
    }

    /**
     * -1 is Activity.RESULT_OK: a successful storyboard change sends the user to the history list,
     * and any other result leaves this screen as it is.
     */
    private void onChangeBoardResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Log.d("wdc", "ai_make_activity");
            AiVideoHistoryActivity.start(this);
            finish();
        }
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras, so taskId below is read from the intent
        // just delivered and not from the one that first started the screen.
        setIntent(intent);
        this.taskId = getIntent().getStringExtra("taskID");
        this.videoEntity = UserManage.findVideoListByTaskId(this.taskId);
        // Listeners, view model and launcher are not set up again here; they remain from the first
        // initView.
        if (this.videoEntity != null) {
            initData();
        } else {
            finish();
        }
    }

    /**
     * Looks up the record for the task id from the handler message and, if one exists, runs
     * VideoResultRefreshTask; an unknown id is ignored. The handler already runs on the main
     * looper, so runOnUiThread runs the task at once.
     */
    private void refreshVideoTask(String taskId) {
        VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(taskId);
        if (videoListEntity != null) {
            runOnUiThread(new VideoResultRefreshTask(this, videoListEntity));
        }
    }
}
