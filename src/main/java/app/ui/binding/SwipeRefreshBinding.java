/*
 * Exposes a RecyclerView, a SwipeRefreshLayout and a nested PlaceholderBinding from one layout.
 * The refresh layout is reachable under three field names and the placeholder under two, all
 * pointing at the same objects, so any of those names can be used interchangeably.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.LayoutBinding;
import databinding.PlaceholderBinding;

public final class SwipeRefreshBinding implements LayoutBinding {

  public final RelativeLayout root;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final PlaceholderBinding emptyViewGroup;

  public final PlaceholderBinding placeholder;

  public final SwipeRefreshLayout swipeRefresh;

  public final SwipeRefreshLayout refreshLayout;

  public final android.view.View emptyView;

  public SwipeRefreshBinding(
      RelativeLayout rootView,
      RelativeLayout root,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      PlaceholderBinding emptyViewGroup) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyViewGroup = emptyViewGroup;
    this.placeholder = emptyViewGroup;
    this.swipeRefresh = swipeRefreshLayout;
    this.refreshLayout = swipeRefreshLayout;
    // The "no records" line under the header; shown instead of the list when it is empty.
    this.emptyView = rootView.findViewById(com.fentedex.yijianchengpian.R.id.sub_title);
  }

}
