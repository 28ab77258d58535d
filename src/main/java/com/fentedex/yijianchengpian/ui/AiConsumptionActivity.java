/*
 * Shows a paged history of points records with pull-to-refresh and loading more at the bottom of
 * the list. createPresenter keeps a PointsPresenter in a field, and initData, the refresh listener
 * and the scroll listener all call loadPoints on it. Each call passes a last-id string: "0" for
 * the first page or a refresh, or the id of the adapter's last item for the next page. Results
 * come back through onPointsRecordResult, which posts an AiConsumptionLoadRunnable to the UI
 * thread. inflateContentView must build the binding before initView runs, because initView reads
 * every view from it.
 */
package com.fentedex.yijianchengpian.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.misc.PointsHistoryAdapter;
import databinding.PlaceholderBinding;
import app.ui.binding.SwipeRefreshBinding;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.PointsPresenter;
import com.fentedex.yijianchengpian.R;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class AiConsumptionActivity extends BaseBindActivity<BasePresenter>
        implements Contact.PointDataView {
    public PointsPresenter presenter;
    public SwipeRefreshBinding binding;
    public ArrayList items;
    public PointsHistoryAdapter adapter;
    /**
     * Guards against overlapping page requests: the scroll listener sets it to true before asking
     * for the next page, and a pull-to-refresh sets it back to false. It is a boxed Boolean,
     * unboxed in the scroll check.
     */
    public Boolean loading = Boolean.FALSE;
    /**
     * While true, reaching the bottom of the list requests no further page; it starts as false.
     */
    public boolean noMoreData;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is kept in this field as well as returned, so the data and listener code
        // can call loadPoints without going through the base class.
        presenter = new PointsPresenter(this);
        return presenter;
    }

    @Override
    public final View inflateContentView() {
        // The root is inflated without a parent and must be a RelativeLayout, since it is cast to
        // one when the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_aiboxconsumption, null, false);
        // Each required view is looked up in turn; the first missing one is reported.
        int viewId = R.id.headerBackground;
        // Breaking out of this labeled block skips to the generic error below, with viewId naming
        // the view that was not found.
        missingView:
        {
            if ((ImageView) ViewFinder.find(R.id.headerBackground, rootView) != null) {
                viewId = R.id.header;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.find(R.id.header, rootView);
                if (relativeLayout != null) {
                    viewId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
                    if (recyclerView != null) {
                        viewId = R.id.sub_title;
                        if ((TextView) ViewFinder.find(R.id.sub_title, rootView) != null) {
                            viewId = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.find(
                                    R.id.swipeRefresh, rootView);
                            if (swipeRefreshLayout != null) {
                                viewId = R.id.placeholderLayout;
                                View placeholderView = ViewFinder.find(R.id.placeholderLayout, rootView);
                                if (placeholderView != null) {
                                    // The toolbar children are searched inside the placeholder
                                    // layout, not the root, and use their own id tracker, so a
                                    // missing one is reported by the throw just after this chain.
                                    int placeholderViewId = R.id.toolbarBackButton;
                                    ImageView placeholderBackButton = (ImageView) ViewFinder.find(R.id.toolbarBackButton, placeholderView);
                                    if (placeholderBackButton != null) {
                                        placeholderViewId = R.id.shareButton;
                                        ImageView placeholderShareButton = (ImageView) ViewFinder.find(R.id.shareButton, placeholderView);
                                        if (placeholderShareButton != null) {
                                            placeholderViewId = R.id.allButton;
                                            ImageView placeholderFilterButton = (ImageView) ViewFinder.find(R.id.allButton, placeholderView);
                                            if (placeholderFilterButton != null) {
                                                placeholderViewId = R.id.titleView;
                                                TextView placeholderTitleView = (TextView) ViewFinder.find(R.id.titleView, placeholderView);
                                                if (placeholderTitleView != null) {
                                                    RelativeLayout placeholderRelativeLayout = (RelativeLayout) placeholderView;
                                                    PlaceholderBinding placeholder = new PlaceholderBinding(placeholderBackButton, placeholderShareButton, placeholderFilterButton, placeholderTitleView);
                                                    viewId = R.id.topSpace;
                                                    if (ViewFinder.find(R.id.topSpace, rootView) != null) {
                                                        RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;
                                                        binding = new SwipeRefreshBinding(rootRelativeLayout, relativeLayout, recyclerView, swipeRefreshLayout, placeholder);
                                                        return rootRelativeLayout;
                                                    }
                                                    // Reached only when topSpace is missing; viewId
                                                    // already names topSpace for the error below.
                                                    break missingView;
                                                }
                                            }
                                        }
                                    }
                                    String missingPlaceholderId = placeholderView.getResources().getResourceName(placeholderViewId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingPlaceholderId));
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the RecyclerView is missing, viewId was last set to R.id.recyclerView,
        // so the message names that resource.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // A raw list that starts out empty; the scroll listener reads the adapter's own items, not
        // this field.
        items = new ArrayList();
        showLoading();
        String lastIdStr = "0";
        // The first page uses the same "0" id as a pull-to-refresh, since no item id is known yet.
        presenter.loadPoints(lastIdStr);
    }

    @Override
    public final void initView() {
        // Clicks go to onClick, which finishes the activity for this button.
        binding.placeholder.backButton.setOnClickListener(this);
        binding.placeholder.shareButton.setVisibility(View.GONE);
        binding.placeholder.filterButton.setVisibility(View.GONE);
        binding.placeholder.titleView.setText("点数明细");

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                AiConsumptionActivity activity = AiConsumptionActivity.this;
                // Clearing the flag here lets the scroll listener request pages again after the
                // refresh, even if an earlier page request had set it.
                activity.loading = false;
                String lastIdStr = "0";
                activity.presenter.loadPoints(lastIdStr);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // canScrollVertically(1) is false at the bottom edge. This check runs on every
                // scroll event there while loading is false and more data remains; a request
                // sets loading to true.
                if (!recyclerView.canScrollVertically(1) && !loading && !noMoreData) {
                    List<AiPointsHistoryEntity> adapterItems = adapter.items;
                    // With no items there is no last id to page from, so nothing is requested and
                    // loading stays false.
                    if (adapterItems.isEmpty()) {
                        return;
                    }
                    loading = true;
                    // The next page is keyed by the last shown record: if its id is 57, loadPoints
                    // receives "57".
                    Integer lastItemId = adapterItems.get(adapterItems.size() - 1).getId();
                    String lastIdStr = "" + lastItemId;
                    presenter.loadPoints(lastIdStr);
                }
            }
        });
        // A vertical, non-reversed LinearLayoutManager, which the scroll listener casts the layout
        // manager to.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PointsHistoryAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Both values are pixel sizes read from dimension resources, passed to the decoration as
        // the first item's top gap and every item's bottom gap.
        int topDp = getResources().getDimensionPixelSize(R.dimen.dp_8);
        int bottomDp = getResources().getDimensionPixelSize(R.dimen.dp_12);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(topDp, bottomDp));
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this method then only handles the back button.
        super.onClick(view);
        if (view == binding.placeholder.backButton) {
            finish();
        }
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Gives every row the same bottom gap and only the first adapter row a top gap. With top 16
     * and bottom 24 pixels, the first row gets 16 above and 24 below, and every later row gets 0
     * above and 24 below, so adjacent rows are 24 apart.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int top;
        public int bottom;

        public SpacingDecoration(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // The base implementation zeroes the rect, so any row other than the first keeps a top
            // offset of 0.
            super.getItemOffsets(rect, view, recyclerView, state);
            if (recyclerView.getChildAdapterPosition(view) == 0) {
                rect.top = top;
            }
            rect.bottom = bottom;
        }
    }

    @Override
    public final void onPointsRecordResult(int code, List<AiPointsHistoryEntity> list, String message, boolean hasMore) {
        // The presenter may call back off the main thread, so the list update is posted with
        // runOnUiThread; the runnable gets the activity, code, hasMore flag and list.
        runOnUiThread(new AiConsumptionLoadRunnable(this, code, hasMore, list));
    }
}
