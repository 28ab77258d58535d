package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.LayoutBinding;

/**
 * emptyViewGroup is a nested binding, not a view. Of the two RelativeLayout arguments, root takes
 * the second one.
 */
public final class SwipeRefreshBinding implements LayoutBinding {

  public final RelativeLayout root;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final EmptyViewBinding emptyViewGroup;

  public SwipeRefreshBinding(
      RelativeLayout rootView,
      RelativeLayout root,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      EmptyViewBinding emptyViewGroup) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyViewGroup = emptyViewGroup;
  }

}
