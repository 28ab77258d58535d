/*
 * Runs the video-conversion screen. It lists stored conversion records from a local greenDAO table
 * in an ExchangeListAdapter, and lets the user pick a local video (after a media-permission check)
 * or start one of two sample videos. A picked file is uploaded as a multipart POST, and the
 * presenter is then polled for the task's queue state until it completes, fails or is cancelled.
 * Presenter results come back through the on...Result callbacks, while a main-looper Handler
 * reposts queryRunnable to drive the polling. The static DbMigrationHelper.daoSession is opened
 * lazily wherever it is needed, and exTaskId links the submit, query, retry and cancel calls.
 * initView must run before initData and the click handlers, because it creates the handler, the
 * launchers and queryRunnable they use.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.db.greendao.ExampleVideoDBEntityDao;
import com.fentedex.baselib.db.greendao.VideoExchangeDBEntityDao;
import com.fentedex.baselib.entities.ExVideoEntity;
import com.fentedex.baselib.entities.ExVideoExampleEntity;
import com.fentedex.baselib.entities.ExampleVideoDBEntity;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.FileProgressRequestBody;
import com.fentedex.baselib.pop.PopHistoryOnContextTool;
import com.fentedex.baselib.presenters.ExVideoInfoCallback;
import com.fentedex.baselib.presenters.ExchangeCancelCallback;
import com.fentedex.baselib.presenters.ExchangeVideoPresenter;
import com.fentedex.baselib.presenters.SubmitVideoCallback;
import com.fentedex.baselib.presenters.RetryExchangeCallback;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;
import com.fentedex.yijianchengpian.ui.AiVideoPlayActivity;
import com.fentedex.yijianchengpian.ui.MainActivity;

import app.adapter.BaseMvpFragment;
import app.adapter.ItemViewHolder;
import audio.ShowErrorRunnable;
import binding.ExchangeVideoBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.contract.StartIntentForResultContract;
import common.DaoSessionFactory;
import app.event.UiTask;
import app.init.AppInitializer;
import app.ui.misc.ExchangeListAdapter;
import app.model.ResultCode;
import app.player.ShowLoadingRunnable;
import app.player.UiActionHandler;
import views.ViewFinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Serves as the view for ExchangeVideoPresenter and as the listener for its own buttons, list
 * rows, swipes and the permission dialog, so every callback arrives on this one instance and
 * shares its fields.
 */
public class ExchangeVideoFragment extends BaseMvpFragment<ExchangeVideoPresenter> implements ProtocolPopUtils.OnAgreeCallback,
        ItemViewHolder.OnItemChildClickListener, ExchangeListAdapter.Callback, ItemViewHolder.ItemSwipeCallback,
        ItemViewHolder.ItemClickCallback, Contact.ExchangeVideoDataView {

    /**
     * Requests the media-read permission; when it is granted, its callback opens the video picker
     * through videoPickerLauncher.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Launches the system content picker for videos; only a RESULT_OK result is passed on, to a
     * background task built in initView.
     */
    public ActivityResultLauncher<Intent> videoPickerLauncher;

    public TextView selectButton;

    public FrameLayout progressContainer;
    public RecyclerView recyclerView;
    public TextView deleteButton;

    public ExchangeVideoBinding binding;
    public Handler handler;

    /**
     * Client returned by the most recent queryExchange call; onQueryExchangeResult cancels every
     * call on it when the fragment is no longer added.
     */
    public OkHttpClient httpClient;

    public ExchangeListAdapter adapter;
    /**
     * Polling step that asks the presenter for the state of the current task id;
     * onQueryExchangeResult reposts it with a delay that grows with queue length and removes it
     * once the task ends.
     */
    public Runnable queryRunnable;

    public static final int ZERO_INDEX = 0;

    /**
     * True when the last adapter position was the last visible row at the most recent check in
     * updateVisibleRange.
     */
    public boolean isLastItemVisible;

    public PopNetworkRemind networkPop;

    public PopHistoryOnContextTool historyPop;

    /**
     * Set once the first running-state update has gone to the adapter, so later running polls only
     * refresh the status text; hideProgress resets it.
     */
    public boolean hasShownQueueTip;

    /**
     * Server id of the conversion being tracked, filled from a submit response, a retry response
     * or the newest stored record, and sent with the query, cancel and retry calls.
     */
    public String exTaskId;

    public TextView statusText;
    public TextView hintText;

    public boolean hasPendingSync;
    public long createTime;
    public long lastUpdateTime;

    public PopDeleteRemind deleteRemindPop;

    /** Upload progress, written by FileProgressRequestBody while the video is sent. */
    public final UploadState uploadState = new UploadState();

    // 上传视频文件并提交转绘任务
    public static void uploadVideo(ExchangeVideoFragment fragment, String videoPath) {
        // Wraps the file body in FileProgressRequestBody so bytes written during the upload are
        // reported to FragmentHolderCallback for this fragment.
        ExchangeVideoPresenter presenter = fragment.getPresenter();
        FragmentHolderCallback progressListener = new FragmentHolderCallback(fragment);
        File file = new File(videoPath);
        // The video/mp4 media type is applied whatever the file's actual extension is.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("video/mp4"));
        FileProgressRequestBody progressBody = new FileProgressRequestBody(fileBody, progressListener);
        AppInitializer.getCurrentActivity();
        // The param form field carries the shared request parameters from RequestParamsUtil, the
        // same string the presenter calls send.
        String param = RequestParamsUtil.getParam();
        // The multipart form has three parts in this order: appCode, the file under its own name,
        // and param.
        MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("appCode", "YOUR_APP_CODE")
                .addFormDataPart("file", file.getName(), progressBody).addFormDataPart("param", param).build();
        Request request = new Request.Builder().url("https://api.example".concat("/papp/submitvideodraw"))
                .post(multipartBody).build();
        // A new OkHttpClient is built for each upload, and the request passes through
        // DataService.applyBaseUrlOverride before it is enqueued. The asynchronous response
        // reaches SubmitVideoCallback, which holds the presenter and the local path, and from
        // there onSubmitVideoResult.
        new OkHttpClient.Builder().build().newCall(DataService.applyBaseUrlOverride(request)).enqueue(new SubmitVideoCallback(presenter, videoPath));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, then checks each required child in a fixed
        // order.
        View view = inflater.inflate(R.layout.fragment_exchange_video, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // names that exact resource.
        int id = R.id.ll_loading;
        LinearLayoutCompat compat = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.ll_loading, view);
        if (compat != null) {
            id = R.id.fl_exchange_progress;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_exchange_progress, view);
            if (frameLayout != null) {
                id = R.id.lottie_exchange_progress;
                LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_exchange_progress, view);
                if (animationView != null) {
                    id = R.id.rv_exchange;
                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_exchange, view);
                    if (list != null) {
                        id = R.id.tv_exchange_cancel;
                        TextView textView1 = (TextView) ViewFinder.findChildViewById(R.id.tv_exchange_cancel, view);
                        if (textView1 != null) {
                            id = R.id.tv_exchange_delete;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_exchange_delete, view);
                            if (textView2 != null) {
                                id = R.id.tv_exchange_tip;
                                // The tip view must exist but is not passed into the binding.
                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_exchange_tip, view) != null) {
                                    id = R.id.tv_exchange_select;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_exchange_select, view);
                                    if (textView3 != null) {
                                        id = R.id.tv_exchange_status;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_exchange_status, view);
                                        if (textView4 != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root element must be of that type.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new ExchangeVideoBinding(root, compat, frameLayout, animationView,
                                                    list, textView1, textView2, textView3, textView4);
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
        // Reached only when one of the nested lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final ExchangeVideoPresenter createPresenter() {
        return new ExchangeVideoPresenter(this);
    }

    @Override
    public final void initView() {
        // Bound to the main looper, so polls and delayed tasks posted here run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        FunnelEventReporter.getInstance(fragmentActivity);

        ExchangeVideoBinding binding2 = this.binding;
        recyclerView = binding2.recyclerView;
        selectButton = binding2.selectButton;
        progressContainer = binding2.progressContainer;
        statusText = binding2.statusText;
        hintText = binding2.hintText;
        deleteButton = binding2.deleteButton;

        // All three buttons go to onClick, which tells them apart by identity.
        selectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        // Each run reads the task id afresh through getExchangeTaskId and replaces httpClient with
        // the client of the new query.
        queryRunnable = new Runnable() {
            @Override
            public void run() {
                httpClient = getPresenter().queryExchange(getExchangeTaskId());
            }
        };

        ActivityResultContract<String, Boolean> requestPermissionContract = new ActivityResultContracts.RequestPermission();
        // The lambda reads videoPickerLauncher only when the result arrives, so it is enough that
        // the picker launcher is registered a few lines later.
        permissionLauncher = registerForActivityResult(requestPermissionContract, isGranted -> {
            if (isGranted) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                intent.setDataAndType(uri, "video/*");
                videoPickerLauncher.launch(intent);
            }
        });

        // A cancelled or failed pick does nothing; a successful pick is processed off the main
        // thread on a newly created cached pool.
        ActivityResultCallback<ActivityResult> activityResultCallback = result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                ExecutorService executor = Executors.newCachedThreadPool();
                executor.submit(new androidx.core.content.res.ResultArgCaseRunnable(this, 9, result));
            }
        };
        ActivityResultContract<Intent, ActivityResult> startActivityContract = new StartIntentForResultContract();
        videoPickerLauncher = registerForActivityResult(startActivityContract, activityResultCallback);
    }

    /**
     * Runs only when the list is actually visible on screen. It resumes adapter videos when the
     * first row is in view and records whether the last row is in view.
     */
    public void updateVisibleRange(RecyclerView recyclerview) {
        if (recyclerview != null) {
            if (recyclerview.getVisibility() == View.VISIBLE && recyclerview.isShown()) {
                Rect rect = new Rect();
                // 这一段的作用是用来判断控件是否可见的
                if (recyclerview.getGlobalVisibleRect(rect)) {
                    try {
                        int first;
                        int last;
                        // Defaults to a zero pair, so without a LinearLayoutManager both positions
                        // read as 0.
                        int[] positions = new int[2];
                        RecyclerView.LayoutManager layoutManager = recyclerview.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                            first = lm.findFirstVisibleItemPosition();
                            last = lm.findLastVisibleItemPosition();
                            positions = new int[]{first, last};
                        }
                        if (positions.length >= 2) {
                            first = positions[0];
                            last = positions[1];
                            AppLogger.logError("屏幕内可见条目的起止位置：" + first + "---" + last);
                            // Position 0 in view triggers adapter.resumeVideos.
                            if (first == 0) {
                                adapter.resumeVideos();
                            }
                            // Example: with 8 items and last visible position 7, 7 == 8 - 1, so
                            // isLastItemVisible becomes true.
                            isLastItemVisible = last == adapter.getItemCount() - 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onAgreeChanged(boolean isAlterEveryTime) {
        // Called by the authorization dialog. Only a positive choice requests the permission:
        // READ_MEDIA_VIDEO on API 33 and above, READ_EXTERNAL_STORAGE below, matching the check in
        // onClick.
        if (isAlterEveryTime) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public final void initData() {

        // Shows the loading state before the database is read synchronously on this thread.
        showLoading();
        final ExchangeVideoFragment exchange = this;

        // 数据库会话按需创建
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        // Every stored record is loaded once and becomes the adapter's initial list.
        VideoExchangeDBEntityDao videoDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
        List<VideoExchangeDBEntity> entities = videoDao.loadAll();

        // A new adapter is built each time initData runs, and it takes this fragment as its
        // long-click, swipe, click and general callback.
        adapter = new ExchangeListAdapter(fragmentActivity);
        ExchangeListAdapter adapter = this.adapter;

        // The WeakReference is dereferenced at once, so the adapter ends up with a plain reference
        // to the list.
        adapter.recyclerView = new WeakReference<>(recyclerView).get();
        adapter.replaceItems(entities);
        adapter.itemLongClickCallback = exchange;
        adapter.itemSwipeCallback = exchange;
        adapter.itemClickCallback = exchange;
        adapter.callback = exchange;

        LinearLayoutManager lm = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        recyclerView.setAdapter(adapter);
        // Visibility is checked after the first scroll event and whenever scrolling settles to
        // idle, not on every scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean firstScroll = true;
            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);

                if (firstScroll) {
                    updateVisibleRange(recyclerview);
                    firstScroll = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
                super.onScrollStateChanged(recyclerview, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleRange(recyclerview);
                }
            }
        });

        VideoExchangeDBEntity lastItem = null;
        List<VideoExchangeDBEntity> items = adapter.items;
        // Scans from the end so the newest conversion-type record is found; sample and normal rows
        // are passed over.
        for (int n = items.size() - 1; n >= 0; n--) {
            VideoExchangeDBEntity entity = items.get(n);
            if (entity.dataType.equals(VideoExchangeDBEntity.EXCHANGE_TYPE)) {
                lastItem = entity;
                break;
            }
        }
        // Polling resumes only for a record that was not cancelled and is still queued or running;
        // a running record also gets the VIP status text.
        if (lastItem != null && !lastItem.getIsExchangeCancel()) {
            boolean isInLine = lastItem.getIsInLine();
            boolean isExchanging = lastItem.getIsExchanging();
            if (isInLine || isExchanging) {
                if (isInLine) {
                    showProgressState();
                } else if (isExchanging) {
                    showProgressState();
                    statusText.setText("VIP加速生成中");
                }
                // A task id already held takes priority over the one stored on the record.
                if (TextUtils.isEmpty(exTaskId)) {
                    exTaskId = lastItem.exTaskId;
                }
                // With no id to query, the in-progress state cannot be tracked, so all records are
                // cleared instead.
                if (TextUtils.isEmpty(exTaskId)) {
                    clearAllRecords();
                } else {
                    AppLogger.logError("有任务在执行 id = " + exTaskId);
                    httpClient = getPresenter().queryExchange(exTaskId);
                }
            }
        }

        ExchangeVideoPresenter presenter = getPresenter();
        AppInitializer.getCurrentActivity();
        String param = RequestParamsUtil.getParam();
        // Fetches the sample-video info; its result sets adapter.pointsPerSecond in
        // onExVideoInfoResult.
        presenter.subscribe(DataService.getInstance().getExVideoInfo("YOUR_APP_CODE", param),
                new ExVideoInfoCallback(presenter, presenter.dataView));
        // Posted on the main-looper handler to run 800 ms later.
        handler.postDelayed(new androidx.core.widget.UiActionCaseRunnable(14, exchange), 800);
    }

    @Override
    public final void onResume() {
        // Resumes the adapter's videos on return; the null check covers a resume before initData
        // has built the adapter.
        super.onResume();
        if (adapter != null) {
            adapter.resumeVideos();
        }
    }

    /**
     * Removes the selected records from the table and the adapter list, then updates edit mode and
     * the progress area.
     */
    public final void deleteSelected() {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        VideoExchangeDBEntityDao videoExchangeDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;

        // selectedIds holds the database ids of checked rows; adapter.items is modified directly
        // below.
        ArrayList<Long> selectedIds = adapter.selectedIds;
        int selectedSize = selectedIds.size();
        List<VideoExchangeDBEntity> items = adapter.items;


        // True when every row but one is selected. For example, 6 items with 5 selected gives 6 -
        // 5 = 1, the same all-selected rule that updateSelection applies.
        boolean allDelete = items.size() - selectedSize == 1;
        if (allDelete) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            VideoExchangeDBEntityDao dao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
            // In that case the first stored row is read back and becomes the only record, both in
            // the adapter and, after deleteAll, in the table.
            List<VideoExchangeDBEntity> entities3 = dao.loadAll();
            VideoExchangeDBEntity last = entities3.get(0);
            // 所有都被选中时，只保留第一条数据
            List<VideoExchangeDBEntity> results = new ArrayList<>();
            results.add(last);
            adapter.replaceItems(results);

            dao.deleteAll();
            dao.insert(results.get(0));

            adapter.selectedIds.clear();
        } else {
            for (Long selectedId : selectedIds) {
                // Null ids become 0 and are skipped, as is any id with no stored row.
                Long selectedId1 = selectedId == null ? 0 : selectedId;
                if (selectedId1 != 0) {
                    VideoExchangeDBEntity entity = videoExchangeDao.load(selectedId1);
                    if (entity != null) {

                        // Only conversion-type records have an output file on disk to delete;
                        // normal and sample records only lose their row.
                        boolean type = entity.getIsNormalType();
                        if (!type) {
                            boolean type2 = entity.getIsExchangeType();
                            if (type2) {
                                String outputPath = entity.exchangeVideoPath;
                                if (!TextUtils.isEmpty(outputPath)) {
                                    FileUtils.delete(outputPath);
                                }
                            }
                        }
                        videoExchangeDao.delete(entity);
                        items.remove(entity);
                    }
                }
            }
            // Clears the visual selection along with the id list.
            adapter.setAllSelected(false);
            adapter.selectedIds.clear();
        }

        // The screen is updated only in select mode; when a single row is left, edit mode is
        // switched off and progress hidden.
        if (adapter.selectMode) {
            if (items.size() == 1) {
                ((MainActivity)fragmentActivity).setEditMode(1,false);
                hideProgress();
            }
            // Redraws the whole list on the main thread after the removals above.
            adapter.notifyDataSetChangedOnMain();
            deleteButton.setEnabled(false);

            List<VideoExchangeDBEntity> entities = adapter.items;


            // 全部视频列表-删除进度设置
            boolean anyItem = false;

            // Progress stays visible while any conversion row is queued or running or any normal
            // row is uploading; otherwise it is hidden.
            for (int i = 0; i < entities.size(); i++) {
                VideoExchangeDBEntity entity = entities.get(i);

                boolean isExType = entity.getIsExchangeType();
                boolean isNormal = entity.getIsNormalType();
                boolean isExchanging = entity.getIsExchanging();
                boolean isUploading = entity.getIsUploading();
                boolean isInLine = entity.getIsInLine();

                if (isExType) {
                    if (isExchanging || isInLine) {
                        anyItem = true;
                    }
                } else if (isNormal) {
                    if (isUploading) {
                        anyItem = true;
                    }
                }
            }
            if (!anyItem) {
                hideProgress();
            }
        }
    }

    /**
     * 从数据库中获取任务Id
     */
    public final String getExchangeTaskId() {
        // A cached id wins. Otherwise the last stored row is read, so the table is expected to be
        // non-empty, and its id is cached only when that row is a conversion that is queued or
        // running.
        if (TextUtils.isEmpty(exTaskId)) {
            // Assigning the empty string first makes a miss return "" rather than null.
            exTaskId = "";
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            VideoExchangeDBEntityDao dao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;

            List<VideoExchangeDBEntity> entities = dao.loadAll();
            // The last element is the most recently inserted record.
            VideoExchangeDBEntity entity = entities.get(entities.size() - 1);
            boolean isExchanging = entity.getIsExchanging();
            boolean isInLine = entity.getIsInLine();
            if (entity.getIsExchangeType() && (isExchanging || isInLine)) {
                exTaskId = entity.exTaskId;
            }
        }
        return exTaskId;
    }

    public final void clearAllRecords() {
        // Hides progress at once, then hands the DAO to a UiTask on a new cached pool so the table
        // work runs off the calling thread.
        hideProgress();

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        final VideoExchangeDBEntityDao videoDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new UiTask(this,12,videoDao));
    }

    /**
     * Keeps selectedIds in step with the checkbox: an id is added once, removed on uncheck, and
     * nothing happens outside select mode.
     */
    public final void updateSelection(VideoExchangeDBEntity item, CheckBox checkBox) {
        if (!adapter.selectMode) {
            return;
        }
        if (checkBox.isChecked()) {
            if (!adapter.selectedIds.contains(item._id)) {
                adapter.selectedIds.add(item._id);
            }
        } else {
            adapter.selectedIds.remove(item._id);
        }
        // 打开多选后,执行选中效果
        binding.deleteButton.setEnabled(!adapter.selectedIds.isEmpty());
        // 如果用户在这里选中了全部视频,则恢复为全选状态
        int selectedSize = adapter.selectedIds.size();
        // Same all-but-one rule as deleteSelected: for example, 4 items with 3 selected passes 3
        // as the mode, and any other count passes 2.
        if (adapter.getItemCount() - selectedSize == 1) {
            ((MainActivity)fragmentActivity).setEditMode(3,true);
        } else {
            ((MainActivity)fragmentActivity).setEditMode(2,true);
        }
    }

    @Override
    public void onClick(View view) {
        // Select path: when FuncPermUtil reports no limit for -1, it refuses while a normal video
        // is uploading, asks for media permission if it is missing, and otherwise opens the
        // picker.
        if (view == selectButton) {

            Context context = new WeakReference<Context>(fragmentActivity).get();

            PrefsHelper.getInstance();
            boolean funcUseLimited = FuncPermUtil.isFuncUseLimited(-1);
            if (!funcUseLimited) {

                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                VideoExchangeDBEntityDao videoDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                List<VideoExchangeDBEntity> entities1 = videoDao.loadAll();

                // Only normal-type rows still uploading block a new pick; conversion rows do not.
                boolean isUploading = false;
                if (entities1.size() > 0) {
                    for (VideoExchangeDBEntity entity : entities1) {

                        if (entity.getIsUploading() && entity.dataType.equals(VideoExchangeDBEntity.NORMAL_VIDEO_TYPE)) {
                            isUploading = true;
                        }
                    }
                }
                if (isUploading) {
                    Toast.makeText(fragmentActivity, "视频正在上传中，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (fragmentActivity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED) {
                            // The dialog answers through onAgreeChanged, which requests the
                            // permission and opens the picker once it is granted.
                            ProtocolPopUtils.showAuthorizationDialog(fragmentActivity, "上传视频需要您授予访问相册的权限", this);
                            return;
                        }
                    } else {
                        if (fragmentActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                            ProtocolPopUtils.showAuthorizationDialog(fragmentActivity, "上传视频需要您授予访问相册的权限", this);
                            return;
                        }
                    }
                    // Same picker intent as in the permission callback, used when permission is
                    // already held.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    intent.setDataAndType(uri, "video/*");
                    videoPickerLauncher.launch(intent);
                }
            }
        } else if (view == binding.cancelButton) {
            // Called for its side effect of filling exTaskId from the table when it is empty.
            getExchangeTaskId();
            ExchangeVideoPresenter presenter = getPresenter();
            String taskId = this.exTaskId;
            AppInitializer.getCurrentActivity();
            String param = RequestParamsUtil.getParam();
            // The result arrives in onExchangeCancelResult.
            presenter.subscribe(DataService.getInstance().cancelExchangeVideo("YOUR_APP_CODE", param, taskId),
                    new ExchangeCancelCallback(presenter, presenter.dataView));
        } else if (view == deleteButton) {
            // The confirmation popup forwards to UiActionHandler with case 7 and this fragment.
            UiActionHandler listener1 = new UiActionHandler(7,this);
            deleteRemindPop = new PopDeleteRemind(fragmentActivity);
            deleteRemindPop.setTitle("是否删除选中的记录");
            deleteRemindPop.listener = listener1;
            deleteRemindPop.showPopupWindow();
        }
    }

    @Override
    public void onItemSwipe(ItemViewHolder holder, View view, Object userdata, int position) {
        VideoExchangeDBEntity entity1 = (VideoExchangeDBEntity) userdata;

        if (entity1.getIsExchangeFinish()) {
            PopHistoryOnContextTool historyPop = new PopHistoryOnContextTool(fragmentActivity, true,false, true);
            this.historyPop = historyPop;
            historyPop.resultListener = new ShowDeleteDialogTask(this, entity1);
            historyPop.L(8,entity1.exTaskId,"");
            this.historyPop.showPopupWindow(view);
        }
    }

    @Override
    public void onItemClick(ItemViewHolder holder, Object userdata, int position) {
        final VideoExchangeDBEntity item = (VideoExchangeDBEntity) userdata;

        // isSelectable decides which rows can be checked; taps on the top row and on
        // non-selectable rows are ignored.
        boolean isDisableType = !ExchangeListAdapter.isSelectable(item);

        // 禁用的时候不执行点击效果
        if (!item.getIsTopType() && !isDisableType) {
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
            // Toggles the row's checkbox before updateSelection reads its state.
            checkBox.setChecked(!checkBox.isChecked());
            updateSelection(item, checkBox);
        }
    }

    @Override
    public void onItemChildClick(ItemViewHolder holder, View view, Object userdata, int position) {
        VideoExchangeDBEntity entity = (VideoExchangeDBEntity) userdata;

        if (entity.getIsTopType()) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            ExampleVideoDBEntityDao videoDao = DbMigrationHelper.daoSession.exampleVideoDBEntityDao;
            CardView cardView1 = (CardView) holder.getView(R.id.function_card3);

            // Needs at least two stored sample rows: card3 picks the first, and any other child
            // picks the second.
            List<ExampleVideoDBEntity> vList = videoDao.loadAll();

            boolean videoById = view == cardView1;
            String videoPath;
            if (videoById) {
                ExampleVideoDBEntity videoEntity = vList.get(0);
                videoPath = videoEntity.exampleVideoPath;
            } else {
                ExampleVideoDBEntity videoEntity = vList.get(1);
                videoPath = videoEntity.exampleVideoPath;
            }

            // A fast repeated tap is ignored, so a double tap does not insert two records.
            if (!androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
                // The sample record is saved in the exchanging state with upload state 1 and
                // appended to the adapter; scheduleQuery carries the flow on 500 ms later.
                VideoExchangeDBEntity item = new VideoExchangeDBEntity();
                item.dataType = VideoExchangeDBEntity.EXAMPLE_TYPE;
                item.setExchangingState();
                item.setUploadState(1);
                item.exchangeVideoPath = videoPath;

                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                VideoExchangeDBEntityDao dao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                dao.insert(item);

                adapter.addItem(item,false);
                scheduleQuery();
            }
        } else {
            // Selection is updated first for every non-top row; updateSelection returns at once
            // outside select mode.
            updateSelection(entity, (CheckBox)holder.getView(R.id.checkBox));

            boolean isExample = entity.getIsExampleType();
            if (isExample) {
                ImageView image = (ImageView) holder.getView(R.id.shot_image);
                View background = holder.getView(R.id.bg_play_video);
                if (view == image || view == background) {
                    AiVideoPlayActivity.start(AppInitializer.getCurrentActivity(), entity.exchangeVideoPath);
                }
            } else if (entity.getIsNormalType()) {
                ImageView image = (ImageView) holder.getView(R.id.shot_image2);
                View background = holder.getView(R.id.bg_play_video);

                if (view == image || view == background) {
                    String videoPath = entity.normalVideoPath;
                    File videoFile = new File(videoPath);
                    // A missing local file shows a toast instead of opening the player.
                    if (!videoFile.exists()) {
                        Toast.makeText(fragmentActivity,"视频文件已失效", Toast.LENGTH_SHORT).show();
                    } else {

                        AiVideoPlayActivity.start(AppInitializer.getCurrentActivity(), videoPath);
                    }
                }
            } else if (entity.getIsExchangeType()) {
                // 转绘成功的视频播放
                if (entity.getIsExchangeFinish()) {
                    ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.replay_constraint_layout);
                    ImageView image = (ImageView) holder.getView(R.id.shot_image);
                    if (view == layout || view == image) {
                        // 播放本地化视频
                        String videoPath = entity.exchangeVideoPath;
                        File videoFile = new File(videoPath);
                        if (!videoFile.exists()) {
                            Toast.makeText(fragmentActivity, "视频文件已失效，请重新转绘", Toast.LENGTH_SHORT).show();
                        } else {
                            // isEmpty is true when the local path is non-empty; it chooses between
                            // the local path and the remote URL and logs which one was used.
                            boolean isEmpty = !TextUtils.isEmpty(videoPath);
                            AiVideoPlayActivity.start(AppInitializer.getCurrentActivity(), isEmpty ? entity.exchangeVideoPath : entity.exchangeVideoUrl);

                            if (isEmpty) {
                                UserManage.logEventWithParam(fragmentActivity, "ex_video_play", "&msg=local_path");
                                AppLogger.logInfo("通过本地路径播放");
                            } else {
                                UserManage.logEventWithParam(fragmentActivity, "ex_video_play", "&msg=url");
                                AppLogger.logInfo("通过视频链接播放");
                            }
                        }
                    }
                } else if (entity.getIsExchangeFailed()) {

                    ImageView retry = (ImageView) holder.getView(R.id.iv_retry);
                    ImageView delete = (ImageView) holder.getView(R.id.iv_delete);

                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                    }
                    VideoExchangeDBEntityDao videoExchangeDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                    if (view == retry) {
                        // 1.先判断是否有在执行的转绘
                        boolean exType = false;
                        // Only one conversion may run at a time, so any queued or running
                        // conversion row blocks the retry.
                        List<VideoExchangeDBEntity> items3 = adapter.items;
                        for (int n = items3.size() - 1; n >= 0 ; --n) {
                            VideoExchangeDBEntity entity1 = items3.get(n);
                            // 判断类型
                            if (entity1.dataType.equals(VideoExchangeDBEntity.EXCHANGE_TYPE)) {
                                boolean isInLine = entity1.getIsInLine();
                                boolean isExchanging = entity1.getIsExchanging();
                                if (isInLine || isExchanging) {
                                    exType = true;
                                    break;
                                }
                            }
                        }

                        // 2.若不存在，则刷新UI并呼叫【重试】接口
                        if (exType) {
                            Toast.makeText(fragmentActivity, "正在转绘中，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            // Entity and position are kept so onRetryRequestResult can mark this
                            // same row as failed again if the request fails.
                            retryEntity = entity;
                            retryPosition = position;

                            showProgressState();
                            // State 0 is stored and the row redrawn before the request is sent, so
                            // the list shows the retry as started.
                            entity.exchangeState = 0;
                            videoExchangeDao.update(entity);
                            adapter.refreshItemAt(retryPosition);

                            ExchangeVideoPresenter presenter = getPresenter();
                            String taskId = entity.exTaskId;
                            AppInitializer.getCurrentActivity();
                            String param = RequestParamsUtil.getParam();
                            presenter.subscribe(DataService.getInstance().retryExchangeTask("YOUR_APP_CODE", param, taskId),
                                    new RetryExchangeCallback(presenter, presenter.dataView));
                        }

                    } else if (view == delete) {
                        // 删除当前任务
                        DeleteItemCallback listener = new DeleteItemCallback(this, videoExchangeDao, entity, position);
                        // The callback gets the DAO, entity and position so it can remove this one
                        // record once the user confirms.
                        deleteRemindPop = new PopDeleteRemind(fragmentActivity);
                        deleteRemindPop.setTitle("是否删除选中的记录");
                        deleteRemindPop.listener = listener;
                        deleteRemindPop.showPopupWindow();

                    }
                }
            }
        }
    }

    public final void showProgressState() {
        // Swaps the select button and hint for the progress area; it changes views directly, so
        // callers must be on the UI thread.
        selectButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Set by a retry tap and read by onRetryRequestResult.
     */
    public VideoExchangeDBEntity retryEntity;
    public int retryPosition;

    /** Holds the fragment for the file-write callback of a picked video. */
    public static final class WriteOwner {
        public final ExchangeVideoFragment fragment;

        public WriteOwner(ExchangeVideoFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final void hideProgress() {
        // Resets the queue-tip flag at once and posts the view changes to the UI thread, so this
        // may be called from any thread.
        hasShownQueueTip = false;
        fragmentActivity.runOnUiThread(new androidx.activity.PostedActionRunnable(15,this));
    }

    // 转绘【重试】请求的结果回显
    @Override
    public void onRetryRequestResult(int code, String exTaskId) {
        // Code 0 is the failure path: the error is reported, progress is hidden, and the row is
        // stored with state 3 and redrawn. ShowLoadingRunnable then runs on the UI thread with the
        // id.
        if (code == 0) {
            UserManage.reportRequestError("retryVideoDraw",exTaskId);
            hideProgress();
            retryEntity.exchangeState = 3;
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            DbMigrationHelper.daoSession.videoExchangeDBEntityDao.update(retryEntity);
            adapter.refreshItemAt(retryPosition);
            Activity activity1 = fragmentActivity;
            Runnable runnable = new ShowLoadingRunnable(this, 11,exTaskId);
            activity1.runOnUiThread(runnable);
            return;
        }

        // On success, the returned id becomes the tracked task and polling starts with a new
        // query.
        this.exTaskId = exTaskId;
        httpClient = getPresenter().queryExchange(exTaskId);
    }

    @Override
    public void onQueryExchangeResult(int code, ExVideoEntity entity, String errMsg) {
        // A failed query is reported and retried after 2 seconds with the same runnable.
        if (code == 0) {
            UserManage.reportRequestError("getVideoDraw",errMsg);
            handler.postDelayed(queryRunnable, 2000);
            return;
        }

        int queueLength = entity.queueLeng;
        int queueTime = entity.queueTime;
        // An empty queue counts as 1 so the estimate is never zero: queueLeng 0 with queueTime 45
        // gives 1 * 45 = 45 seconds.
        if (queueLength == 0) {
            queueLength = 1;
        }
        int queueTimeSeconds = queueLength * queueTime;
        int taskProgress = entity.schedule;

        int resultValue = entity.resultVal;

        // States come from schedule and resultVal: 0/0 is waiting, 1/0 running and 2/1 complete;
        // resultVal 2 is failed, 4 aborted, and 3 clears all records.
        boolean isWaiting = taskProgress == 0 && resultValue == 0;      // 排队中
        boolean isRunning = taskProgress == 1 && resultValue == 0;      // 生成中,进度为1，结果为0
        boolean isComplete = taskProgress == 2 && resultValue == 1;     // 完成
        boolean isFailed = resultValue == 2;
        boolean isAborted = resultValue == 4;
        boolean isRestorable = resultValue == 3;

        // The next poll is scheduled before the state is handled: 5 s for more than 9 waiting, 3 s
        // for 5 to 9, and 2 s for 0 to 4. For example, queueLeng 6 and queueTime 30 give 180 s,
        // shown as 3 minutes, with the next poll in 3 s. A negative length schedules no poll.
        if (queueLength > 9) {
            handler.postDelayed(queryRunnable, 5000);
        } else if (queueLength > 4) {
            handler.postDelayed(queryRunnable, 3000);
        } else if (queueLength >= 0) {
            handler.postDelayed(queryRunnable, 2000);
        }
        // 检查 Fragment 是否仍然依附在 Activity 上
        if (isAdded()) {
            // Integer division drops the remaining seconds, so any wait under 60 seconds shows as
            // 0 minutes.
            int queueTimeMinutes = queueTimeSeconds / 60;
            if (isWaiting) {
                statusText.setText(getString(R.string.wait_time, queueTimeMinutes));
                adapter.updateQueueState(entity);
            } else if (isRunning) {
                statusText.setText(getString(R.string.wait_time2, queueTimeMinutes));

                if (!hasShownQueueTip) {
                    // Only the first running poll is passed to the adapter; later ones just
                    // refresh the text.
                    adapter.updateQueueState(entity);
                }
                hasShownQueueTip = true;
            } else if (isComplete || isFailed || isAborted) {
                // Terminal states remove the poll scheduled above, which ends the loop.
                hideProgress();
                adapter.updateQueueState(entity);
                handler.removeCallbacks(queryRunnable);
            } else if (isRestorable) {
                // For resultVal 3, records are cleared and polling stops, like the other terminal
                // states.
                clearAllRecords();
                adapter.updateQueueState(entity);
                handler.removeCallbacks(queryRunnable);
            }
        } else {

            //  Fragment 不依附于 Activity 时，即当前 Activity 页面不可见时，取消所有网络请求
            handler.removeCallbacks(queryRunnable);
            // When the fragment is detached, the pending poll is dropped and every call on the
            // last query's client is cancelled.
            httpClient.dispatcher().cancelAll();
        }
    }

    @Override
    public void onExchangeCancelResult(int code, String desc) {
        // Code 0 is a failed cancel and is only reported; otherwise UiStateCaseRunnable with case
        // 17 runs on the UI thread.
        if (code == 0) {
            UserManage.reportRequestError("cancelVideoDraw",desc);
            return;
        }

        fragmentActivity.runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(17,this));
    }

    @Override
    public void onSubmitVideoResult(int code, String task_id, String result, String msg) {
        hideLoading();
        // Success is any code other than 0, 500 and the network-error code. The task id is then
        // stored, the adapter's upload state set to 1, and ExchangeInsertRunnable case 0 run on
        // the UI thread.
        if (code != 0 && code != 500 && code != ResultCode.NetworkError.code) {
            exTaskId = task_id;
            adapter.updateUploadState(1);
            getPresenter();
            fragmentActivity.runOnUiThread(new ExchangeInsertRunnable(this,0));
            return;
        }

        // Every failure sets upload state 2 and runs the case 19 task. A network error then shows
        // result through ShowErrorRunnable; any other failure passes code and msg to
        // SubmitResultRunnable.
        adapter.updateUploadState(2);
        fragmentActivity.runOnUiThread(new androidx.appcompat.widget.TargetCaseRunnable(19,this));
        if (code == ResultCode.NetworkError.code) {
            fragmentActivity.runOnUiThread(new ShowErrorRunnable(this, 13, result));
            return;
        }
        fragmentActivity.runOnUiThread(new SubmitResultRunnable(this, code, msg));
    }

    @Override
    public void onExVideoInfoResult(int code, ExVideoExampleEntity entity, String errmsg) {

        // Code 0 leaves the adapter's previous points rate unchanged.
        if (code == 0) {
            return;
        }

        int secondPoints = entity.secondPoints;
        // The adapter keeps the points-per-second rate from the server response.
        adapter.pointsPerSecond = secondPoints;
    }

    public final void scheduleQuery() {
        // Runs ExchangeInsertRunnable with case 1 after 500 ms on the main-looper handler; used
        // after a sample record has been added.
        handler.postDelayed(new ExchangeInsertRunnable(this, 1), 500);
    }
}
