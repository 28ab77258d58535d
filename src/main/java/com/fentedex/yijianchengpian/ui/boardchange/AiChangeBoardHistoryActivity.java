/*
 * Shows the edit history of one storyboard shot and lets the user pick an entry, regenerate it or
 * apply it. inflateContentView builds the binding, and initView copies views from it, wires the
 * buttons, registers this activity as the static StoryboardPictureManageV2 callback and observes
 * the view model's history LiveData. initData then reads the task id and shot from the intent,
 * attaches the adapter and fires requestHistoryList; it depends on the views initView assigned.
 * Progress and results from the picture manager arrive through onProgress, onImageUpdated and
 * onModifyResult, and most of these trigger another history request.
 */
package com.fentedex.yijianchengpian.ui.boardchange;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenCaseRunnable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorTopBarView;
import com.fentedex.baselib.widgets.QuateTorVideoView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.ModifyStoryboardImgCallback;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;
import com.fentedex.yijianchengpian.ui.BaseActivityCaseRunnable;
import com.fentedex.yijianchengpian.viewmodel.BoardHistoryRequestCallback;

import app.player.GeneratingRunnable;
import app.player.ShowLoadingRunnable;

import app.ui.misc.StoryBoardAdapter2;

import app.ui.binding.ActivityBoardHistoryBinding;

import app.belsano.callback.BelsaNoHistoryCallback;

import app.adapter.ItemViewHolder;

import app.viewmodel.BoardHistoryViewModel;

import factory.NewInstanceViewModelFactory;

import views.ViewFinder;

import okhttp3.FormBody;

/**
 * AI改分镜功能页面
 */
public class AiChangeBoardHistoryActivity extends BaseBindActivity<BasePresenter> implements
        ItemViewHolder.OnItemChildClickListener, StoryboardPictureManageV2.StoryboardCallback {
    public static final int NO_FLAGS = 0;

    /**
     * Built in inflateContentView; initView copies the video view, cover image and history list
     * out of it into the fields below.
     */
    public ActivityBoardHistoryBinding binding;
    public QuateTorVideoView videoView;
    public ImageView coverImageView;
    public RecyclerView historyRecyclerView;

    public StoryBoardAdapter2 adapter;
    /**
     * taskId comes from the intent extra KEY_TASK_ID, and boardSort and screenDescription are
     * copied from storyBoardEntity; all three feed the history and modify requests.
     */
    public String taskId;
    public String screenDescription;
    public int boardSort;
    public BoardHistoryViewModel viewModel;
    /**
     * Null until the user taps a list item; the regenerate and use buttons do nothing while it is
     * null.
     */
    public AiStoryBoardHistoryEntity selectedEntity;
    public AiStoryBoardEntity storyBoardEntity;

    /**
     * Nothing to wire here, because initView already registers the click listeners.
     */
    @Override
    public void initListener() {
    }

    /**
     * Reads the intent, sets up the adapter and the first history request, then sizes the video
     * view and cover image to the shot's original dimensions.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("KEY_TASK_ID");
        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU); older
        // versions need the untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storyBoardEntity = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiStoryBoardEntity.class);
        } else {
            storyBoardEntity = (AiStoryBoardEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        // Without a shot there is nothing to list, so the empty layout is shown and no adapter,
        // request or video sizing happens.
        if (storyBoardEntity == null) {
            showEmptyView();
            return;
        }
        boardSort = storyBoardEntity.sort;
        screenDescription = storyBoardEntity.screenDescription;
        AppLogger.logError("选中的分镜 modifyTaskId = " + storyBoardEntity.modifyTaskId);
        // The adapter receives the shot's modifyTaskId, and its long-click callback points back to
        // this activity.
        adapter = new StoryBoardAdapter2(this, storyBoardEntity.modifyTaskId);
        adapter.itemLongClickCallback = this;
        historyRecyclerView.setAdapter(adapter);
        requestHistoryList();

        // Sizes default to 0, but after the null return above they always take the shot's
        // originalWidth and originalHeight.
        int videoWidth = 0;
        int videoHeight = 0;
        if (storyBoardEntity != null) {
            videoWidth = storyBoardEntity.originalWidth;
            videoHeight = storyBoardEntity.originalHeight;
        }
        AppLogger.logError("应重置的尺寸 —— 宽高 = " + videoWidth + ":" + videoHeight);
        // The same width and height drive both the video attached to videoContainer and the cover
        // image fitted into that container, so both share one aspect ratio.
        videoView.attachTo(binding.videoContainer, videoWidth, videoHeight);
        ViewSizeUtils.fitImageToView(binding.videoContainer, coverImageView, videoWidth, videoHeight, true);
    }

    /**
     * Inflates the layout and checks that each required child exists. missingId is reassigned just
     * before each lookup, so on failure it names the first absent view. For example, if
     * container_data is missing, the exception reads "Missing required view with ID: " followed by
     * that ID's resource name. The top bar, loading widget, both Lottie views and tv_board_loading
     * are checked but not kept in the binding.
     */
    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_board_history, null, false);
        // 依次查找必需的子 View，缺失时记录其 ID 并抛出异常
        int missingId = R.id.board_history_top_bar;
        if ((QuateTorTopBarView) ViewFinder.findChildViewById(R.id.board_history_top_bar, view) != null) {
            missingId = R.id.board_history_video_view;
            QuateTorVideoView boardVideoView = (QuateTorVideoView) ViewFinder.findChildViewById(R.id.board_history_video_view, view);
            if (boardVideoView != null) {
                missingId = R.id.adjust_loading_widget;
                if ((QuateTorCircleBallLoadWidget) ViewFinder.findChildViewById(R.id.adjust_loading_widget, view) != null) {
                    missingId = R.id.container_data;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_data, view);
                    if (contentLayout != null) {
                        missingId = R.id.container_board_empty;
                        ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_board_empty, view);
                        if (emptyLayout != null) {
                            missingId = R.id.board_video_container;
                            ConstraintLayout videoContainer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.board_video_container, view);
                            if (videoContainer != null) {
                                missingId = R.id.img_board_cover;
                                ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.img_board_cover, view);
                                if (coverImage != null) {
                                    missingId = R.id.ll_board_failed;
                                    LinearLayoutCompat firstBar = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_failed, view);
                                    if (firstBar != null) {
                                        missingId = R.id.ll_board_loading;
                                        LinearLayoutCompat secondBar = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_board_loading, view);
                                        if (secondBar != null) {
                                            missingId = R.id.lottie_failed;
                                            if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_failed, view) != null) {
                                                missingId = R.id.lottie_board_loading;
                                                if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_board_loading, view) != null) {
                                                    missingId = R.id.board_history_list;
                                                    RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(R.id.board_history_list, view);
                                                    if (historyList != null) {
                                                        missingId = R.id.tv_board_failed;
                                                        TextView firstText = (TextView) ViewFinder.findChildViewById(R.id.tv_board_failed, view);
                                                        if (firstText != null) {
                                                            missingId = R.id.tv_board_loading;
                                                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_board_loading, view) != null) {
                                                                missingId = R.id.tv_ok;
                                                                TextView backButton = (TextView) ViewFinder.findChildViewById(R.id.tv_ok, view);
                                                                if (backButton != null) {
                                                                    missingId = R.id.tv_retry;
                                                                    TextView regenerateButton = (TextView) ViewFinder.findChildViewById(R.id.tv_retry, view);
                                                                    if (regenerateButton != null) {
                                                                        missingId = R.id.tv_board_use;
                                                                        TextView useButton = (TextView) ViewFinder.findChildViewById(R.id.tv_board_use, view);
                                                                        if (useButton != null) {
                                                                            missingId = R.id.view_space;
                                                                            View statusBarView = ViewFinder.findChildViewById(R.id.view_space, view);
                                                                            if (statusBarView != null) {
                                                                                // The layout root must be a ConstraintLayout; any
                                                                                // other root type would fail this cast.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new ActivityBoardHistoryBinding(root, boardVideoView,
                                                                                        contentLayout, emptyLayout, videoContainer, coverImage,
                                                                                        firstBar, secondBar, historyList, firstText, backButton,
                                                                                        regenerateButton, useButton, statusBarView);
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
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Applies status bar styling, paints the navigation bar white and pads the top spacer view to
     * exactly the status bar height so content starts below it.
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        int whiteColor = getColor(R.color.white);
        getWindow().setNavigationBarColor(whiteColor);
        binding.statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        videoView = binding.videoView;
        coverImageView = binding.coverImage;
        historyRecyclerView = binding.historyList;
        // 设置分镜图监听
        StoryboardPictureManageV2.callback = this;
        // The manager callback assigned just before is a static field, so picture progress goes to
        // whichever activity set it last. All three buttons route to onClick.
        binding.regenerateButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.useButton.setOnClickListener(this);

        // 初始变量
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(BoardHistoryViewModel.class);
        // The view model is created through NewInstanceViewModelFactory and scoped to this
        // activity. History responses land in historyLiveData, and BelsaNoHistoryCallback handles
        // them while the activity is started.
        viewModel.historyLiveData.observe(this, new BelsaNoHistoryCallback(this));
    }


    /**
     * Swaps the whole content area for the empty layout; initData calls this when the intent
     * carries no shot.
     */
    public final void showEmptyView() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
    }


    /**
     * 切换 分镜的状态
     */
    public final void updateEntryState(AiStoryBoardHistoryEntity item) {
        // The use button is enabled only for successful entries. A successful static frame posts
        // ScreenCaseRunnable and loads item.url into the cover image, and a successful dynamic one
        // posts ShowLoadingRunnable. An unsuccessful entry posts GeneratingRunnable if still in
        // progress, or BaseActivityCaseRunnable if failed, each given its modifyType. An entry
        // that is neither only disables the button.
        boolean itemSuccess = item.getIsSuccess();
        binding.useButton.setEnabled(itemSuccess);
        if (itemSuccess) {
            // 成功刷新列表图片
            if (item.getIsStaticFrame()) {
                // 静态图
                runOnUiThread(new ScreenCaseRunnable(27, this));
                // Static frames have no video, so the cover image shows the entry's URL directly.
                androidx.appcompat.app.ImageLoadUtils.loadUrlImage(this, coverImageView, item.url, true);
            } else {
                // 动态图
                runOnUiThread(new ShowLoadingRunnable(this, 9, item));
            }
        } else {
            boolean itemBorn = item.getIsBorn();
            boolean itemFailed = item.getIsFailed();
            if (itemBorn) {
                // 生成中
                final int actionType = item.modifyType;
                runOnUiThread(new GeneratingRunnable(actionType, this, 1));
            } else if (itemFailed) {
                // 生成失败
                final int actionType = item.modifyType;
                runOnUiThread(new BaseActivityCaseRunnable(this, actionType, 1));
            }
        }
    }


    /**
     * Shows the loading state, then posts a form with acsparam, appCode, sort and taskId. The
     * response is handed to BoardHistoryRequestCallback together with the view model, so results
     * reach the LiveData observed in initView rather than returning here.
     */
    public final void requestHistoryList() {
        showLoading();
        BoardHistoryViewModel historyViewModel = viewModel;
        String historyTaskId = taskId;
        int sort = boardSort;
        String acsParam = RequestParamsUtil.getAcsParam();
        FormBody body = new FormBody.Builder().add("acsparam", acsParam).add("appCode", "YOUR_APP_CODE")
                .add("sort", String.valueOf(sort)).add("taskId", historyTaskId).build();
        DataService.Companion.postEnqueue(body, "https://api.service.example/papp/ai_video/modify_storyboard/history",
                new BoardHistoryRequestCallback(historyViewModel));
    }


    /**
     * Called by the picture manager. The history is refreshed in every case. Success closes the
     * page; failure posts TaskRunnable for the reported sort on the UI thread.
     */
    @Override
    public void onProgress(int sort, boolean isSuccess) {
        requestHistoryList();
        if (isSuccess) {
            finish();
        } else {
            runOnUiThread(new app.adapter.TaskRunnable(sort, this, 1));
        }
    }


    /**
     * Only taps on the item's click overlay view count. The tapped entry becomes selectedEntity,
     * the adapter highlight moves to its position, the list is redrawn on the main thread and the
     * preview and buttons follow updateEntryState. Items are assumed to be
     * AiStoryBoardHistoryEntity.
     */
    @Override
    public void onItemChildClick(ItemViewHolder viewHolder, View view, Object item2, int position) {
        AiStoryBoardHistoryEntity item = (AiStoryBoardHistoryEntity) item2;
        if (view == viewHolder.getView(R.id.ai_box_story_list_item_v_click)) {
            selectedEntity = item;
            // 切换显示的图片
            adapter.selectedIndex = position;
            adapter.notifyDataSetChangedOnMain();
            updateEntryState(item);
        }
    }


    /**
     * An in-progress update shows the generating state only when the selected entry is also in
     * progress, and it does not reload the list. A failure reloads the list and shows the failed
     * state for that sort; any other state only reloads.
     */
    @Override
    public void onImageUpdated(QueryModifyScheduleResult.ImgItemBean item, int sort) {
        if (item.getIsBorn()) {
            if (selectedEntity != null && selectedEntity.getIsBorn()) {
                // 生成中
                runOnUiThread(new GeneratingRunnable(sort, this, 1));
            }
        } else if (item.getIsFailed()) {
            // 生成失败
            requestHistoryList();
            runOnUiThread(new BaseActivityCaseRunnable(this, sort, 1));
        } else {
            // 成功
            requestHistoryList();
        }
    }

    /**
     * Success reloads the history, which shows loading again. On failure, the loading shown by the
     * regenerate click is hidden here before ScreenCaseRunnable is posted.
     */
    @Override
    public void onModifyResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            requestHistoryList();
        } else {
            hideLoading();
            runOnUiThread(new ScreenCaseRunnable(27, this));
        }
    }


    /**
     * Handles the regenerate, back and use buttons after the base class has seen the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.regenerateButton) {
            // 重新生成
            if (selectedEntity == null) {
                return;
            }
            // Loading stays visible until onModifyResult or a history response clears it.
            showLoading();
            if (selectedEntity.getIsStaticFrame()) {
                // Static frames are regenerated from their own modifyTaskId with an empty extra
                // argument. Dynamic frames are modified using the original shot's imgUrl and
                // description, not the selected entry's.
                StoryboardPictureManageV2.regenerateStoryboardImage(taskId, selectedEntity.modifyTaskId, boardSort, "", this);
            } else if (selectedEntity.getIsDynamicFrame()) {
                StoryboardPictureManageV2.modifyStoryboard(taskId, selectedEntity.modifyTaskId, boardSort,
                        storyBoardEntity.imgUrl, screenDescription, this);
            }
        } else if (view == binding.backButton) {
            finish();
        } else if (view == binding.useButton) {
            // 分镜 使用
            if (selectedEntity == null) {
                return;
            }
            // getBornEntity returns an entry still being generated; applying is refused while one
            // exists, and the toast asks the user to wait for it to finish.
            AiStoryBoardHistoryEntity lastEntity = adapter.getBornEntity();
            if (lastEntity == null) {
                // This local shadows the field with the same value; sort comes from
                // storyBoardEntity.sort, which initData also copied into boardSort.
                String taskId = this.taskId;
                int sort = storyBoardEntity.sort;
                int id = selectedEntity.id;
                int modifyType = selectedEntity.modifyType;
                Handler handler = StoryboardPictureManageV2.handler;
                String acsParam = RequestParamsUtil.getAcsParam();
                // Posts the selected entry's id and modifyType with the task and sort.
                // ModifyStoryboardImgCallback receives this activity and the modifyType to handle
                // the reply.
                DataService.postEnqueue(new FormBody.Builder().add("acsparam", acsParam).add("appCode", "YOUR_APP_CODE")
                        .add("taskId", taskId).add("sort", String.valueOf(sort)).add("id", String.valueOf(id))
                        .add("modifyType", String.valueOf(modifyType)).build(),
                        "https://api.service.example/papp/ai_video/modify_storyboard_img",
                        new ModifyStoryboardImgCallback(this, modifyType));
            } else {
                Toast.makeText(this, "请等待生成完成后，再做操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
