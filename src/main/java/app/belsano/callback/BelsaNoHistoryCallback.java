/*
 * Handles the history-list response for AiChangeBoardHistoryActivity as an Observer. A null result
 * or a code other than 1 shows the empty view, and the second case also toasts the server message.
 * An empty list swaps in the empty layout. A non-empty list fills the adapter, reselects the entry
 * whose modifyTaskId matches the adapter's title, and starts a schedule query for the adapter's
 * born entity. It reads and writes the activity's adapter, binding and selectedEntity fields
 * directly.
 */
package app.belsano.callback;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.misc.StoryBoardAdapter2;

import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;

import java.util.List;

public final class BelsaNoHistoryCallback implements Observer {
    public final AiChangeBoardHistoryActivity activity;
    public BelsaNoHistoryCallback(AiChangeBoardHistoryActivity aiChangeBoardHistoryActivity) {
        this.activity=aiChangeBoardHistoryActivity;
    }

    @Override
    public void onChanged(Object response) {
        HttpResult httpResult=(HttpResult)response;
        // Loading is hidden first, so every branch below, including the null and error ones, ends
        // with the spinner gone.
        activity.hideLoading();
        if (httpResult == null) {
            activity.showEmptyView();
        } else {
            // Only a code of 1 counts as success; any other code shows httpResult.msg as a toast
            // and falls back to the empty view.
            if (httpResult.code == 1) {
                List result=(List) httpResult.result;
                if (result!=null && !result.isEmpty()) {
                    //显示列表，隐藏空View
                    activity.binding.historyList.setVisibility(View.VISIBLE);
                    activity.binding.emptyLayout.setVisibility(View.GONE);
                    StoryBoardAdapter2 historyAdapter = activity.adapter;
                    //寻找使用过的条目
                    for (int i = 0; i < result.size(); i++) {
                        AiStoryBoardHistoryEntity entry = (AiStoryBoardHistoryEntity) result.get(i);
                        // The adapter's title is compared with each entry's modifyTaskId and the
                        // first hit becomes selectedIndex; a match at position 3 sets it to 3.
                        // With no hit, selectedIndex keeps the value it already had.
                        if (historyAdapter.title.equals(entry.modifyTaskId)) {
                            historyAdapter.selectedIndex =i;
                            break;
                        }
                    }
                    activity.adapter.replaceItems(result);
                    // The index is read back from the adapter after replaceItems; that entry
                    // becomes the activity's selectedEntity, drives updateEntryState and is
                    // scrolled into view.
                    int reselectIndex = activity.adapter.selectedIndex;
                    activity.selectedEntity  = (AiStoryBoardHistoryEntity) result.get(reselectIndex);
                    activity.updateEntryState(activity.selectedEntity);
                    activity.historyRecyclerView.scrollToPosition(reselectIndex);
                    AiStoryBoardHistoryEntity entity = activity.adapter.getBornEntity();
                    // With no born entity no modify schedule is queried, so the method stops once
                    // the list is shown.
                    if (entity == null)
                        return;
                    StoryboardPictureManageV2.queryModifySchedule(entity.modifyTaskId, entity.modifyType,activity);
                } else {
                    activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                    activity.binding.historyList.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show();
                activity.showEmptyView();
            }
        }
    }
}
