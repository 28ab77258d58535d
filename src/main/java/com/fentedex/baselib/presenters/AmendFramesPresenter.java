/*
 * Polls the modify progress of one storyboard frame for AmendFramesActivity and refreshes the page
 * with each reply. refreshStatus reads the activity's storyboard sort and taskId, and sends a
 * request only while StoryboardModifyManager reports that task as Generating. Replies come back
 * through a GenerateImgCallBack, which may run off the main thread, so each one is posted to the
 * UI thread to either reload the page or hide the loading state.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;
import com.fentedex.yijianchengpian.ui.AmendFramesActivity;
import com.fentedex.yijianchengpian.ui.AmendFramesLoadRunnable;

import java.util.List;

import app.adapter.BaseView;
import app.model.GenerationState;

/**
 * Presenter of AmendFramesActivity: while the pictures of its storyboard are still being made,
 * it asks for the modify progress and reloads the page with each answer.
 */
public final class AmendFramesPresenter extends BasePresenter {

    public AmendFramesPresenter(BaseView view) {
        super(view);
    }

    public void refreshStatus(final AmendFramesActivity activity) {
        int sort = activity.storyboardEntity.sort;
        // Any state other than Generating, such as finished or failed, returns at once, so calling
        // this after generation ends sends no request.
        if (StoryboardModifyManager.getTaskStatus(sort, activity.taskId) != GenerationState.Generating.id) {
            return;
        }
        StoryboardModifyTaskEntity task = StoryboardModifyManager.findValidTask(sort, activity.taskId);
        StoryboardModifyManager.queryProgress(task.taskId, new Contact.GenerateImgCallBack() {
            @Override
            public void onGenerateSuccess(int id, int position) {
            }

            @Override
            public void onQueryProgressSuccess(boolean isQueryAll, StoryboardModifyTaskEntity entity, List<QueryModifyScheduleResult.ImgItemBean> list) {
                // Every progress reply reloads the page, whatever the list holds.
                activity.runOnUiThread(new AmendFramesLoadRunnable(activity, true));
            }

            @Override
            public void onFailure(int id, String errMessage) {
                activity.runOnUiThread(activity::hideLoading);
            }
        });
    }
}
