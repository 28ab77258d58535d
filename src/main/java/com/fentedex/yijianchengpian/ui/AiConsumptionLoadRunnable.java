/*
 * Applies a loaded page of consumption records to AiConsumptionActivity. It stops every loading
 * indicator. For page 1 it merges the results into the activity's list, updates the adapter and
 * decides whether more pages exist. It then switches between the list and the empty view.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class AiConsumptionLoadRunnable implements Runnable {
    public final AiConsumptionActivity activity;
    public final int page;
    public final boolean refresh;
    public final List items;

    @Override
    public final void run() {
        AiConsumptionActivity activity = this.activity;
        int page = this.page;
        boolean refresh = this.refresh;
        List items = this.items;
        // The refresh spinner, the loading indicator and the loading flag stop for every page.
        activity.binding.refreshLayout.setRefreshing(false);
        activity.hideLoading();
        activity.loading = false;
        boolean noMoreData = true;
        if (page == 1) {
            ArrayList list = activity.items;
            // On refresh, the old rows are cleared and the adapter is emptied before the new items
            // are appended. Without refresh, the new items are added after the existing ones.
            if (list != null && refresh) {
                list.clear();
                activity.adapter.replaceItems(activity.items);
            }
            activity.items.addAll(items);
            activity.adapter.replaceItems(activity.items);
            // A full page has at least 10 items. If 10 come back, paging stays open; if 7 come
            // back, noMoreData becomes true.
            if (items.size() >= 10) {
                noMoreData = false;
            }
            activity.noMoreData = noMoreData;
            if (activity.items.size() == 0) {
                activity.binding.refreshLayout.setVisibility(View.GONE);
                activity.binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.binding.emptyView.setVisibility(View.GONE);
                activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public AiConsumptionLoadRunnable(AiConsumptionActivity activity, int page, boolean refresh, List items) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
        this.items = items;
    }
}
