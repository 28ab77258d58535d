/*
 * Shows the storyboard frames of one video task in a list and lets the user rework single frames
 * (edit the picture description, turn a frame into a dynamic clip, or swap in a local picture),
 * then asks for the whole video to be composed again with the chosen background music and voice.
 * initData reads the task id and sets this activity as the static callback of
 * StoryboardModifyManager. initView binds the views and hooks up the view model observers, and
 * onResume asks the view model to load the frames every time the screen comes back. Frame lists
 * arrive in onAiFrameListResult, which fills the adapter and starts progress polling for a frame
 * that is still generating. Before any frame edit, changeOtherBoard reads the stored modify tasks
 * so that only one generation runs at a time, and shows a reminder popup when another one is
 * running. releaseResources undoes the shared handler and callback state.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import app.ui.binding.BgmVoiceSelectBinding;
import app.callback.PictureChoiceCallback;
import ui.contract.MultiplePermissionsContract;
import common.DaoSessionFactory;
import factory.NewInstanceViewModelFactory;
import app.init.AppInitializer;
import app.model.GenerationState;
import app.model.VideoTab;
import json.JsonParser;
import popup.CreateDynamicPopupListener;
import app.ui.misc.StoryBoardAdapter;
import viewmodel.AiChangeBoardViewModel;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.StoryboardPicChange;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.AiFrameListPresenter;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.ReminderPopupManager;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.pop.AdjustPicDescribeCompletionListener;
import com.fentedex.yijianchengpian.pop.AdjustPicDescribePreparedListener;
import com.fentedex.yijianchengpian.pop.CreateDynamicCompletionListener;
import com.fentedex.yijianchengpian.pop.CreateDynamicPreparedListener;
import com.fentedex.yijianchengpian.pop.PopAdjustPicDescribe;
import com.fentedex.yijianchengpian.pop.PopAlreadyChangeReminder;
import com.fentedex.yijianchengpian.pop.PopCreateDynamicDescribe;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;
import com.fentedex.yijianchengpian.ui.fragments.DrawTaskRunnable;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The class is the view for AiFrameListPresenter, the click target for the item children of the
 * adapter, the listener of the music and voice widget, the receiver of generation results and the
 * return point of the picture picker. All of these reach the same taskId and adapter.
 */
public class AiChangeBoardListActivity extends BaseBindActivity implements Contact.AiFrameListDataView, ItemViewHolder.OnItemChildClickListener, QuateTorBgmVoiceSelectWidget.BgmVoiceSelectListener, Contact.GenerateImgCallBack, PictureChoiceCallback {
    public BgmVoiceSelectBinding viewBinding;
    /**
     * The video task id from the launching intent. Every StoryboardModifyManager lookup and every
     * composite request is keyed by it.
     */
    public String taskId;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public AiChangeBoardViewModel viewModel;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public StoryBoardAdapter adapter;
    public PopNetworkRemind networkRemindPop;
    public PopAdjustPicDescribe adjustDescribePop;
    /**
     * The storyboard last tapped in the list. Once it is set, later list reloads reuse the adapter
     * and scroll to this frame instead of rebuilding the list.
     */
    public AiStoryBoardEntity clickedBoard;
    public QuateTorBgmVoiceSelectWidget bgmVoiceSelectWidget;
    /**
     * Null until the user picks background music in the widget. The confirm handler then falls
     * back to taskDetail.backgroundSoundId.
     */
    public BgmVoiceEntity selectedBgmVoice;
    public TextView confirmButton;
    /**
     * Null until the user picks a voice. The confirm handler then uses the emotion, pitch, speed
     * and timbre stored in taskDetail.
     */
    public BgmVoiceEntity selectedVoice;
    public static final int INITIAL_INDEX = 0;
    public PopCreateDynamicDescribe createDescribePop;
    public AiStoryBoardEntity currentStoryboard;
    /**
     * Read without a null check by the confirm click and by the jump to AmendFramesActivity, so it
     * must hold a value before either can run.
     */
    public AiVideoTaskDetailEntity taskDetail;

    /**
     * The presenter gets this activity as its data view. changeOtherBoard later casts
     * getPresenter() back to AiFrameListPresenter, so the two types must stay in step.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new AiFrameListPresenter(this);
    }

    // 手动绑定布局中的各个视图，缺少必需的视图时抛出异常
    @Override
    public final View inflateContentView() {
        // missingId is moved forward before each lookup. When any lookup returns null, the nesting
        // ends and the exception names the first view that is absent, in this exact order.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_scene, null, false);
        int missingId = R.id.scene_bgm_voice_widget;
        QuateTorBgmVoiceSelectWidget bgmSelect = (QuateTorBgmVoiceSelectWidget) ViewFinder.findChildView(R.id.scene_bgm_voice_widget, view);
        if (bgmSelect != null) {
            missingId = R.id.container_data;
            ConstraintLayout leftPanel = (ConstraintLayout) ViewFinder.findChildView(R.id.container_data, view);
            if (leftPanel != null) {
                missingId = R.id.board_list_placeholder;
                ConstraintLayout rightPanel = (ConstraintLayout) ViewFinder.findChildView(R.id.board_list_placeholder, view);
                if (rightPanel != null) {
                    missingId = R.id.img_page_close;
                    ImageView coverImage = (ImageView) ViewFinder.findChildView(R.id.img_page_close, view);
                    if (coverImage != null) {
                        missingId = R.id.ll_scene_bottom;
                        // Several views (the bottom bar, the Lottie loader, the loading text, the
                        // page title and the top background) are only checked for presence and are
                        // not kept in the binding.
                        if ((LinearLayout) ViewFinder.findChildView(R.id.ll_scene_bottom, view) != null) {
                            missingId = R.id.lottie_board_loading;
                            if ((LottieAnimationView) ViewFinder.findChildView(R.id.lottie_board_loading, view) != null) {
                                missingId = R.id.rv_scene_boards;
                                RecyclerView list = (RecyclerView) ViewFinder.findChildView(R.id.rv_scene_boards, view);
                                if (list != null) {
                                    missingId = R.id.scene_status_bar;
                                    View divider = ViewFinder.findChildView(R.id.scene_status_bar, view);
                                    if (divider != null) {
                                        missingId = R.id.tv_scene_confirm;
                                        TextView titleText = (TextView) ViewFinder.findChildView(R.id.tv_scene_confirm, view);
                                        if (titleText != null) {
                                            missingId = R.id.tv_board_loading;
                                            if ((TextView) ViewFinder.findChildView(R.id.tv_board_loading, view) != null) {
                                                missingId = R.id.tv_ok;
                                                TextView subtitleText = (TextView) ViewFinder.findChildView(R.id.tv_ok, view);
                                                if (subtitleText != null) {
                                                    missingId = R.id.tv_page_title;
                                                    if ((TextView) ViewFinder.findChildView(R.id.tv_page_title, view) != null) {
                                                        missingId = R.id.view_top_bg;
                                                        if (ViewFinder.findChildView(R.id.view_top_bg, view) != null) {
                                                            // The root must be a ConstraintLayout, because the
                                                            // cast here throws otherwise.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // The binding slots do not match the ids. coverImage
                                                            // holds img_page_close and is used as the back
                                                            // button, titleText holds tv_scene_confirm and is
                                                            // used as the confirm button, subtitleText holds
                                                            // tv_ok, and divider holds scene_status_bar.
                                                            viewBinding = new BgmVoiceSelectBinding(root, bgmSelect, leftPanel, rightPanel, coverImage,
                                                                    list, divider, titleText, subtitleText);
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
        // getResourceName turns the numeric id into its resource name, so the crash message shows
        // which layout id was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // taskId stays null if the extra is absent. Later lookups and requests then receive null
        // as the task id.
        taskId = intent.getStringExtra("KEY_BUNDLE_DATA");
        // The manager holds a single static callback. A newer screen that sets itself here
        // replaces this one, which is why releaseResources only clears the callback while it still
        // points at this instance.
        StoryboardModifyManager.callback = this;
    }

    @Override
    public final void releaseResources() {
        Handler handler = StoryboardModifyManager.mainHandler;
        if (handler != null) {
            // Passing null removes every pending post and message on the manager's shared handler,
            // including ones queued for other screens, so no queued work reaches this activity
            // after it is released.
            handler.removeCallbacksAndMessages(null);
        }
        if (StoryboardModifyManager.callback == this) {
            StoryboardModifyManager.callback = null;
        }
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        // The scene_status_bar view is sized to the status bar height, so the content starts below
        // the status bar area.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = viewBinding.divider.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewBinding.divider.setLayoutParams(layoutParams);
        BgmVoiceSelectBinding binding = viewBinding;
        backButton = binding.coverImage;
        recyclerView = binding.recyclerView;
        confirmButton = binding.titleText;
        bgmVoiceSelectWidget = binding.bgmSelect;
        // The back and confirm buttons both go through onClick, which tells them apart by
        // comparing view references.
        bgmVoiceSelectWidget.setOnBgmVoiceSelectListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so the launcher has to be created here rather than at the time of the click.
        permissionLauncher = registerForActivityResult(contract, new MediaPermissionCallback());
        NewInstanceViewModelFactory factory = new NewInstanceViewModelFactory();
        // NewInstanceViewModelFactory is passed to ViewModelProvider, which keeps one
        // AiChangeBoardViewModel per activity across configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(AiChangeBoardViewModel.class);
        // Three LiveData streams drive the screen: the loading flag, the upload result of a local
        // picture, and the task detail result. Each observer receives this activity.
        viewModel.loadingState.observe(this, new LoadingObserver(this));
        viewModel.uploadResult.observe(this, new ChangeBoardUploadCallback(this));
        viewModel.taskDetailResult.observe(this, new ChangeBoardDetailCallback(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so visible items are refreshed only
                // once scrolling has stopped, not on every scroll frame.
                if (newState == 0) {
                    AiChangeBoardListActivity.this.performRefresh(recyclerView);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    private void performRefresh(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Nothing is refreshed while the list is hidden, detached or scrolled fully off
            // screen. getGlobalVisibleRect returns false when no part of the view is visible.
            if (recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) { // 确保列表可见且在用户视线内
                try {
                    // If the layout manager is not a LinearLayoutManager, the range stays at its
                    // default of {0, 0} and only the first position is submitted. With an empty
                    // list, findFirst and findLastVisibleItemPosition both return -1, and those
                    // values are passed on unchanged.
                    int[] result = new int[2];
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        result = new int[]{manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()};
                    }
                    if (result.length >= 2) {
                        int index1 = result[0];
                        int index2 = result[1];
                        // The refresh of the visible range runs on a background thread.
                        // RefreshDynamicBoardsTask gets the first and last visible positions, both
                        // inclusive.
                        ExecutorService executor = Executors.newCachedThreadPool();
                        executor.submit(new RefreshDynamicBoardsTask(AiChangeBoardListActivity.this, index1, index2));
                        AppLogger.logError("屏幕内可见条目的起止位置：" + index1 + "---" + index2);
                    }
                } catch (Exception error) {
                    // Any failure while reading positions or submitting the task is only printed,
                    // so the scroll listener never crashes the screen.
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Called after a music or voice choice. It switches the confirm button to its active colour,
     * enables it and sets the label that invites the user to generate.
     */
    public final void updateConfirmButton() {
        confirmButton.setTextColor(getColor(R.color.text_primary));
        confirmButton.setEnabled(true);
        confirmButton.setText("调整完毕，去生成");
    }

    // 检查是否有其他分镜正在生成，有则弹窗提示并返回 true
    public final boolean changeOtherBoard(int sort, boolean onlySort) {
        // Despite its name, this holds the current video's task id. It is compared against the
        // stored tasks to tell this video apart from others.
        String otherVideoTaskId = taskId;
        Handler handler = StoryboardModifyManager.mainHandler;
        StoryboardPicChange change = new StoryboardPicChange();
        StoryboardModifyTaskEntity anyTask = StoryboardModifyManager.findAnyValidTask();
        // When there is no valid task at all, or the valid task has no video task id, nothing
        // blocks and status stays 0.
        if (anyTask == null || TextUtils.isEmpty(anyTask.videoTaskId)) {
            change.status = 0;
        } else {
            if (anyTask.videoTaskId.equals(otherVideoTaskId)) {
                // 当前视频有分镜正在修改
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }
                List<StoryboardModifyTaskEntity> tasks = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
                int creatingSort = 0;
                boolean found = false;
                // Example: the only valid task of this video has sort 3. Checking sort 3 with
                // onlySort true skips it and finds nothing, which gives status 0. Checking sort 3
                // with onlySort false matches it, which gives status 2 with mainCreateSort 3.
                for (StoryboardModifyTaskEntity task : tasks) {
                    if (onlySort) {
                        String videoTaskId = task.videoTaskId;
                        if (!TextUtils.isEmpty(videoTaskId) && videoTaskId.equals(otherVideoTaskId) && task.isValid && (task.storyboardSort != sort)) {
                            AppLogger.logDebug("tagx 有正在生成的sort =" + task.storyboardSort + "，check_sort=" + sort);
                            creatingSort = task.storyboardSort;
                            found = true;
                            break;
                        }
                    } else {
                        String videoTaskId = task.videoTaskId;
                        if (!TextUtils.isEmpty(videoTaskId) && videoTaskId.equals(otherVideoTaskId) && task.isValid) {
                            AppLogger.logDebug("tagx 有正在生成的sort =" + task.storyboardSort + "，check_sort=" + sort);
                            creatingSort = task.storyboardSort;
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    AppLogger.logDebug("tagx 没有正在生成的 check_sort=" + sort);
                    creatingSort = 0;
                }
                // creatingSort 0 also means none, so a valid task whose storyboardSort is 0 gives
                // status 0 in the same way as finding nothing.
                if (creatingSort == 0) {
                    change.status = 0;
                } else {
                    change.status = 2;
                    change.mainCreateSort = creatingSort;
                    // The modify type is taken from the task returned by findAnyValidTask, not
                    // from the task matched in the loop above.
                    change.mainModifyType = anyTask.modifyType;
                }
            } else {
                change.status = 1;
                // For another video, the generating frame's sort, video id, task id and modify
                // type are copied, so the later popup can name that frame.
                int status = StoryboardModifyManager.getGeneratingSortId(anyTask.videoTaskId);
                change.otherSort = status;
                change.otherVideoId = anyTask.videoId;
                change.otherVideoTaskId = anyTask.videoTaskId;
                change.otherModifyType = anyTask.modifyType;
            }
        }
        int changeStatus = change.status;
        if (changeStatus == 2) { // 当前视频的其他分镜正在生成
            UserManage.logEventWithParam(AppInitializer.application, "changeBoard", "&status=" + changeStatus + "&detail=otherBoardChange&sort=" + change.mainCreateSort);
            // adapter must already exist here. The reminder is shown for the frame that is
            // generating, looked up by its sort, and may be null if the sort is not in the current
            // list.
            AiStoryBoardEntity board = adapter.findStoryBoard(change.mainCreateSort);
            String taskId = this.taskId;
            int createSort = change.mainCreateSort;
            int modifyType = change.mainModifyType;
            ReminderPopupManager instance = ReminderPopupManager.getInstance();
            // Returning true tells the caller that the popup has taken over and the requested edit
            // must not go on.
            instance.showBoardBornReminder(taskId, createSort, new BornReminderCallback(this, modifyType, board, instance));
            return true;
        }
        if (changeStatus == 1) { // 其他视频的分镜正在生成
            // If the other video is not found in the locally known video list, the method returns
            // false and the edit goes on as if nothing were generating.
            VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(change.otherVideoTaskId);
            if (videoListEntity != null) {
                UserManage.logEventWithParam(AppInitializer.application, "changeBoard", "&status=" + changeStatus + "&detail=otherVideoChange&sort=" + change.otherSort + "&taskId=" + videoListEntity.videoTaskId);
                AiFrameListPresenter presenter = (AiFrameListPresenter) getPresenter();
                String videoTaskId = videoListEntity.videoTaskId;
                // The other video's frames are fetched asynchronously, and the method returns true
                // straight away. The reminder appears later, from this callback, for the frame
                // whose sort equals otherSort. If no frame matches, no popup is shown.
                presenter.requestFrameList(videoTaskId, new Contact.AiFrameListDataView() {
                    @Override
                    public final void onAiFrameListResult(int status, List<AiStoryBoardEntity> data, String error) {
                        AppLogger.logDebug("tagx onAiFrameListResult=" + JsonParser.toJson(data));
                        if (status == 1) {
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    AiStoryBoardEntity board = data.get(i);
                                    int boardSort = board.sort;
                                    if (boardSort == change.otherSort) {
                                        ReminderPopupManager manager = ReminderPopupManager.getInstance();
                                        manager.showBoardBornReminder(change.otherVideoTaskId, change.otherSort,
                                                new BornReminderCallback(AiChangeBoardListActivity.this, change.otherModifyType, board, manager));
                                        break;
                                    }
                                }
                            } else {
                                AppLogger.logDebug("tagx 清除otherVideoTaskId修改记录");
                                // This looks up the other video's valid task again at callback
                                // time rather than reusing anyTask from the outer check.
                                StoryboardModifyTaskEntity validTask = StoryboardModifyManager.findValidTask(change.otherSort, change.otherVideoTaskId);
                                if (validTask != null) {
                                    validTask.isValid = false;
                                    if (DbMigrationHelper.daoSession == null) {
                                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                                DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                                    }
                                    DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.update(validTask);
                                }
                                UserManage.logEventWithParam(AppInitializer.application, "changeBoard", "&clean=1&status=" + changeStatus + "&detail=otherVideoChange&sort=" + change.otherSort + "&taskId=" + change.otherVideoTaskId);
                            }
                        } else {
                            // Errors are shown as a toast only when the message is non-empty, and
                            // on the UI thread, because this callback can arrive off it.
                            if (!TextUtils.isEmpty(error)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Toast.makeText(AiChangeBoardListActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void showLoading() {
                        // Loading state for the other video's request is shown on this activity,
                        // the same as for its own requests.
                        AiChangeBoardListActivity.this.showLoading();
                    }

                    @Override
                    public final void hideLoading() {
                        AiChangeBoardListActivity.this.hideLoading();
                    }

                    @Override
                    public final Context getViewContext() {
                        return AiChangeBoardListActivity.this;
                    }
                });
                AppLogger.logDebug("tagy 有生成的 otherVideoId = " + change.otherVideoId);
                AppLogger.logDebug("tagy 有生成的 otherSort = " + change.otherSort);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A frame that is Generating or at the ChoosePic stage opens AmendFramesActivity. Any other
     * state opens the reusable adjust-description popup.
     */
    public final void showAdjustDescribe(AiStoryBoardEntity board, int position) {
        Context context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(AppInitializer.getCurrentActivity());
        PrefsHelper.getInstance();
        int value = VideoTab.AI_VIDEO.id;
        // When the AI video feature is limited for this user, the tap does nothing and shows no
        // message.
        boolean isLimit = FuncPermUtil.isFuncUseLimited(value);
        if (isLimit) {
            return;
        }
        String videoTaskId = taskId;
        int taskStatus = StoryboardModifyManager.getTaskStatus(board.sort, videoTaskId);
        if (taskStatus != GenerationState.Generating.id && taskStatus != GenerationState.ChoosePic.id) {
            // The popup is created once and reused, so every field it shows is set again below for
            // the tapped board before it is displayed.
            if (adjustDescribePop == null) {
                adjustDescribePop = new PopAdjustPicDescribe(this);
            }
            PopAdjustPicDescribe adjustPicDescribe = adjustDescribePop;
            adjustPicDescribe.storyBoard = board;
            adjustPicDescribe.playState = board.modifyType;
            String imgUrl = board.imgUrl;
            String videoUrl = board.videoUrl;
            // Without a video URL the popup falls back to play state 1, so a still image is shown.
            // Play state 1 or lower shows the image, and above 1 shows the looping video preview.
            if (TextUtils.isEmpty(videoUrl)) {
                adjustPicDescribe.playState = 1;
            }
            if (adjustPicDescribe.playState <= 1) {
                adjustPicDescribe.loadingWidget.setVisibility(View.GONE);
                adjustPicDescribe.videoView.setVisibility(View.GONE);
                adjustPicDescribe.coverImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadUrlImage(adjustPicDescribe.context, adjustPicDescribe.coverImage, imgUrl, true);
            } else {
                adjustPicDescribe.coverImage.setVisibility(View.GONE);
                adjustPicDescribe.videoView.setVisibility(View.VISIBLE);
                adjustPicDescribe.loadingWidget.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(adjustPicDescribe.context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
                } else {
                    AppLogger.logError("动态视频链接 = " + videoUrl);
                    adjustPicDescribe.videoView.setVideoURI(Uri.parse(videoUrl));
                    adjustPicDescribe.videoView.setOnCompletionListener(new AdjustPicDescribeCompletionListener(adjustPicDescribe));
                    adjustPicDescribe.videoView.setOnPreparedListener(new AdjustPicDescribePreparedListener(adjustPicDescribe));
                    adjustPicDescribe.videoView.start();
                    // When a video is playing, the hint label is changed to the regenerate text.
                    adjustPicDescribe.hintText.setText("重新生成");
                }
            }
            String sceneDescription = board.screenDescription;
            adjustPicDescribe.describeInput.setText(sceneDescription);
            String storyboard = board.storyboard;
            // The narration text is shown under a fixed prefix followed by a line break.
            String s = "画面旁白：\n" + storyboard;
            adjustPicDescribe.titleText.setText(s);
            int value1 = board.prePointValue;
            adjustPicDescribe.loadingPoints.setPointsCount(value1);
            PopAdjustPicDescribe picDescribe = adjustDescribePop;
            // The listener carries the board and its list position, so the result of the popup can
            // update the correct row.
            picDescribe.listener = new PicDescribeCallback(this, board, position);
            picDescribe.showPopupWindow();
        } else {
            String videoTaskId2 = taskId;
            // position + 1 is passed, so the amend screen gets a 1-based frame number. Example:
            // list position 0 becomes frame 1.
            AmendFramesActivity.start(this, videoTaskId2, board, position + 1, taskDetail.videoSize);
        }
    }

    @Override
    public final void onAiFrameListResult(int status, List<AiStoryBoardEntity> data, String error) {
        hideLoading();
        // Status -1 shows the network reminder, whose listener is attached only when the popup is
        // first created. Status 0 is dropped silently. Any other status is handled as success.
        if (status == -1) {
            if (networkRemindPop == null) {
                networkRemindPop = new PopNetworkRemind(this);
                networkRemindPop.listener = new AiChangeBoardRemindListener(this);
            }
            networkRemindPop.showPopupWindow();
            return;
        }
        if (status == 0) {
            return;
        }
        // On success data must be non-null. An empty list hides the data panel, shows the
        // placeholder, and makes tv_ok close the screen through onClick.
        boolean isEmpty = data.isEmpty();
        if (isEmpty) {
            viewBinding.leftPanel.setVisibility(View.GONE);
            viewBinding.rightPanel.setVisibility(View.VISIBLE);
            viewBinding.subtitleText.setOnClickListener(this);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            AiStoryBoardEntity board = data.get(i);
            int id = board.id;
            JsonParser gson = UserManage.gson;
            SharedPreferences preferences = PrefsHelper.getPrefs();
            // The stored failure marker is compared as text with the board id, and
            // saveFenJingChangeFail is called only for the board whose id matches.
            String prefString = preferences.getString("fen_jing_video_change_fail", "");
            boolean isSame = prefString.equals("" + id);
            if (isSame) {
                UserManage.saveFenJingChangeFail(id);
            }
            String videoTaskId = taskId;
            int state = StoryboardModifyManager.getTaskStatus(board.sort, videoTaskId);
            // Only the first board found in KL_Generating or Generating with a valid task starts
            // progress polling. The break stops the scan, so other generating boards are not
            // polled in this pass.
            if (state == GenerationState.KL_Generating.id || state == GenerationState.Generating.id) {
                String taskId = this.taskId;
                StoryboardModifyTaskEntity modifyTask = StoryboardModifyManager.findValidTask(board.sort, taskId);
                if (modifyTask != null) {
                    StoryboardModifyManager.queryProgress(modifyTask.taskId, this);
                    break;
                }
            }
        }
        // Until a board has been clicked, every reload builds a new adapter and layout manager.
        // After a click, the existing adapter gets the new items and the list scrolls to the
        // clicked frame.
        if (adapter == null || clickedBoard == null) {
            adapter = new StoryBoardAdapter(this, taskId);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter.replaceItems(data);
        } else {
            adapter.replaceItems(data);
            // The sort of the clicked board is used as a list position and clamped to the last
            // index. Example: sort 7 with 5 items scrolls to position 4.
            int min = Math.min(clickedBoard.sort, data.size() - 1);
            recyclerView.smoothScrollToPosition(min);
        }
        // The long-click callback is set again on every reload, because the adapter may have just
        // been replaced.
        adapter.itemLongClickCallback = this;
        runOnUiThread(new androidx.activity.ScreenCaseRunnable(17, this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back button and the tv_ok button of the empty placeholder both close the screen.
        boolean isBtn = view == backButton || view == viewBinding.subtitleText;
        if (isBtn) {
            finish();
        } else if (view == confirmButton) {
            String videoTaskId = taskId;
            // The sort that is generating for this video is passed with onlySort true, so that
            // frame is skipped and only a different generating frame of this video blocks the
            // composite request. A generating frame of another video can also block it.
            int sort = StoryboardModifyManager.getGeneratingSortId(videoTaskId);
            boolean onlySort = changeOtherBoard(sort, true);
            if (onlySort) {
                return;
            }
            // The button is disabled before the fast-click check and enabled again only when the
            // click is rejected as too fast. After a real request it stays disabled.
            confirmButton.setEnabled(false);
            boolean isFastClick = ImageLoadUtils.isFastClick(confirmButton);
            if (isFastClick) {
                confirmButton.setEnabled(true);
                return;
            }
            AppLogger.logError("重新合成请求已发起");
            AiVideoTaskDetailEntity taskDetail = this.taskDetail;
            // Voice settings default to the ones stored in taskDetail. A voice picked in the
            // widget replaces all four values, so the settings are never mixed from both sources.
            String emotion = taskDetail.speechEmotion;
            String pitch = taskDetail.speechPitch;
            String speed = taskDetail.speechSpeed;
            int timbreId = CommonUtils.toInt(taskDetail.timbreId);
            BgmVoiceEntity voice = selectedVoice;
            if (voice != null) {
                emotion = voice.speechEmotion;
                pitch = voice.speechPitch;
                speed = voice.speechSpeed;
                timbreId = voice.id;
            }
            int backgroundSoundId = CommonUtils.toInt(this.taskDetail.backgroundSoundId);
            BgmVoiceEntity bgm = selectedBgmVoice;
            // The music picked in the widget wins over the task's stored background sound id.
            int selectedBgmId = bgm != null ? bgm.id : backgroundSoundId;
            AppLogger.logDebug("tagx selectedBgmId=" + selectedBgmId);
            AppLogger.logDebug("tagx selectedVoiceId=" + timbreId);
            showLoading();
            // The composite request uses the task id together with the chosen music id, timbre id,
            // emotion, pitch and speed. Its result goes to CompositeVideoCallback.
            VideoTaskManager.requestCompositeVideo(taskId, selectedBgmId, timbreId, emotion, pitch, speed, new CompositeVideoCallback(this));
        }
    }

    @Override
    public final void onFailure(int code, String message) {
    }

    @Override
    public final void onBgmSelected(BgmVoiceEntity bgmVoiceEntity) {
        // Any new music choice enables the confirm button, even before a voice is picked.
        selectedBgmVoice = bgmVoiceEntity;
        updateConfirmButton();
    }

    @Override
    public final void onVoiceSelected(BgmVoiceEntity bgmVoiceEntity) {
        // Any new voice choice enables the confirm button, even before music is picked.
        selectedVoice = bgmVoiceEntity;
        updateConfirmButton();
    }

    @Override
    public final void onItemChildClick(ItemViewHolder holder, View view, Object data, int position) {
        AiStoryBoardEntity board = (AiStoryBoardEntity) data;
        View itemView = view;
        View changeButton = holder.getView(R.id.drama_item_story_board_adjust_layout);
        View regenButton = holder.getView(R.id.drama_item_story_board_adjust);
        View localButton = holder.getView(R.id.drama_item_story_board_modify);
        // clickedBoard is set before the fast-click check, so even a rejected tap changes the row
        // that later reloads scroll to.
        clickedBoard = board;
        // The fast-click guard is always checked against the adjust layout view, whichever of the
        // three buttons was tapped.
        boolean isFast = ImageLoadUtils.isFastClick(changeButton);
        if (!isFast) {
            if (itemView == changeButton) {
                ReminderPopupManager manager = ReminderPopupManager.getInstance();
                String videoTaskId = taskId;
                int state = StoryboardModifyManager.getTaskStatus(board.sort, videoTaskId);
                // Adjusting a description uses onlySort true, so a task already running for this
                // same frame does not block it.
                boolean isBornManager = changeOtherBoard(board.sort, true);
                if (isBornManager) {
                } else if (state == GenerationState.Adjusted.id || state == GenerationState.KL_Adjusted.id) {
                    AiChangeBoardAlreadyChangedListener listener = new AiChangeBoardAlreadyChangedListener(this, board, position);
                    if (state == GenerationState.Adjusted.id) {
                        Activity activity = AppInitializer.getCurrentActivity();
                        PopAlreadyChangeReminder reminder = new PopAlreadyChangeReminder(activity);
                        // The manager keeps only the newest reminder popup in alreadyChangePopup,
                        // and each tap replaces it.
                        manager.alreadyChangePopup = reminder;
                        reminder.listener = listener;
                        reminder.showPopupWindow();
                    } else {
                        String text = getString(R.string.board_kl_adjusted_tip);
                        Activity activity = AppInitializer.getCurrentActivity();
                        manager.alreadyChangePopup = new PopAlreadyChangeReminder(activity);
                        manager.alreadyChangePopup.titleText.setText(text);
                        PopAlreadyChangeReminder reminder = manager.alreadyChangePopup;
                        reminder.listener = listener;
                        reminder.showPopupWindow();
                    }
                } else {
                    showAdjustDescribe(board, position);
                }
            } else if (itemView == regenButton) {
                // Regenerating uses onlySort false, so any valid task of this video blocks it,
                // including one for the same frame.
                boolean isBornManager = changeOtherBoard(board.sort, false);
                if (isBornManager) { // 手动修改时，确认是否其他分镜头在生成？
                } else {
                    if (createDescribePop == null) {
                        createDescribePop = new PopCreateDynamicDescribe(this);
                    }
                    PopCreateDynamicDescribe createDescribe = createDescribePop;
                    // The popup is reused. Without a video URL the media type is forced to 1, and
                    // the still image is shown.
                    createDescribe.mediaType = board.modifyType;
                    String imgUrl = board.imgUrl;
                    String videoUrl = board.videoUrl;
                    // The button label defaults to the confirm text and is switched to the
                    // regenerate text only when a video preview starts.
                    createDescribe.errorText.setText("确定");
                    if (TextUtils.isEmpty(videoUrl)) {
                        createDescribe.mediaType = 1;
                    }
                    if (createDescribe.mediaType > 1) {
                        createDescribe.coverImage.setVisibility(View.GONE);
                        createDescribe.previewVideo.setVisibility(View.VISIBLE);
                        createDescribe.loadingWidget.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(videoUrl)) {
                            Toast.makeText(createDescribe.context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
                        } else {
                            AppLogger.logError("动态视频链接 = " + videoUrl);
                            createDescribe.previewVideo.setVideoURI(Uri.parse(videoUrl));
                            createDescribe.previewVideo.setOnCompletionListener(new CreateDynamicCompletionListener(createDescribe));
                            createDescribe.previewVideo.setOnPreparedListener(new CreateDynamicPreparedListener(createDescribe));
                            createDescribe.previewVideo.start();
                            createDescribe.errorText.setText("重新生成");
                        }
                    } else {
                        createDescribe.loadingWidget.setVisibility(View.GONE);
                        createDescribe.previewVideo.setVisibility(View.GONE);
                        createDescribe.coverImage.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadUrlImage(createDescribe.context, createDescribe.coverImage, imgUrl, true);
                    }
                    createDescribe.describeInput.setText(board.description);
                    createDescribe.titleView.setText(board.storyboard);
                    // This popup shows the point cost from keLingPrePointValue, while the adjust
                    // popup uses prePointValue.
                    createDescribe.loadingPoints.setPointsCount(board.keLingPrePointValue);
                    PopCreateDynamicDescribe dynamicDescribe = createDescribePop;
                    dynamicDescribe.listener = new CreateDynamicPopupListener(this, board);
                    dynamicDescribe.showPopupWindow();
                }
            } else if (itemView == localButton) {
                boolean permissionGranted = true;
                // From API 33 the picker needs READ_MEDIA_IMAGES. Older versions check
                // WRITE_EXTERNAL_STORAGE and request both storage permissions.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_DENIED) {
                        // When the stored flag says storage permission was denied before, a
                        // message asking the user to enable it is shown instead of the system
                        // request.
                        if (!PrefsHelper.isStoragePermissionDenied()) {
                            UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), permissionLauncher, getString(R.string.permission_camera_desc), "android.permission.READ_MEDIA_IMAGES");
                        } else {
                            PopReminderUtils.showMessagePop(this, "请开启手机存储权限，为您提供上传图片功能");
                        }
                        permissionGranted = false;
                    }
                } else if (AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    if (!PrefsHelper.isStoragePermissionDenied()) {
                        UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), permissionLauncher, getString(R.string.permission_camera_desc), "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        PopReminderUtils.showMessagePop(this, "请开启手机存储权限，为您提供上传图片功能");
                    }
                    permissionGranted = false;
                }
                // While permission is missing the tap ends here. The launcher's result goes to
                // MediaPermissionCallback.
                if (!permissionGranted) {
                    AppLogger.logDebug("tagx 去申请权限");
                } else {
                    ReminderPopupManager manager = ReminderPopupManager.getInstance();
                    String videoTaskId = taskId;
                    int state = StoryboardModifyManager.getTaskStatus(board.sort, videoTaskId);
                    // A local picture replacement is checked the same way as regeneration, so any
                    // valid task of this video blocks it.
                    boolean isBornManager = changeOtherBoard(board.sort, false);
                    if (isBornManager) { // 手动修改时，确认是否其他分镜头在生成？

                    } else if (state == GenerationState.Adjusted.id || state == GenerationState.KL_Adjusted.id) {
                        AiChangeBoardSelectListener listener = new AiChangeBoardSelectListener(this, board);
                        if (state == GenerationState.Adjusted.id) {
                            Activity activity = AppInitializer.getCurrentActivity();
                            PopAlreadyChangeReminder reminder = new PopAlreadyChangeReminder(activity);
                            manager.alreadyChangePopup = reminder;
                            reminder.listener = listener;
                            reminder.showPopupWindow();
                        } else {
                            String text = getString(R.string.board_kl_adjusted_tip);
                            Activity activity = AppInitializer.getCurrentActivity();
                            manager.alreadyChangePopup = new PopAlreadyChangeReminder(activity);
                            manager.alreadyChangePopup.titleText.setText(text);
                            PopAlreadyChangeReminder reminder = manager.alreadyChangePopup;
                            reminder.listener = listener;
                            reminder.showPopupWindow();
                        }
                    } else {
                        // The board is sent to the picker as JSON, and onPictureChosen parses it
                        // back when a picture is chosen.
                        String value = JsonParser.toJson(board);
                        SelectPictureActivity.start(this, value, VideoTab.AI_VIDEO.id, this);
                    }
                }
            }
        }
    }

    @Override
    public final void onGenerateSuccess(int storyboardSort, int modifyType) {
        // indexOfSort returns -1 when no row has this sort, and then the update is skipped.
        int position = adapter.indexOfSort(storyboardSort);
        if (position > -1) {
            AppLogger.logError("刷新适配器 position = " + position);
            AiStoryBoardEntity board = adapter.findStoryBoard(storyboardSort);
            // The board found by sort is changed in place, and only that row is refreshed.
            board.modifyType = modifyType;
            List<AiStoryBoardEntity> items = adapter.items;
            items.set(position, board);
            adapter.refreshItemAt(position);
        }
    }

    @Override
    public final void onQueryProgressSuccess(
            boolean isSuccess,
            StoryboardModifyTaskEntity sTaskEntity,
            List<QueryModifyScheduleResult.ImgItemBean> res) {
        AppLogger.logError("onQueryProgressSuccess 生成完成 allComplete = " + isSuccess);
        if (isSuccess) {
            AppLogger.logError("onQueryProgressSuccess 生成完成 刷新适配器");
            int value = sTaskEntity.modifyType;
            // Modify type 1 only needs its row redrawn. For other types the first progress item
            // supplies the status and video URL, so res must hold at least one item.
            if (value == 1) {
                int index = adapter.indexOfSort(sTaskEntity.storyboardSort);
                // The index is passed as it is, including -1 when the sort is not in the list.
                adapter.refreshItemAt(index);
            } else {
                QueryModifyScheduleResult.ImgItemBean bean = res.get(0);
                int status = bean.status;
                String videoUrl = bean.videoUrl;
                AiStoryBoardEntity board = adapter.findStoryBoard(sTaskEntity.storyboardSort);
                int index = adapter.indexOfSort(sTaskEntity.storyboardSort);
                // The board entity is updated on the UI thread, because this callback may arrive
                // on another thread.
                runOnUiThread(new UpdateBoardEntityTask(this, board, status, videoUrl, bean, index));
            }
        }
        runOnUiThread(new androidx.activity.ScreenCaseRunnable(17, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Frames are loaded again on every resume, so a return from AmendFramesActivity or the
        // picture picker shows fresh data.
        viewModel.loadFrameList(taskId);
    }

    @Override
    public final void onPictureChosen(LocalPictureResult localPic, String storyboardJson) {
        // The JSON is the one built from the board in onItemChildClick. Its sort is sent as the
        // storyboard id and taskId as the video id.
        AiStoryBoardEntity data = new JsonParser().parse(AiStoryBoardEntity.class, storyboardJson);
        currentStoryboard = data;
        AiChangeBoardViewModel model = viewModel;
        String imagePath = localPic.imgFilePath;
        int storyboardId = data.sort;
        String videoId = taskId;
        // The loading flag is set before the background DrawTaskRunnable starts, so the loading
        // observer shows progress before the work begins.
        model.loadingState.setValue(Boolean.TRUE);
        Executors.newCachedThreadPool().execute(new DrawTaskRunnable(model, imagePath, storyboardId, videoId));
    }
}
