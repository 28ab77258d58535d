/*
 * Drives a RecyclerView list of video entries stored as VideoExchangeDBEntity rows. It picks one
 * of four row layouts by entry type (top example pair, example, source video, exchange result) and
 * binds each row from the entity's state flags. Server queue updates come in through
 * updateQueueState and upload progress through updateUploadState. Each of these finds the matching
 * entry, changes its state, saves it through the shared greenDAO session in DbMigrationHelper and
 * redraws only that row. Cover loading, thumbnail sizing and downloads run on background
 * executors, while upload progress polling is posted to the main-thread handler. Selection mode
 * keeps the chosen ids in selectedIds and the allSelected flag, and onBindItem reads both when it
 * checks each row's box.
 */
package app.ui.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.DaoSessionOpener;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.media.events.MediaTaskRunnable;
import common.DaoSessionFactory;

import com.fentedex.baselib.entities.ExVideoEntity;
import com.fentedex.baselib.entities.ExampleVideoDBEntity;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.CoverTaskRunnable;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.UploadCoverRunnable;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.widgets.QuateTorCircleProgress;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;
import com.fentedex.yijianchengpian.widgets.QuateTorLikeStateWidget;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.AbstractDao;

public final class ExchangeListAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the last queue status passed to updateQueueState. onBindItem reads its queue length
     * and per-entry time to show the waiting estimate on queued rows, and shows no estimate while
     * it is null.
     */
    public ExVideoEntity queueInfo;
    /**
     * Supplies string resources for the queue text and the external folder that result videos are
     * downloaded into.
     */
    public final Context context;
    /**
     * Bound to the main looper, so the upload progress runnable posted here runs on the UI thread
     * and may touch the progress view.
     */
    public final Handler mainHandler;
    public Callback callback;
    public VideoPreparedListener queueHolder;
    public VideoLoopListener exchangeHolder;
    public VideoRestartListener uploadHolder;
    /**
     * Points charged per second of source video. onBindItem multiplies it by the duration in whole
     * seconds; while it is 0, the pointsNeed already stored on the entity is shown instead.
     */
    public int pointsPerSecond;
    /**
     * When true, onBindItem shows checkboxes on selectable rows and gives the last row a taller
     * bottom margin.
     */
    public boolean selectMode;
    public boolean allSelected;
    /**
     * Database _id values of the rows the user has picked. setAllSelected fills it with every
     * selectable row and clears it when deselecting.
     */
    public ArrayList selectedIds;
    /**
     * Read only by the log line written when progress polling starts.
     */
    public int progressCount = 0;
    /**
     * The single upload progress poller. While it is non-null, binding another uploading row does
     * not create or post a second one.
     */
    public Runnable progressRunnable;
    /**
     * Must be true before onBindItem will start progress polling for an uploading row.
     */
    public boolean progressEnabled;
    /**
     * VideoViews of the top example row, stored under keys 0 (before) and 1 (after). Each rebind
     * of that row passes the previously stored pair to VideoPlayRunnable before storing the new
     * pair, and resumeVideos walks this array.
     */
    public SparseArray<VideoView> videoViews;
    /**
     * Target of smoothScrollToPosition in updateQueueState, so it must be assigned before any
     * queue update that finishes an exchange arrives.
     */
    public RecyclerView recyclerView;

    public ExchangeListAdapter(FragmentActivity context) {
        super(context);
        this.context = (Context) new WeakReference(context).get();
        selectedIds = new ArrayList();
        videoViews = new SparseArray();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Operator precedence groups the three && clauses as alternatives joined by ||. An exchange
     * row qualifies when it is neither queued nor converting. A source row qualifies when its
     * upload failed, or when it is uploaded and neither queued nor converting. Every example row
     * qualifies.
     */
    public static boolean isSelectable(VideoExchangeDBEntity item) {
        return item.getIsExchangeType() && !item.getIsInLine() && !item.getIsExchanging()
                || item.getIsNormalType() && (item.getIsUploadFailed() || item.getIsUploaded() && !item.getIsInLine() && !item.getIsExchanging())
                || item.getIsExampleType();
    }

    /**
     * Turns the server's schedule, resultVal and queueLeng codes into one state and applies it to
     * a single exchange row that is still queued or converting. Only that row and, for finished
     * states, its source row change. If no row qualifies, nothing is saved or redrawn.
     */
    public final void updateQueueState(ExVideoEntity info) {
        this.queueInfo = info;
        // open the database session on first use
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao exDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
        int resultVal = info.resultVal;
        int schedule = info.schedule;
        String videoUrl = info.videoUrl;
        int queueLeng = info.queueLeng;
        // For example, schedule 0, resultVal 0 and queueLeng 3 count as queued, while the same
        // codes with queueLeng 0 count as converting. Schedule 1 with resultVal 0 counts as
        // converting only when queueLeng is 0.
        boolean queued = schedule == 0 && resultVal == 0 && queueLeng > 0;
        boolean exchanging = schedule == 1 && resultVal == 0 && queueLeng == 0 || schedule == 0 && resultVal == 0 && queueLeng == 0;
        // resultVal 1 counts as success only together with schedule 2. Any other schedule with
        // result 1 matches no state branch below.
        boolean success = schedule == 2 && resultVal == 1;
        // The failure codes 2, 4 and 3 are judged on resultVal alone, whatever the schedule.
        // Converting requires resultVal 0, so these codes never overlap with it.
        boolean failed = resultVal == 2;
        boolean illegal = resultVal == 4;
        boolean cancelled = resultVal == 3;
        List<VideoExchangeDBEntity> list = this.items;
        int i = list.size() - 1;
        // The scan runs from the end of items backward, so among several pending exchange rows the
        // one nearest the end is the one updated.
        while (i >= 0) {
            VideoExchangeDBEntity dbEntity = list.get(i);
            boolean isExchanging = dbEntity.getIsExchanging();
            boolean isInLine = dbEntity.getIsInLine();
            AppLogger.logInfo("转会状态 isInLine = " + isInLine);
            AppLogger.logInfo("转会状态 isExchanging = " + isExchanging);
            // Rows that are done, source rows and example rows are skipped. Only a pending
            // exchange row can receive the new state.
            if (dbEntity.getIsExchangeType() && (isInLine || isExchanging)) {
                long normalVideoId = dbEntity.normalVideoId;
                if (exchanging) {
                    // Converting only changes the state. The source-row copy below is skipped
                    // because it requires !exchanging.
                    dbEntity.setExchangingState();
                } else if (success) {
                    AppLogger.logInfo("转绘成功");
                    // On success, the exchange row and its source row, loaded by normalVideoId,
                    // both get the success state and are saved before the download starts.
                    dbEntity.setExSuccessState();
                    dbEntity.exchangeVideoUrl = videoUrl;
                    exDao.update(dbEntity);
                    VideoExchangeDBEntity loop = (VideoExchangeDBEntity) exDao.load(normalVideoId);
                    loop.setExSuccessState();
                    exDao.update(loop);
                    String folder = FileUtils.getExternalQuatetorDir(context, "ex_video");
                    AppLogger.logError("下载链接 = " + videoUrl);
                    DownloadResultListener downloadListener = new DownloadResultListener(this, dbEntity, i);
                    String fileName = FileUtils.getFileNameSimple(videoUrl);
                    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                    // Downloads the result into the external "ex_video" folder, using the file
                    // name taken from the URL. The listener receives this adapter, the entity and
                    // its position.
                    cachedThreadPool.execute(new MediaTaskRunnable(videoUrl, folder, fileName, downloadListener, 1));
                    this.recyclerView.smoothScrollToPosition(i);
                    // Returning here means the success path skips the shared source-row copy, save
                    // and redraw below.
                    return;
                } else if (failed) {
                    dbEntity.setExFailedState();
                    this.recyclerView.smoothScrollToPosition(i);
                } else if (illegal) {
                    dbEntity.setExIllegalState();
                    this.recyclerView.smoothScrollToPosition(i);
                } else if (cancelled) {
                    dbEntity.setExCancelState();
                    this.recyclerView.smoothScrollToPosition(i);
                }
                // a finished exchange also updates the source video entry above it
                if (!exchanging && !queued) {
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                    }
                    AbstractDao exDao1 = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                    long normalVideoId1 = dbEntity.normalVideoId;
                    VideoExchangeDBEntity normalDbEntity = (VideoExchangeDBEntity) exDao1.load(normalVideoId1);
                    int exchangeState = dbEntity.exchangeState;
                    normalDbEntity.exchangeState = exchangeState;
                    exDao1.update(normalDbEntity);
                    this.refreshItemAt(i - 1);
                }
                // The row is saved and redrawn even when no state branch ran. In the queued case
                // this redraw shows the new queue estimate from queueInfo.
                exDao.update(dbEntity);
                this.refreshItemAt(i);
                return;
            } else {
                i--;
            }
        }
    }

    /**
     * If the entity already stores a width, that stored size is reused and nothing is saved.
     * Otherwise the short side is fixed at dp_118 and the long side is scaled by the aspect ratio.
     * The result is then written back to the entity and saved, so later binds take the stored-size
     * path.
     */
    public final void applyCoverSize(ConstraintLayout videoLayout, VideoExchangeDBEntity data, int width, int height) {
        AppLogger.logError("封面图尺寸 width = " + width + "  height = " + height);
        int dbW = data.videoWidth;
        int dbH = data.videoHeight;
        AppLogger.logError("封面图尺寸 数据库 width = " + dbW + "  height = " + dbH);
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        // A stored width with no positive stored height keeps the layout's current height.
        // onBindItem passes 0, 0 only when both stored sizes are positive, so its calls always
        // return here.
        if (dbW > 0) {
            layoutParams.width = dbW;
            if (dbH > 0) {
                layoutParams.height = dbH;
            }
            videoLayout.setLayoutParams(layoutParams);
            return;
        }
        int size118 = this.getDimensionPixels(R.dimen.dp_118);
        // With dp_118 = 354 px, a 1920x1080 source gives ratio 1.778, so width2 = 629.3, which
        // sets width 629 and height 354. A 1080x1920 source gives ratio 0.5625, so width2 = 629.3
        // again, which sets width 354 and height 629. A square source falls to the else branch as
        // 354x354.
        float aspectRatio = (float) width / height;
        float width2 = aspectRatio < 1 ? size118 / aspectRatio : size118 * aspectRatio;
        AppLogger.logError("原始子条目尺寸 width = " + width + "  height = " + height);
        AppLogger.logError("计算后子条目尺寸 其中一边 = " + size118 + "  另一边尺寸 = " + width2);
        if (width > height) {
            layoutParams.width = (int) width2;
            layoutParams.height = size118;
        } else {
            layoutParams.width = size118;
            layoutParams.height = (int) width2;
        }
        videoLayout.setLayoutParams(layoutParams);
        data.videoWidth = layoutParams.width;
        data.videoHeight = layoutParams.height;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        DbMigrationHelper.daoSession.videoExchangeDBEntityDao.update(data);
    }

    /**
     * Starts the stored views in key order 0, 1, but returns at the first one already playing, so
     * the views after it are not started.
     */
    public final void resumeVideos() {
        for (int i = 0; i < videoViews.size(); i++) {
            VideoView vv = videoViews.get(i);
            if (vv.isPlaying()) {
                return;
            }
            vv.start();
        }
    }

    /**
     * Selecting adds the _id of every selectable row from index 1 on, and the contains check keeps
     * ids unique. Deselecting empties the list. Either way every row rebinds, and onBindItem then
     * reads allSelected directly.
     */
    public final void setAllSelected(boolean selected) {
        this.allSelected = selected;
        if (selected) {
            List<VideoExchangeDBEntity> list = this.items;
            for (int i = 1; i < list.size(); i++) {
                VideoExchangeDBEntity item = list.get(i);
                // The double negation leaves isSelectable's result unchanged.
                if (!!isSelectable(item) && !selectedIds.contains(item._id)) {
                    Long id = item._id;
                    selectedIds.add(id);
                }
            }
        } else if (selectedIds.size() > 0) {
            this.selectedIds.clear();
        }
        notifyDataSetChangedOnMain();
    }

    /**
     * Applies count to the uploading source row nearest the end of items, saves it and redraws
     * only that row. If no source row is uploading, nothing happens.
     */
    public final void updateUploadState(int count) {
        List<VideoExchangeDBEntity> list = this.items;
        int i = list.size();
        // The pre-decrement makes the first index size - 1 and stops after index 0, so an empty
        // list runs no iterations.
        while (--i >= 0) {
            VideoExchangeDBEntity dbEntity = list.get(i);
            String dataType = dbEntity.dataType;
            // The double negation leaves the equals result unchanged, so only rows of
            // NORMAL_VIDEO_TYPE that are uploading match.
            if (!!dataType.equals(VideoExchangeDBEntity.NORMAL_VIDEO_TYPE) && dbEntity.getIsUploading()) {
                dbEntity.setUploadState(count);
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }
                DbMigrationHelper.daoSession.videoExchangeDBEntityDao.update(dbEntity);
                this.refreshItemAt(i);
                return;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        VideoExchangeDBEntity item = (VideoExchangeDBEntity) this.items.get(position);
        if (item.getIsTopType()) {
            return 0;
        }
        if (item.getIsExampleType()) {
            return 1;
        }
        if (item.getIsNormalType()) {
            return 2;
        }
        return 3;
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Codes 0 to 2 map one to one to the types returned by getItemViewType. Every other code,
        // including 3, gets the exchange status layout.
        if (viewType == 0) {
            return R.layout.item_swipe_example;
        }
        if (viewType == 1) {
            return R.layout.item_example;
        }
        if (viewType == 2) {
            return R.layout.item_normal_loading;
        }
        return R.layout.item_exchange_status;
    }

    @Override
    public final int[] getItemMargins() {
        // No margins are supplied here, because onBindItem sets each row's margins itself.
        return new int[0];
    }

    @Override
    public final void onBindItem(ItemViewHolder viewHolder, Object data, int position) {
        VideoExchangeDBEntity item = (VideoExchangeDBEntity) data;
        int viewType = getItemViewType(position);
        CheckBox cb = null;
        // The top row reads every example video and uses the first two as the before and after
        // clips, so the example table must hold at least two rows.
        if (viewType == 0) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            List<ExampleVideoDBEntity> dbList = DbMigrationHelper.daoSession.exampleVideoDBEntityDao.loadAll();
            ExampleVideoDBEntity entity = dbList.get(0);
            ExampleVideoDBEntity entity1 = dbList.get(1);
            String pathBefore = entity.exampleVideoRawPath;
            String pathAfter = entity1.exampleVideoRawPath;
            int coverResId1 = entity.videoCoverRes;
            int coverResId2 = entity1.videoCoverRes;
            CardView cardBefore = (CardView) viewHolder.findView(R.id.card_view_swipe1);
            CardView cardAfter = (CardView) viewHolder.findView(R.id.card_view_swipe2);
            ImageView ivCoverBefore = (ImageView) viewHolder.findView(R.id.iv_top_video_cover1);
            VideoView videoViewBefore = (VideoView) viewHolder.findView(R.id.videoview_swipe1);
            ImageView ivCoverAfter = (ImageView) viewHolder.findView(R.id.iv_top_video_cover2);
            VideoView videoViewAfter = (VideoView) viewHolder.findView(R.id.videoview_swipe2);
            // The views stored by the previous bind are read before the puts below replace them,
            // so VideoPlayRunnable receives both the old and the new pair.
            VideoView videoView1 = this.videoViews.get(0);
            VideoView videoView2 = this.videoViews.get(1);
            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
            cachedThreadPool.execute(new VideoPlayRunnable(this, ivCoverBefore, ivCoverAfter, videoViewBefore, videoViewAfter, coverResId1, coverResId2, videoView1, pathBefore, videoView2, pathAfter));
            this.videoViews.put(0, videoViewBefore);
            this.videoViews.put(1, videoViewAfter);
            this.bindViewClick(viewHolder, cardBefore, item, position);
            this.bindViewClick(viewHolder, cardAfter, item, position);
        } else if (viewType == 1) {
            ConstraintLayout rl1 = (ConstraintLayout) viewHolder.findView(R.id.cl_exchange_example);
            QuateTorCircleBallLoadWidget cbw1 = (QuateTorCircleBallLoadWidget) viewHolder.findView(R.id.cbw_exchange_example_loading);
            ImageView videoCover = (ImageView) viewHolder.findView(R.id.iv_example_video_cover);
            ImageView ivApply = (ImageView) viewHolder.findView(R.id.iv_apply_exchange);
            View v1 = viewHolder.findView(R.id.iv_like_exchange);
            Group g1 = (Group) viewHolder.findView(R.id.group_like_state);
            cb = (CheckBox) viewHolder.findView(R.id.cb_select_normal_item);
            // The example row's cover is loaded in the background. The runnable gets the loading
            // widget, like group, layout and cover view so it can update them once the cover is
            // ready.
            ExchangeBitmapRunnable exchangeBitmapRunnable = new ExchangeBitmapRunnable(this, item, cbw1, g1, rl1, videoCover);
            ExecutorService cachedThreadPool1 = Executors.newCachedThreadPool();
            cachedThreadPool1.execute(exchangeBitmapRunnable);
            this.bindViewClick(viewHolder, ivApply, item, position);
            this.bindViewClick(viewHolder, v1, item, position);
        } else if (viewType == 2) {
            cb = (CheckBox) viewHolder.findView(R.id.cb_select_normal_item);
            ConstraintLayout rl = (ConstraintLayout) viewHolder.findView(R.id.cl_exchange_example);
            QuateTorClipCornerImageView imageView = (QuateTorClipCornerImageView) viewHolder.findView(R.id.iv_video_cover);
            QuateTorCircleBallLoadWidget cbw = (QuateTorCircleBallLoadWidget) viewHolder.findView(R.id.cbw_video_loading);
            QuateTorCircleProgress progressBar = (QuateTorCircleProgress) viewHolder.findView(R.id.cp_normal_video_upload);
            ImageView videoCover1 = (ImageView) viewHolder.findView(R.id.iv_apply_exchange1);
            View v = viewHolder.findView(R.id.iv_like_exchange);
            Group g = (Group) viewHolder.findView(R.id.group_apply_state);
            String path = item.normalVideoPath;
            VideoFrameCache cache = VideoFrameCache.getInstance();
            // With no local path, the row is reset to its loading look: the cover is cleared, the
            // width set to dp_118, the height set to wrap_content (-2) and the spinner shown. The
            // early return also skips click binding, the checkbox setup and the margins.
            if (path == null) {
                imageView.setImageResource(0);
                AppLogger.logInfo("复原条目状态");
                ViewGroup.LayoutParams layoutParams1 = rl.getLayoutParams();
                layoutParams1.width = this.getDimensionPixels(R.dimen.dp_118);
                layoutParams1.height = -2;
                cbw.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                g.setVisibility(View.GONE);
                return;
            } else {
                AppLogger.logInfo("原视频路径 = " + path);
                File file = new File(path);
                boolean exists = file.exists();
                // Every bind with a path starts a cover load, whatever the loading or upload
                // state.
                UploadCoverRunnable coverRunnable = new UploadCoverRunnable(this, cache, path, rl, item, imageView);
                ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                cachedThreadPool.submit(coverRunnable);
                boolean loading = item.getIsLoading();
                boolean uploading = item.getIsUploading();
                // The three states are loading (spinner), uploading (progress circle) and uploaded
                // (apply group visible).
                if (loading) {
                    AppLogger.logInfo("状态 加载中");
                    cbw.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    g.setVisibility(View.GONE);
                } else if (uploading) {
                    AppLogger.logInfo("状态 上传中");
                    int visibility = progressBar.getVisibility();
                    // Visibilities switch only while the progress bar is still hidden, so repeated
                    // binds during one upload leave the views as they are.
                    if (visibility == View.GONE) {
                        cbw.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        g.setVisibility(View.GONE);
                    }
                    UploadProgressUpdater progressUpdater = null;
                    AppLogger.logInfo("检查进度的方法 = " + this.progressRunnable);
                    // start polling the upload progress only once
                    if (this.progressRunnable == null && this.progressEnabled) {
                        progressUpdater = new UploadProgressUpdater(this, progressBar);
                        this.progressRunnable = progressUpdater;
                        StringBuilder sb = new StringBuilder();
                        sb.append("================= progress 开始更新进度 ").append(this.progressCount).append(" =================");
                        AppLogger.logError(sb.toString());
                        // Removing before posting keeps at most one copy of the runnable queued on
                        // the main handler.
                        this.mainHandler.removeCallbacks(this.progressRunnable);
                        this.mainHandler.post(this.progressRunnable);
                    }
                } else {
                    AppLogger.logInfo("状态 已上传");
                    AppLogger.logError("================= progress 已上传的原视频 =================");
                    cbw.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    g.setVisibility(View.VISIBLE);
                }
            }
            this.bindViewClick(viewHolder, videoCover1, item, position);
            this.bindViewClick(viewHolder, v, item, position);
        } else {
            // The state flags are tested in the order queued, converting, illegal, cancelled, then
            // finished or failed. Each branch shows its own panel and hides the others it handles.
            cb = (CheckBox) viewHolder.findView(R.id.cb_select_normal_item);
            View rlInLine1 = (ConstraintLayout) viewHolder.findView(R.id.rl_queuing);
            ConstraintLayout rlCardEx1 = (ConstraintLayout) viewHolder.findView(R.id.rl_card_exchanging);
            ConstraintLayout rlCardCancel = (ConstraintLayout) viewHolder.findView(R.id.rl_card_cancel);
            ConstraintLayout rlCardFinish = (ConstraintLayout) viewHolder.findView(R.id.rl_card_ex_finish);
            ConstraintLayout rlExFail = (ConstraintLayout) viewHolder.findView(R.id.rl_ex_fail);
            ConstraintLayout rlExFail1 = (ConstraintLayout) viewHolder.findView(R.id.rl_ex_illegal);
            ExVideoEntity updateQueue = this.queueInfo;
            boolean isInLine = item.getIsInLine();
            if (isInLine) {
                TextView tvInLine = (TextView) viewHolder.findView(R.id.tv_in_line);
                rlInLine1.setVisibility(View.VISIBLE);
                rlCardEx1.setVisibility(View.GONE);
                rlCardCancel.setVisibility(View.GONE);
                rlCardFinish.setVisibility(View.GONE);
                rlExFail.setVisibility(View.GONE);
                rlExFail1.setVisibility(View.GONE);
                if (updateQueue != null) {
                    int queueLeng = updateQueue.queueLeng;
                    // A queue length of 0 is shown as 1. The total is truncated by integer
                    // division: queueTime 90 with queueLeng 3 gives 270 / 60 = 4, formatted into
                    // exchange_in_line with the length "3".
                    if (queueLeng == 0) {
                        queueLeng = 1;
                    }
                    int queueTime1 = updateQueue.queueTime;
                    int queueTime = queueTime1 * queueLeng;
                    queueTime /= 60;
                    String lengStr = String.valueOf(queueLeng);
                    String timeStr = String.valueOf(queueTime);
                    String queueStr = this.context.getString(R.string.exchange_in_line, lengStr, timeStr);
                    tvInLine.setText(queueStr);
                }
            } else if (item.getIsExchanging()) {
                QuateTorPointsView pointsView = (QuateTorPointsView) viewHolder.findView(R.id.apv_exchanging_points);
                rlInLine1.setVisibility(View.GONE);
                rlCardEx1.setVisibility(View.VISIBLE);
                rlCardCancel.setVisibility(View.GONE);
                rlCardFinish.setVisibility(View.GONE);
                rlExFail.setVisibility(View.GONE);
                rlExFail1.setVisibility(View.GONE);
                int pointsNeed;
                long normalVideoId = item.normalVideoId;
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }
                AbstractDao exDao = DbMigrationHelper.daoSession.videoExchangeDBEntityDao;
                VideoExchangeDBEntity normalEntity = (VideoExchangeDBEntity) exDao.load(normalVideoId);
                // The duration is truncated to whole seconds. For example, 12500 becomes 12, and
                // with pointsPerSecond 5 the row needs 60 points. A product of 0 falls back to the
                // stored value, and any positive result is saved on the exchange row.
                long duration = normalEntity.duration;
                duration /= 1000;
                // points are charged per second of the source video
                pointsNeed = (int) (pointsPerSecond * duration);
                if (pointsNeed == 0) {
                    pointsNeed = item.pointsNeed;
                }
                if (pointsNeed > 0) {
                    item.pointsNeed = pointsNeed;
                    exDao.update(item);
                }
                pointsView.setPointsCount(pointsNeed);
            } else if (item.getIsExchangeIllegal()) {
                rlInLine1.setVisibility(View.GONE);
                rlCardEx1.setVisibility(View.GONE);
                rlCardCancel.setVisibility(View.GONE);
                rlCardFinish.setVisibility(View.GONE);
                rlExFail.setVisibility(View.GONE);
                rlExFail1.setVisibility(View.VISIBLE);
            } else if (item.getIsExchangeCancel()) {
                rlInLine1.setVisibility(View.GONE);
                rlCardEx1.setVisibility(View.GONE);
                rlCardCancel.setVisibility(View.VISIBLE);
                rlCardFinish.setVisibility(View.GONE);
                rlExFail.setVisibility(View.GONE);
                rlExFail1.setVisibility(View.GONE);
            } else {
                rlInLine1.setVisibility(View.GONE);
                rlCardEx1.setVisibility(View.GONE);
                rlCardCancel.setVisibility(View.GONE);
                rlExFail1.setVisibility(View.GONE);
                VideoFrameCache cache1 = VideoFrameCache.getInstance();
                int videoWidth = item.videoWidth;
                int videoHeight = item.videoHeight;
                if (item.getIsExchangeFinish()) {
                    AppLogger.logError("初始化转绘完成的条目");
                    ConstraintLayout rl2 = (ConstraintLayout) viewHolder.findView(R.id.cl_exchange);
                    QuateTorClipCornerImageView videoCover2 = (QuateTorClipCornerImageView) viewHolder.findView(R.id.iv_video_cover);
                    ImageView newVideoCover = (ImageView) viewHolder.findView(R.id.iv_apply_exchange);
                    QuateTorLikeStateWidget likeStateWidget = (QuateTorLikeStateWidget) viewHolder.findView(R.id.alsw_like_state);
                    rlCardFinish.setVisibility(View.VISIBLE);
                    rlExFail.setVisibility(View.GONE);
                    // A stored size takes applyCoverSize's stored-size path on the UI thread.
                    // Otherwise ThumbnailRunnable works out the size in the background.
                    if (videoWidth > 0 && videoHeight > 0) {
                        this.applyCoverSize(rl2, item, 0, 0);
                    } else {
                        ThumbnailRunnable thumbnailRunnable1 = new ThumbnailRunnable(this, cache1, item, rl2);
                        ExecutorService cachedThreadPool1 = Executors.newCachedThreadPool();
                        cachedThreadPool1.submit(thumbnailRunnable1);
                    }
                    CoverTaskRunnable coverRunnable = new CoverTaskRunnable(this, item, cache1, videoCover2, 1);
                    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                    cachedThreadPool.execute(coverRunnable);
                    likeStateWidget.setVisibility(View.VISIBLE);
                    int likeState1 = item.likeState;
                    likeStateWidget.likeState = likeState1;
                    // likeState 2 shows only the dislike view and 1 shows only the like view, each
                    // with its "1" icon variant. Any other value shows both views with the plain
                    // icons.
                    if (likeState1 == 2) {
                        likeStateWidget.likeView.setVisibility(View.GONE);
                        likeStateWidget.dislikeView.setVisibility(View.VISIBLE);
                        likeStateWidget.dislikeView.setImageResource(R.mipmap.ic_dislike1);
                    } else if (likeState1 == 1) {
                        likeStateWidget.likeView.setVisibility(View.VISIBLE);
                        likeStateWidget.likeView.setImageResource(R.mipmap.ic_like1);
                        likeStateWidget.dislikeView.setVisibility(View.GONE);
                    } else {
                        likeStateWidget.likeView.setVisibility(View.VISIBLE);
                        likeStateWidget.likeView.setImageResource(R.mipmap.ic_like);
                        likeStateWidget.dislikeView.setVisibility(View.VISIBLE);
                        likeStateWidget.dislikeView.setImageResource(R.mipmap.ic_dislike);
                    }
                    likeStateWidget.setOnLikeStateChangeListener(new LikeStateListener(this, item, position));
                    // The finished card answers both long clicks and clicks, and the apply icon
                    // also gets a click handler.
                    this.bindLongClick(viewHolder, rl2, item, position);
                    this.bindViewClick(viewHolder, rl2, item, position);
                    this.bindViewClick(viewHolder, newVideoCover, item, position);
                } else if (item.getIsExchangeFailed()) {
                    ImageView mivRetry = (ImageView) viewHolder.findView(R.id.iv_retry);
                    ImageView delete = (ImageView) viewHolder.findView(R.id.iv_delete);
                    ConstraintLayout rlExFail2 = (ConstraintLayout) viewHolder.findView(R.id.rl_ex_fail2);
                    rlExFail.setVisibility(View.VISIBLE);
                    rlCardFinish.setVisibility(View.GONE);
                    // As in the finished branch, a stored size is applied directly, and otherwise
                    // a background task measures the failed card's container.
                    if (videoWidth > 0 && videoHeight > 0) {
                        this.applyCoverSize(rlExFail2, item, 0, 0);
                    } else {
                        MediaTaskRunnable mediaTaskRunnable = new MediaTaskRunnable(this, cache1, item, rlExFail2, 2);
                        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                        cachedThreadPool.submit(mediaTaskRunnable);
                    }
                    this.bindViewClick(viewHolder, mivRetry, item, position);
                    this.bindViewClick(viewHolder, delete, item, position);
                }
            }
        }
        // The top row has no checkbox. In select mode the checked state follows allSelected or
        // selectedIds. Unselectable rows are unchecked as well as hidden.
        if (cb != null) {
            if (this.selectMode) {
                if (isSelectable(item)) {
                    cb.setVisibility(View.VISIBLE);
                    // A row is checked when every row is selected or when its own _id is in
                    // selectedIds. The click handler is bound only while the box is visible.
                    cb.setChecked(this.allSelected || selectedIds.contains(item._id));
                    this.bindViewClick(viewHolder, cb, item, position);
                } else {
                    cb.setVisibility(View.GONE);
                    cb.setChecked(false);
                }
            } else {
                cb.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // A new MarginLayoutParams replaces the old params on each bind and keeps only the width
        // and height, so margins from an earlier position never carry over to a recycled view.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
        // In a one-item list, position 0 takes this branch, so it gets the dp_16 left and dp_8 top
        // margins and no bottom margin, even in select mode.
        if (position == 0) {
            int dp8 = this.getDimensionPixels(R.dimen.dp_8);
            marginParams.setMargins(this.getDimensionPixels(R.dimen.dp_16), dp8, 0, 0);
        } else if (position < this.getItemCount() - 1) {
            marginParams.setMargins(0, this.getDimensionPixels(R.dimen.dp_12), 0, 0);
        } else {
            // the last item leaves room for the bottom bar in select mode
            int dp12 = this.getDimensionPixels(R.dimen.dp_12);
            int dp12Bottom = this.getDimensionPixels(R.dimen.dp_12);
            marginParams.setMargins(0, dp12, 0, this.selectMode ? this.getDimensionPixels(R.dimen.dp_66) : dp12Bottom);
        }
        viewHolder.itemView.setLayoutParams(marginParams);
    }

    public interface Callback {

    }

}
