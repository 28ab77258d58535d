/*
 * Shows the user's generated-video history as a paged list and routes each item to saving, a
 * result screen or a board-change screen. inflateContentView builds the binding first, and
 * initView needs it to wire the adapter, the click handlers and the scroll paging. initView then
 * creates the TaskStopState view model and attaches observers for loading state, history data and
 * delete results. Pages come from requestHistory: (0, 1) reloads from the start, while the scroll
 * listener asks for (last item id, 0). The fields hasNextPage, isLoadingNextPage and makingEntity
 * are shared between the scroll listener, onClick and the observers.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.FileDownloader;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.LoadingView;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.pop.PopHistoryTools;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;
import com.fentedex.yijianchengpian.widgets.QuateTorHistoryToolbar;
import com.fentedex.yijianchengpian.widgets.GuideView;

import app.init.AppInitializer;
import app.ui.binding.PageContentBinding;
import app.ui.misc.VideoHistoryAdapter;
import ui.contract.MultiplePermissionsContract;
import ui.contract.StartIntentForResultContract;
import viewmodel.TaskStopState;
import factory.NewInstanceViewModelFactory;
import text.TextBuilder;
import views.ViewFinder;

import java.util.Iterator;
import java.util.List;

/**
 * Receives toolbar callbacks, adapter item events and VideoTaskManager history events, and routes
 * them to the methods below.
 */
public class AiVideoHistoryActivity extends BaseBindActivity<BasePresenter>
        implements Contact.QuateTorHistoryToolbarCallBack,
        VideoHistoryAdapter.VideoHistoryListener,
        VideoTaskManager.HistoryView
{

    /**
     * Registered in initView and handed to UserManage.requestPermissionThen when saveVideo finds
     * storage access missing.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    /**
     * Registered in initView and launched by openBoardChange, so its result reaches
     * VideoHistoryActivityResultCallback.
     */
    public androidx.activity.result.ActivityResultLauncher boardChangeLauncher;

    public Handler handler;
    public VideoHistoryAdapter adapter;
    /**
     * The scroll listener sets this before asking for the next page and skips further requests
     * while it is true, so one fast scroll cannot fire several page loads.
     */
    public boolean isLoadingNextPage = false;
    /**
     * Read when pointsView is clicked; the result screen opens only if this is non-null and still
     * reports isMaking().
     */
    public VideoDetailEntity makingEntity = null;

    /**
     * Holds the last seen value of PrefsHelper.getVideoWatchState(); onResume redraws the whole
     * list only when the stored value differs from this copy.
     */
    public String watchState = "";

    /**
     * Gates the scroll listener; while false, scrolling only logs and never requests another page.
     */
    public boolean hasNextPage;
    public boolean isGuideShown = false;
    public boolean isPolling;
    public GuideView guideView;
    public PopHistoryTools popTools;

    public TaskStopState viewModel;

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, AiVideoHistoryActivity.class);
        activity.startActivity(intent);
    }

    public PageContentBinding binding;
    public VideoDetailEntity pendingEntity;
    public static final int defaultIndex = 0;

    /**
     * Registers the entity with VideoTaskManager only when UserManage has no VideoListEntity for
     * its taskId, so repeated calls for the same task do not add duplicates; saveVideo and the
     * result-screen paths call this before they look the task up by taskId.
     */
    public static void cacheEntity(final VideoDetailEntity entity) {
        final VideoListEntity listEntity = UserManage.findVideoListByTaskId(entity.taskId);
        if (listEntity == null) {
            VideoTaskManager.cacheVideoDetail(entity);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Inflated with no parent and without attaching, so the returned root becomes the activity
        // content as is.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_ai_video_history, null, false);
        // Tracks the ID currently being checked, so a failed lookup can name the first missing
        // view; for example, if the toolbar is found but the progress bar is not, the exception
        // names activity_ui_test_progress_bar.
        int missingId = R.id.avh_toolbar;
        QuateTorHistoryToolbar toolbar = (QuateTorHistoryToolbar) ViewFinder.findChildView(R.id.avh_toolbar, view);
        if (toolbar != null) {
            missingId = R.id.activity_ui_test_progress_bar;
            QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar) ViewFinder.findChildView(R.id.activity_ui_test_progress_bar, view);
            if (progressBar != null) {
                missingId = R.id.activity_ui_test_v2018;
                CardView cardView = (CardView) ViewFinder.findChildView(R.id.activity_ui_test_v2018, view);
                if (cardView != null) {
                    missingId = R.id.activity_ui_test_v2141;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.activity_ui_test_v2141, view);
                    if (constraintLayout != null) {
                        missingId = R.id.img_first_frame;
                        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.img_first_frame, view);
                        if (imageView != null) {
                            missingId = R.id.activity_ui_test_v2471;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.activity_ui_test_v2471, view);
                            if (imageView2 != null) {
                                missingId = R.id.activity_ui_test_image_view;
                                ImageView imageView3 = (ImageView) ViewFinder.findChildView(R.id.activity_ui_test_image_view, view);
                                if (imageView3 != null) {
                                    missingId = R.id.avh_input_iv;
                                    ImageView imageView4 = (ImageView) ViewFinder.findChildView(R.id.avh_input_iv, view);
                                    if (imageView4 != null) {
                                        missingId = R.id.activity_ui_test_v2683;
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.activity_ui_test_v2683, view);
                                        if (linearLayout != null) {
                                            missingId = R.id.activity_ui_test_v2721;
                                            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(R.id.activity_ui_test_v2721, view);
                                            if (lottieView != null) {
                                                missingId = R.id.avh_empty_group;
                                                Group group = (Group) ViewFinder.findChildView(R.id.avh_empty_group, view);
                                                if (group != null) {
                                                    missingId = R.id.avh_recycler;
                                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.avh_recycler, view);
                                                    if (recyclerView != null) {
                                                        missingId = R.id.avh_empty_text;
                                                        TextView textView = (TextView) ViewFinder.findChildView(R.id.avh_empty_text, view);
                                                        if (textView != null) {
                                                            missingId = R.id.tv_click_check;
                                                            TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tv_click_check, view);
                                                            if (textView2 != null) {
                                                                missingId = R.id.avh_bottom_line;
                                                                // This view is required to exist but is not kept or
                                                                // passed into the binding.
                                                                if (ViewFinder.findChildView(R.id.avh_bottom_line, view) != null) {
                                                                    missingId = R.id.activity_ui_test_v3584;
                                                                    TextView textView3 = (TextView) ViewFinder.findChildView(R.id.activity_ui_test_v3584, view);
                                                                    if (textView3 != null) {
                                                                        missingId = R.id.tv_video_title;
                                                                        TextView textView4 = (TextView) ViewFinder.findChildView(R.id.tv_video_title, view);
                                                                        if (textView4 != null) {
                                                                            missingId = R.id.view_space;
                                                                            View statusView = ViewFinder.findChildView(R.id.view_space, view);
                                                                            if (statusView != null) {
                                                                                // The layout root must be a ConstraintLayout, or
                                                                                // this cast throws.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                this.binding = new PageContentBinding(root, toolbar, progressBar, cardView,
                                                                                        constraintLayout, imageView, imageView2, imageView3, imageView4,
                                                                                        linearLayout, lottieView, group, recyclerView, textView,
                                                                                        textView2, textView3, textView4, statusView);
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

        // Reached only when one of the lookups above returns null; the message gives the resource
        // name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void refreshList() {
        // Reloads the list from the first page, using the same cursor 0 and mode 1 as onResume;
        // the scroll listener uses mode 0 to append.
        this.viewModel.requestHistory(0, 1);
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        // Sets the spacer's height to the status bar height, so the content below starts under the
        // status bar instead of behind it.
        this.binding.taskInputLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        this.handler = new Handler();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the scroll listener below
        // reads positions from this manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.adapter = new VideoHistoryAdapter(this);
        this.binding.taskRecyclerView.setAdapter(this.adapter);
        // The adapter reports item actions to this activity through the listener field.
        this.adapter.listener = this;
        ((QuateTorHistoryToolbar) this.binding.styleConfigWidget).setPageTitle("历史记录");
        final QuateTorHistoryToolbar toolbar = (QuateTorHistoryToolbar) this.binding.styleConfigWidget;
        // Shows the toolbar's extra icon and lets the toolbar itself handle clicks on it.
        toolbar.binding.imageView3.setVisibility(View.VISIBLE);
        toolbar.binding.imageView3.setOnClickListener(toolbar);
        // Creates the toolbar's LoadingView only if it does not exist yet, so running initView
        // again reuses it.
        if (toolbar.loadingView == null) {
            toolbar.loadingView = new LoadingView(toolbar.context);
        }
        ((QuateTorHistoryToolbar) this.binding.styleConfigWidget).setCallBack(this);
        // These three views are handled in onClick, which tells them apart by reference.
        this.binding.inputView.setOnClickListener(this);
        this.binding.createTaskButton.setOnClickListener(this);
        this.binding.pointsView.setOnClickListener(this);
        this.binding.taskRecyclerView.setLayoutManager(layoutManager);
        this.binding.taskRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (hasNextPage) {
                            // Request the next page when close to the end of the list
                            if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() <= 3) {
                                androidx.lifecycle.AppLogger.logDebug("wdc 开始请求下一页");
                                androidx.lifecycle.AppLogger.logDebug("wdc fetchNextPageData");
                                if (isLoadingNextPage) {
                                    androidx.lifecycle.AppLogger.logDebug("wdc 正在请求下一页");
                                } else {
                                    isLoadingNextPage = true;
                                    List<VideoDetailEntity> items = adapter.items;
                                    // Uses the id of the last loaded item as the paging cursor; an
                                    // empty list falls back to 0, the same cursor a full refresh
                                    // uses.
                                    int lastId = items.size() > 0 ? items.get(items.size() - 1).id : 0;
                                    viewModel.requestHistory(lastId, 0);
                                }
                            }
                        } else {
                            Log.d("wdc", "没有下一页了");
                        }
                    }
                }
        );

        // Both launchers are registered during setup because AndroidX allows
        // registerForActivityResult only before the activity reaches STARTED.
        this.permissionLauncher = this.registerForActivityResult(new MultiplePermissionsContract(), new VideoHistoryPermissionCallback(this));
        this.boardChangeLauncher = this.registerForActivityResult(new StartIntentForResultContract(), new VideoHistoryActivityResultCallback(this));
        // Scroll callbacks and refreshList both call this view model, so they work only after
        // initView has reached this line.
        this.viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(TaskStopState.class);
        // Three observers are attached for loading, history and delete results; each is given this
        // activity so it can update the list and paging fields.
        this.viewModel.loadingState.observe(this, new VideoHistoryLoadingObserver(this));
        this.viewModel.historyData.observe(this, new VideoHistoryLoadObserver(this));
        this.viewModel.deleteResult.observe(this, new DeleteTaskObserver(this));
    }

    @Override
    public final void historyBack() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Finds the first item still in production; if there is none, the tap does nothing,
        // otherwise a popup opens whose delete listener is bound to that item and the tapped view.
        if (view == this.binding.inputView) {

            Iterator<VideoDetailEntity> iterator = this.adapter.items.iterator();

            VideoDetailEntity makingItem = null;
            while (iterator.hasNext()) {
                VideoDetailEntity item = iterator.next();
                if (item.isMaking()) {
                    makingItem = item;
                    break;
                }
            }

            if (makingItem != null) {

                this.popTools = new PopHistoryTools(this, new VideoDeleteListener(this, makingItem, view));
                this.popTools.showPopupWindow(view);
            }
        } else if (view == this.binding.pointsView) {

            // Opens the result screen for the in-progress task and closes this screen; the entity
            // is cached first so the result screen can find it by taskId.
            if (this.makingEntity != null && this.makingEntity.isMaking()) {


                VideoDetailEntity entity = this.makingEntity;
                cacheEntity(entity);
                AiVideoMakeResultActivity.launch(this, this.makingEntity.taskId);
                this.finish();
            }
        }

    }


    /**
     * Saves a finished video to the gallery, checking storage permission first and downloading the
     * file when no complete local copy exists.
     */
    public final void saveVideo(final VideoDetailEntity entity) {
        Log.d("wdc", "saveVideoToPhone");
        final boolean granted;
        // API 33 and above need READ_MEDIA_IMAGES; older versions check WRITE_EXTERNAL_STORAGE. A
        // result of -1 is PackageManager.PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT >= 33) {
            if (AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != -1) {
                granted = true;
            } else {
                // If the user has not refused before, the permission is requested through
                // permissionLauncher; otherwise only a reminder popup appears. In both cases the
                // save stops here and must be started again later.
                if (!PrefsHelper.isStoragePermissionDenied()) {
                    UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), this.permissionLauncher,
                            "【申请手机存储权限，用于保存视频到手机】",
                            "android.permission.READ_MEDIA_IMAGES"
                    );
                } else {
                    PopReminderUtils.showMessagePop(AppInitializer.getCurrentActivity(),
                            "请开启手机存储权限，用于保存视频到手机");
                }
                granted = false;
            }
        } else {
            if (AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
                granted = true;
            } else {
                if (!PrefsHelper.isStoragePermissionDenied()) {
                    UserManage.requestPermissionThen(AppInitializer.getCurrentActivity(), this.permissionLauncher,
                            "【申请手机存储权限，用于保存视频到手机】",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    PopReminderUtils.showMessagePop(AppInitializer.getCurrentActivity(),
                            "请开启手机存储权限，用于保存视频到手机");
                }
                granted = false;
            }
        }
        if (!granted) {
            return;
        }
        // Caches the entity before the lookup on the next line, so a task missing from UserManage
        // gets registered first.
        cacheEntity(entity);
        final VideoListEntity listEntity = UserManage.findVideoListByTaskId(entity.taskId);
        // Without a complete local file, the video is downloaded; for listEntity.id 42 the target
        // is video/video_42_<current millis>.mp4 under the external app folder, and
        // HistoryVideoDownloadCallback handles the finished download.
        if (!VideoTaskManager.isLocalVideoComplete(entity.taskId, entity.getDuration())) {
            Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.toast_video_not_ready), Toast.LENGTH_SHORT).show();
            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", TextBuilder.newBuilder("&isLoadVideo=0&taskId=").append(entity.taskId).toString());
            final String videosDir = FileUtils.getExternalQuatetorDir(AppInitializer.application, "video");
            final String localVideoPath = videosDir + "/video_" + listEntity.id + "_" + System.currentTimeMillis() + ".mp4";
            final HistoryVideoDownloadCallback callback = new HistoryVideoDownloadCallback(this, entity);
            FileDownloader.getInstance().downloadFile(entity.videoUrl, localVideoPath, callback);
        } else {
            // A complete local copy is copied straight to the gallery, and its byte size is logged
            // with the event.
            final long fileSize = FileUtils.getFileSize(listEntity.inVideoPath);
            UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", TextBuilder.newBuilder("&isLoadVideo=1&taskId=").append(entity.taskId).append("&length=").append(fileSize).toString());
            final VideoListEntity savedEntity = UserManage.findVideoListByTaskId(entity.taskId);
            CommonUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), savedEntity.inVideoPath, new SaveResultCallback(this));
        }

    }

    /**
     * For entities with isLocation set, only a tip is shown on the UI thread; other entities are
     * cached and opened on the result screen, and this activity finishes.
     */
    public final void openResult(final VideoDetailEntity entity) {
        if (entity.isLocation) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveTipRunnable());
        } else {
            cacheEntity(entity);
            AiVideoMakeResultActivity.launch(this, entity.taskId);
            this.finish();
        }

    }

    @Override
    public final void initListener() {
    }

    /**
     * Sends like/dislike feedback for the task, with "2" when type is 2 and "1" for any other
     * type, then opens the board-change list with the taskId under KEY_BUNDLE_DATA.
     */
    public final void openBoardChange(final int type, final VideoDetailEntity entity, final String content) {
        if (type == 2) {
            getPresenter();
            BasePresenter.postLikeOrDislike(content, "2", "9", entity.taskId);
        } else {
            getPresenter();
            BasePresenter.postLikeOrDislike(content, "1", "9", entity.taskId);
        }

        final Intent intent = new Intent(this, AiChangeBoardListActivityV2.class);
        intent.putExtra("KEY_BUNDLE_DATA", entity.taskId);
        this.boardChangeLauncher.launch(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Redraws every row when the stored watch state changed while this screen was hidden, and
        // keeps the new value so an unchanged state causes no redraw.
        if (!this.watchState.equals(PrefsHelper.getVideoWatchState())) {
            this.watchState = PrefsHelper.getVideoWatchState();
            this.adapter.notifyDataSetChanged();
        }

        // Clears the shared polling flag before reloading, so each time it is set causes only one
        // refresh from the first page.
        if (VideoTaskManager.polling) {
            VideoTaskManager.polling = false;
            this.viewModel.requestHistory(0, 1);
        }
    }
}
