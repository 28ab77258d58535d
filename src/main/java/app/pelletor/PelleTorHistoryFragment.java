/*
 * Shows the image-to-video history in a two-column grid, backed by an MVP presenter whose
 * loadImgVideoHistory results return through onImgVideoHistoryResult. The first request passes (0,
 * 0) and its non-empty result creates the adapter. Scrolling to the bottom requests the next page
 * by the last item's id. Status polls pass (0, itemId); their results update one row and
 * reschedule through a main-thread handler while a pending item remains. Edit mode, selection and
 * deletion are coordinated with the pager activity through QuateTorHistoryManager, which this
 * fragment registers itself with in initView and again in onResume.
 */
package app.pelletor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseMvpFragment;
import app.adapter.ItemViewHolder;
import app.adapter.TaskRunnable;
import app.callback.ActivityCallback;
import app.callback.ChildClickListener;
import app.callback.PageCallback;
import databinding.FragmentAiImgVideoHistoryBinding;
import app.guide.DelayedTask;
import app.imgvideo.ui.HistoryAdapter;
import app.init.AppInitializer;
import views.ViewFinder;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity.ListDTO;
import com.fentedex.baselib.mgr.QuateTorHistoryManager;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.ImgVideoHistoryPresenter;
import com.fentedex.baselib.presenters.RetryBornImgVideoCallback;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.ui.QuateTorHistoryPagerActivity;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PelleTorHistoryFragment extends BaseMvpFragment implements Contact.ImgVideoHistoryDataView, View.OnScrollChangeListener, ItemViewHolder.OnItemChildClickListener, ChildClickListener, PageCallback {
    public static final int zeroValue = 0;
    /**
     * Built by createView from the four required child views, so it is null until the view has
     * been created.
     */
    public FragmentAiImgVideoHistoryBinding binding;
    public RecyclerView mRecyclerView;
    /**
     * Created on the first non-empty page result; setDrawPageType and onResume check for null,
     * while scrolling and deletion read it directly.
     */
    public HistoryAdapter mAdapter;

    // 1 为普通模式，其他为编辑模式，3 为全选
    public int drawPageItemState = 1;

    /**
     * Main-looper handler created in initView; it carries poll runnables and delayed reloads, and
     * onDestroy and paging clear all of them.
     */
    public Handler handler;

    // 是否有下一页
    public boolean mHasNextPage;
    // 当前页码
    public int pageIndex;

    // 是否无数据了
    public boolean isNoData = true;

    /**
     * When true, a non-empty result is handled as a status poll of its first item rather than as a
     * page. It is set when the adapter is created or a pending item is found, and cleared when a
     * next page is requested.
     */
    public boolean isPollingQueueStatus = false;
    /**
     * Counts poll results since the last retry; the fourth one stretches the next poll delay to
     * 30000 ms.
     */
    public int delayCheckCount = 0;

    /**
     * One reusable poll task; once built it keeps its original item until it is nulled, which
     * happens when a poll finds no pending item and in onDestroy.
     */
    public ItemStatusRefresher pollRunnable;

    // 是否正在加载下一页
    private boolean isLoadingMore = false;

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every queued callback and message, so no poll or delayed reload
            // reaches the presenter after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        pollRunnable = null;
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_ai_img_video_history, container, false);
        // id always holds the view being looked up, so the exception below names the first
        // required child that was missing.
        int id = R.id.linear_empty_state;
        LinearLayout linearEmptyState = (LinearLayout) ViewFinder.findChildViewById(id, root);
        if (linearEmptyState != null) {
            id = R.id.recycler_img_video_history;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
            if (recyclerView != null) {
                id = R.id.view_place_holder;
                View viewPlaceHolder = ViewFinder.findChildViewById(id, root);
                if (viewPlaceHolder != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    binding = new FragmentAiImgVideoHistoryBinding(rootLayout, linearEmptyState, recyclerView, viewPlaceHolder);
                    return rootLayout;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the resource name of that id
        // goes into the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return new ImgVideoHistoryPresenter(this);
    }

    @Override
    public void initView() {
        AppLogger.logDebug("setConfigure");
        // Created here rather than in a constructor, so anything that posts to the handler depends
        // on initView having run first.
        handler = new Handler(Looper.getMainLooper());
        FunnelEventReporter.getInstance(fragmentActivity);
        mRecyclerView = binding.recyclerImgVideoHistory;

        // Registering as both callback and host listener lets the manager reach this fragment;
        // onResume repeats the registration.
        QuateTorHistoryManager quateTorHistoryManager = QuateTorHistoryManager.getInstance();
        quateTorHistoryManager.callback = this;
        quateTorHistoryManager.hostListener = this;
    }

    @Override
    public void initData() {
        mRecyclerView.setOnScrollChangeListener(this);
        showLoading();
        ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
        // Both arguments 0 request the first page; if the result is non-empty it creates the
        // adapter and starts polling mode.
        presenter.loadImgVideoHistory(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logError("图生视频 历史记录页面 onResume");
        // Registering again on each resume keeps the manager pointed at this fragment whenever it
        // becomes active.
        QuateTorHistoryManager quateTorHistoryManager = QuateTorHistoryManager.getInstance();
        quateTorHistoryManager.callback = this;
        quateTorHistoryManager.hostListener = this;

        QuateTorHistoryManager ins = QuateTorHistoryManager.getInstance();
        // The manager's empty view gets false before the adapter exists or while in selection
        // mode; otherwise it gets true exactly when the last result had data.
        if (mAdapter == null) {
            ins.setEmptyViewVisible(false);
            return;
        }
        if (mAdapter.selectionMode) {
            ins.setEmptyViewVisible(false);
        } else {
            ins.setEmptyViewVisible(!isNoData);
        }
    }

    /**
     * 设置绘画页面状态
     *
     * @param drawPageItemState 绘画页面状态
     */
    public void setDrawPageType(int drawPageItemState) {
        AppLogger.logDebug("setDrawPageType=" + drawPageItemState + ",this.drawPageItemState=" + this.drawPageItemState);
        // Ignored until the adapter exists, and the state is not recorded then, so a later call
        // with the same value still takes effect.
        if (mAdapter == null) {
            return;
        }
        // 状态未变化时不处理
        if (this.drawPageItemState == drawPageItemState) {
            return;
        }
        this.drawPageItemState = drawPageItemState;
        // State 1 leaves selection mode; any other value enters it, and 3 also selects everything.
        if (drawPageItemState == 1) {
            // 退出编辑模式

            // 清空选中列表
            mAdapter.selectionMode = false;
            // Clearing the map drops every position-to-id entry, so the next delete starts from an
            // empty selection.
            mAdapter.selectedPositions.clear();
            // 通知界面刷新
            mAdapter.notifyDataSetChangedOnMain();
            mAdapter.setAllSelected(false);
        } else {
            mAdapter.selectionMode = true;
            mAdapter.selectedPositions.clear();
            // 通知界面刷新
            mAdapter.notifyDataSetChangedOnMain();

            // The delete button below reads selectedPositions after setAllSelected, so it reflects
            // whatever that call stored.
            mAdapter.setAllSelected(drawPageItemState == 3);
            if (drawPageItemState == 3) {
                // 计算是否有选中的条目，设置删除按钮是否可用
                int size = mAdapter.selectedPositions.size();

                // 判断是否有选中的条目
                boolean hasSelected = size > 0;
                ActivityCallback pagerCallback = QuateTorHistoryManager.getInstance().activityRef;
                if (pagerCallback != null) {
                    ((QuateTorHistoryPagerActivity) pagerCallback).deleteButton.setEnabled(hasSelected);
                }
            }
        }
    }

    /**
     * 点击图片/视频/删除
     *
     * @param parentView 列表的条目view
     * @param eventView  点击事件的view，可能是条目容器，也可能是条目的子view
     * @param baseItem   列表每个条目对应的数据对象
     * @param position   列表条目的position
     */
    @Override
    public void onItemChildClick(ItemViewHolder parentView, View eventView, Object baseItem, int position) {
        // 列表条目
        ListDTO item = (ListDTO) baseItem;
        // These child views are matched by identity against eventView to choose between retry,
        // play and selection.
        TextView tvRetry = (TextView) parentView.getView(R.id.tv_retry);
        ConstraintLayout containerSuccess = (ConstraintLayout) parentView.getView(R.id.container_success);
        ImageView imgPlay = (ImageView) parentView.getView(R.id.img_video_play);
        CheckBox cbCheck = (CheckBox) parentView.getView(R.id.cb_img_video_edit);
        View crossView = parentView.getView(R.id.view_check_area);

        if (eventView == tvRetry) {
            // 重试
            // 检查是否有正在生成的任务
            ListDTO pendingItem = mAdapter.findPendingItem();
            // Only one generation runs at a time: a retry is refused while the adapter holds a
            // pending item.
            if (pendingItem != null) {
                Toast.makeText(fragmentActivity, "有正在生成的任务，请完成后重试", Toast.LENGTH_SHORT).show();
                return;
            }

            // 显示加载框
            showLoading();
            // Resetting the counter restarts the delay schedule, so the fourth poll after this
            // retry again waits 30000 ms.
            delayCheckCount = 0;

            ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
            int currentId = item.id;
            Activity currentActivity = AppInitializer.getCurrentActivity();
            String encLoginParams = RequestParamsUtil.buildEncryptedAcsParams();
            // The retry request is tagged "yjcp" and carries the item id with encrypted login
            // params; RetryBornImgVideoCallback handles its response.
            presenter.subscribe(DataService.getInstance().retryBornImgVideo("yjcp", currentId, encLoginParams),
                    new RetryBornImgVideoCallback(presenter, presenter.view4, currentActivity, currentId));
        } else if (eventView == containerSuccess || eventView == imgPlay) {
            Activity activity = AppInitializer.getCurrentActivity();
            final String directoryPath = FileUtils.getExternalQuatetorDir(activity, "ai_img_video");

            // Local name is video_<id>.<extension of the video URL>; e.g. item 12 gives video_12
            // plus that extension inside the ai_img_video directory.
            String defFileName = "video_" + item.id + "." + FileUtils.getFileExtension(item.video);
            String defPath = item.video;
            String savePath = directoryPath + "/" + defFileName;
            // The local copy is played only when a file at savePath is larger than maxFileSizeKb;
            // otherwise playback uses the remote video URL.
            item.videoFilePath = FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, savePath) ? directoryPath + "/" + defFileName : defPath;

            Intent intent = new Intent(fragmentActivity, PelleTorPlayActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", item);

            int keyParam = PelleTorPlayActivity.DEFAULT_VALUE;
            Activity currentActivity = AppInitializer.getCurrentActivity();
            Intent jumpIntent = new Intent(currentActivity, PelleTorPlayActivity.class);
            jumpIntent.putExtra("KEY_BUNDLE_DATA", item);
            // The play screen is launched from the current activity and receives the item, with
            // its chosen videoFilePath, under KEY_BUNDLE_DATA.
            currentActivity.startActivity(jumpIntent);
        } else if (eventView == cbCheck || eventView == crossView) {
            // 选中条目
            // 切换选中状态
            if (eventView == crossView) {
                // A tap on the check area toggles the box itself, so both click paths then read
                // the same checked state.
                cbCheck.setChecked(!cbCheck.isChecked());
            }
            boolean isChecked = cbCheck.isChecked();
            // Items whose getIsBorn() is true are never stored as selected; unchecking removes the
            // position key.
            if (isChecked && !item.getIsBorn()) {
                mAdapter.selectedPositions.put(position, item.id);
            } else {
                mAdapter.selectedPositions.remove(position);
            }

            // 判断是否是编辑模式
            if (mAdapter.selectionMode) {
                // This check comes after the map update, so the toast only reports the in-progress
                // item, which was already left out of the selection.
                if (item.getIsBorn()) {
                    Toast.makeText(fragmentActivity, "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 统计可选条目数量，判断是否全选
                int selectedCount = mAdapter.selectedPositions.size();
                int totalCount = 0;
                // All-selected holds when the map size equals the number of items
                // HistoryAdapter.isSelectable accepts; e.g. 5 items with 4 selectable and 4
                // selected gives true, and 0 selectable with 0 selected also gives true.
                for (ListDTO dto : mAdapter.items) {
                    boolean willBeSelected = HistoryAdapter.isSelectable(dto);
                    if (willBeSelected) {
                        totalCount++;
                    }
                }
                boolean isAllSelected = totalCount == mAdapter.selectedPositions.size();
                if (isAllSelected) {
                    // 已全选，按钮显示为取消全选
                    ActivityCallback pagerCallback = QuateTorHistoryManager.getInstance().activityRef;
                    if (pagerCallback != null) {
                        QuateTorHistoryPagerActivity activity = (QuateTorHistoryPagerActivity) pagerCallback;
                        activity.allSelected = true;
                        activity.selectAllButton.setText("取消全选");
                    }
                } else {
                    // 未全选，按钮显示为全选
                    ActivityCallback pagerCallback = QuateTorHistoryManager.getInstance().activityRef;
                    if (pagerCallback != null) {
                        QuateTorHistoryPagerActivity activity = (QuateTorHistoryPagerActivity) pagerCallback;
                        activity.allSelected = false;
                        activity.selectAllButton.setText("全选");
                    }
                }
                // 计算是否有选中的条目，设置删除按钮是否可用
                int count = selectedCount;
                // 判断是否有选中的条目
                boolean hasSelected = count > 0;
                // Delete is enabled only when at least one position is selected; selectedCount was
                // read before the loop, and the loop does not change the map.
                ActivityCallback pagerCallback = QuateTorHistoryManager.getInstance().activityRef;
                if (pagerCallback != null) {
                    ((QuateTorHistoryPagerActivity) pagerCallback).deleteButton.setEnabled(hasSelected);
                }
            }
        }
    }

    @Override
    public void onImgVideoHistoryResult(int status, PelleTorHistoryEntity bean, int errno, String msg) {
        // 获取AI生成记录
        hideLoading();
        // The flag is cleared before the status check, so scrolling can request another page even
        // when status is 0 and the rest of the handler is skipped.
        isLoadingMore = false;

        if (status == 0) {
            return;
        }

        // bean.list is read without a null check whenever status is non-zero. An empty list shows
        // the placeholder, resets the stored inline id to 0 and returns, whether it came from a
        // page or a poll.
        List<ListDTO> listVideo = bean.list;
        // 判断是否有数据
        isNoData = listVideo.isEmpty();
        // 是否有下一页
        boolean hasNextPage = bean.next;

        // 隐藏加载框
        hideLoading();
        // 判断列表是否为空
        if (listVideo.isEmpty()) {
            // 没有数据
            isNoData = true;
            // 修改显示 占位图
            mRecyclerView.setVisibility(View.GONE);
            binding.linearEmptyState.setVisibility(View.VISIBLE);
            // 设置图生视频记录
            UserManage.setImgVideoBornInlineId(0);
            return;
        } else if (isPollingQueueStatus) {
            // 查询队列状态

            delayCheckCount++;
            // Only listVideo.get(0) is used; the poll treats it as the item it asked about.
            AppLogger.logError("检索制作请求的次数 = " + delayCheckCount);
            // 获取唯一的 ListDTO 对象
            ListDTO item = listVideo.get(0);
            // 获取排队人数
            int queueCount = item.queueCount;
            // 设置轮询延迟时间
            int delayMills;
            // 根据排队人数动态设置延迟间隔
            if (queueCount >= 0) {
                // Delay from the queue size: 7 gives 5000 ms, 3 or 12 give 4000 ms, and -1 gives
                // 7000 ms.
                if (queueCount > 5 && queueCount < 10) {
                    delayMills = 5000; // 大于 5 人且小于 10 人，每 5 秒请求一次
                } else {
                    delayMills = 4000; // 其他情况，每 4 秒请求一次
                }
            } else {
                delayMills = 7000; // 人数 < 0 时，每 7 秒请求一次
            }
            // The fourth poll since the last reset waits 30000 ms whatever the queue size; later
            // polls return to the queue-based delay.
            AppLogger.logInfo("执行 delay check 次数 = " + delayCheckCount);
            // 第 4 次轮询时延长间隔
            if (delayCheckCount == 5 - 1) {
                delayMills = 30000;
            }

            AppLogger.logError("刷新条目 = " + item.id);
            // The row is replaced only if the adapter still holds that id, so an item deleted
            // meanwhile is not reinserted.
            int index = mAdapter.indexOfId(item.id);
            if (index > -1) {
                mAdapter.items.set(index, item);
                mAdapter.refreshItemAt(index);
            }

            // 查找正在生成的条目
            ListDTO listDTO = mAdapter.findPendingItem();

            // 下载文件
            if (item.getIsBornSuccess()) {
                String video = item.video;
                if (!TextUtils.isEmpty(video)) {
                    AppLogger.logError("文件开始下载 = " + video);
                    // The extension is the text after the last dot, or empty when the dot is at
                    // index 0 or ends the string; e.g. a URL ending in clip.mp4 with id 9 gives
                    // video_9.mp4.
                    int lastIndexOf = video.lastIndexOf('.');
                    String fileName = "video_" + item.id + "." + (lastIndexOf > 0 && lastIndexOf < video.length() - 1
                            ? video.substring(lastIndexOf + 1) : "");

                    String directoryPath = FileUtils.getExternalQuatetorDir(fragmentActivity, "ai_img_video");
                    String savePath = new File(directoryPath, fileName).getPath();
                    // The copy starts only when no file larger than maxFileSizeKb already exists
                    // at the target path, and its result is discarded by EmptyDownloadCallback.
                    boolean isLargerThan = FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, savePath);
                    if (!isLargerThan) {
                        FileUtils.FileCallback fileCallback = new EmptyDownloadCallback();
                        // 尝试下载此视频文件到本地目录
                        FileUtils.copyFileAsync(video, directoryPath, fileName, fileCallback);
                    }
                }
            }

            if (listDTO != null) {
                // 有正在生成的任务 继续轮询
                if (pollRunnable == null) {
                    // The runnable is built once, so later polls keep asking about the item it was
                    // first built with.
                    pollRunnable = new ItemStatusRefresher(this, item);
                }
                // Removing before posting keeps at most one copy of pollRunnable queued.
                handler.removeCallbacks(pollRunnable);
                handler.postDelayed(pollRunnable, delayMills);
            } else {
                // 无正在生成的任务 停止轮询

                pollRunnable = null;
            }
            // When no pending item remains, rescheduling stops but isPollingQueueStatus stays
            // true, so the next non-empty result again takes this branch.
            return;
        }

        // Set only for page results; a poll result never changes it.
        mHasNextPage = hasNextPage;
        // 有历史记录，隐藏占位图
        binding.linearEmptyState.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The adapter and grid are set up once. Setting isPollingQueueStatus here makes the next
        // non-empty result a poll, unless a page request clears it first.
        if (mAdapter == null) {
            // 首次加载时创建 Adapter
            mAdapter = new HistoryAdapter(fragmentActivity);
            // 绑定点击事件
            mAdapter.itemLongClickCallback = this;
            mRecyclerView.setAdapter(mAdapter);
            // Orientation 1 is vertical, with two columns and no reversed layout.
            mRecyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2, 1, false));

            // 第一次加载数据，需要进行轮询
            isPollingQueueStatus = true;
        }
        int count = listVideo.size();
        boolean hasData = count > 0;
        // Empty lists already returned above, so this always passes true.
        QuateTorHistoryManager.getInstance().setEmptyViewVisible(hasData);

        AppLogger.logError("当前页码：" + pageIndex);
        // The last argument is true only while pageIndex is 0, i.e. for the first page.
        mAdapter.addItems(listVideo.size(), listVideo, pageIndex == 0 ? true : false);

        // 获取正在生成的条目
        ListDTO item = mAdapter.findPendingItem();
        if (item != null) {
            isPollingQueueStatus = true;
            // A separate lambda captures the pending item and reloads it once after 70000 ms. It
            // is not pollRunnable, so removeCallbacks(pollRunnable) cannot cancel it; only
            // clearing all callbacks does.
            handler.postDelayed(() -> {
                ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
                presenter.loadImgVideoHistory(0, item.id);
            }, 70000);
        }
    }

    @Override
    public void onDeleteResult(int status, String msg) {
        hideLoading();
        if (status == 0) {
            return;
        }
        // Each key is a list position and each value an item id; removal is by id, so positions
        // shifting during removal do not affect which items go. A missing id falls back to 0.
        HashMap<Integer, Integer> selectedPositions = mAdapter.selectedPositions;
        Set<Integer> removeIdBuffer = selectedPositions.keySet();
        Iterator<Integer> iterator = removeIdBuffer.iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            Integer id = selectedPositions.get(index);
            if (id == null) {
                id = 0;
            }
            mAdapter.removeById(id);
        }

        // Leaves selection mode and clears the map after removal; it does nothing if the state is
        // already 1.
        setDrawPageType(1);

        List<ListDTO> items = mAdapter.items;
        // Deleting the last items switches to the placeholder and resets the stored inline id, as
        // an empty load does.
        if (items.isEmpty()) {
            isNoData = true;
            // 修改显示 占位图
            mRecyclerView.setVisibility(View.GONE);
            binding.linearEmptyState.setVisibility(View.VISIBLE);

            // 没有图生视频记录
            UserManage.setImgVideoBornInlineId(0);
        }
        // 隐藏编辑按钮所在布局
        QuateTorHistoryManager instance = QuateTorHistoryManager.getInstance();
        // The pager leaves edit mode whether or not the list became empty.
        ActivityCallback pagerCallback = instance.activityRef;
        if (pagerCallback != null) {
            ((QuateTorHistoryPagerActivity) pagerCallback).setEditMode(false);
        }
        if (items.isEmpty()) {
            instance.setEmptyViewVisible(false);
        }
    }

    @Override
    public void onRetryResult(int status, int errno, String errmsg) {
        if (status == 0) {
            // Both outcomes go through runOnUiThread, so their follow-up work runs on the main
            // thread whichever thread delivered the result: status 0 with code 3, anything else
            // with the error number and code 4.
            fragmentActivity.runOnUiThread(new DelayedTask(3, this));
            return;
        }
        fragmentActivity.runOnUiThread(new TaskRunnable(errno, this, 4));
    }


    /**
     * 滚动到底部加载下一页数据
     *
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(1) is false once the list cannot move further down, meaning the
        // bottom has been reached.
        if (!v.canScrollVertically(1)) {
            AppLogger.logError("列表不能再向上滑动了");
            AppLogger.logError("是否有下一页的数据 = " + mHasNextPage);
            // 列表不能再向上滑动了
            if (mHasNextPage && !isLoadingMore) {
                // Requesting a page ends polling and clears every queued callback, including poll
                // runnables and the 70-second reload, so their results cannot be taken for a page.
                isPollingQueueStatus = false;
                handler.removeCallbacksAndMessages(null);
                List<ListDTO> itemList = mAdapter.items;
                // 当有下一页时，且还有其他数据时，才可加载更多
                if (itemList.size() > 0) {
                    // 加载更多
                    ListDTO item = itemList.get((itemList.size() - 1));
                    // pageIndex rises before the request, so the result is appended as a later
                    // page; with no items nothing is requested and the index is unchanged.
                    pageIndex++;
                    isLoadingMore = true;
                    // The last item's id is the first argument of the next-page request, and
                    // isLoadingMore blocks duplicate requests until a result arrives.
                    int id = item.id;
                    // 请求下一页数据
                    ((ImgVideoHistoryPresenter) getPresenter()).loadImgVideoHistory(id, 0);
                }
            }
        }
    }
}
