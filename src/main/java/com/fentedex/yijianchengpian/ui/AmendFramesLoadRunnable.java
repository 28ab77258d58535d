/*
 * Fills AmendFramesActivity with the pictures of the current storyboard modify task and sets up
 * the submit area for result mode or plain mode. It looks up the valid task for the storyboard's
 * sort and taskId, collects the matching pictures from the database and hands them to the adapter.
 * When showResult is set, it also updates the tip text and asks the presenter to refresh the
 * status. The submit button's visibility, label, background and text color all follow showResult
 * and canSubmit.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.support.v4.media.DaoSessionOpener;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;

import app.ui.misc.StoryboardPictureAdapter;
import common.DaoSessionFactory;
import text.TextBuilder;

import java.util.ArrayList;

public final class AmendFramesLoadRunnable implements Runnable {
    public final AmendFramesActivity activity;
    public final boolean showResult;

    public AmendFramesLoadRunnable(AmendFramesActivity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public final void run() {
        AmendFramesActivity activity = this.activity;
        boolean showResult = this.showResult;
        activity.hideLoading();
        // resultReady takes the value of showResult before anything else, even when no task is
        // found.
        activity.resultReady = showResult;
        String taskId = activity.taskId;
        int sort = activity.storyboardEntity.sort;
        ArrayList list = new ArrayList<>();
        StoryboardModifyTaskEntity task = StoryboardModifyManager.findValidTask(sort, taskId);
        // With no valid task the list stays empty, and the log line reports a size of 0.
        if (task == null) {
            AppLogger.logDebug(TextBuilder.of("dev pList0=").append(list.size()).toString());
        } else {
            // Open the database session on first use
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
            }
            // Every stored picture is loaded and then filtered here by a storyboardTaskId equal to
            // the task's id, so the cost grows with the whole table.
            for (StoryboardPictureEntity picture : DbMigrationHelper.daoSession.storyboardPictureEntityDao.loadAll()) {
                if (picture.storyboardTaskId.equals(task.taskId)) {
                    list.add(picture);
                }
            }
            AppLogger.logDebug(TextBuilder.of("dev pList1=").append(list.size()).toString());
        }
        activity.pictureList = list;
        // An empty result still replaces pictureList, but the adapter keeps its earlier items.
        if (list.size() != 0) {
            StoryboardPictureAdapter adapter = activity.pictureAdapter;
            ArrayList pictures = activity.pictureList;
            adapter.selected = showResult;
            adapter.replaceItems(pictures);
        }
        if (showResult) {
            String currentTaskId = activity.taskId;
            // Request type 1 shows the tip with the modify count written by numberToChinese; any
            // other type, or no valid task, shows the fixed tip.
            StoryboardModifyTaskEntity currentTask = StoryboardModifyManager.findValidTask(activity.storyboardEntity.sort, currentTaskId);
            if (currentTask != null && currentTask.requestType == 1) {
                activity.binding.tvTip.setText(activity.getString(R.string.amend_frames_tip_count,
                        CommonUtils.numberToChinese(activity.modifyCount)));
            } else {
                activity.binding.tvTip.setText(activity.getString(R.string.amend_frames_tip));
            }
            activity.getPresenter().refreshStatus(activity);
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so the submit layout is shown only in result
        // mode, with a list that canSubmit accepts.
        activity.binding.layoutSubmit.setVisibility(
                !showResult || !AmendFramesActivity.canSubmit(activity.pictureList) ? 8 : 0);
        activity.binding.layoutSubmit.setOnClickListener(activity);
        // The label reads submit in result mode and back otherwise. The background and text color
        // below use the gradient and light text only when submitting is possible.
        activity.binding.tvSubmit.setText(activity.getString(showResult ? R.string.amend_frames_submit : R.string.amend_frames_back));
        activity.binding.tvSubmit.setBackground(activity.getDrawable(
                showResult && AmendFramesActivity.canSubmit(activity.pictureList) ? R.drawable.gradient_702be0_to_03c3cc_round22 : R.drawable.videoa_bg_submit_disabled));
        activity.binding.tvSubmit.setTextColor(activity.getColor(
                showResult && AmendFramesActivity.canSubmit(activity.pictureList) ? R.color.color_F6F6F6 : R.color.color_B2B2B2));
    }
}
