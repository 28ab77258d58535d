/*
 * Runs one of two UI updates on the script answer activity, chosen by the type given at
 * construction. Type 0 refreshes or requests the points state and stops the loading animation. Any
 * other type fills the page from the activity's current taskDetail. It records that detail as
 * historyTaskDetail, selects the matching video style and size in their adapters, and sets the
 * check boxes, the BGM widget and the script text. It also hides the regenerate and feedback
 * controls for own scripts.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.utils.CommonUtils;

import java.util.List;

import app.subtitle.VideoSize;
import text.TextBuilder;
import app.ui.misc.ChoiceAdapter;
import app.ui.misc.VideoStyleAdapter;

public final class AiScriptAnswerRunnable implements Runnable {
    public final int type;
    public final AiScriptAnswerActivity activity;

    public AiScriptAnswerRunnable(AiScriptAnswerActivity aiScriptAnswerActivity, int type) {
        this.type = type;
        this.activity = aiScriptAnswerActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AiScriptAnswerActivity activity = this.activity;
                if (activity.isAiScript()) {
                    activity.refreshPointsState();
                } else {
                    activity.requestPoints();
                }
                // The loading view is stopped only after the points call has been made.
                activity.binding.loadingView.cancelAnimation();
                return;
            }
            default: {
                // Restore the page from an earlier task
                AiScriptAnswerActivity activity = this.activity;
                activity.binding.simplifyLayout.setVisibility(View.VISIBLE);
                activity.binding.toolbar.setNewTalkVisible(false);
                activity.updateLoadingState(true);
                AiVideoTaskDetailEntity taskDetail = activity.taskDetail;
                // The task being restored is kept as historyTaskDetail before any of its fields
                // are applied to the page.
                activity.historyTaskDetail = taskDetail;
                androidx.lifecycle.AppLogger.logError(TextBuilder.of("是否是 AI剧本 ownScript = ")
                        .append(taskDetail.ownScript).toString());
                VideoStyleAdapter styleAdapter = activity.videoStyleAdapter;
                int style = taskDetail.videoStyle;
                List<VideoStyleEnum> styleList = styleAdapter.items;
                VideoStyleEnum videoStyleEnum;
                // This is a linear search for the first style whose videoStyle equals the task's.
                // On a match the adapter selection moves to that index; with no match videoStyle
                // ends up null and the adapter keeps its earlier selection. For example, items
                // with styles 1, 2 and 5 and a task style of 5 select index 2.
                int index = 0;
                while (true) {
                    if (index >= styleList.size()) {
                        videoStyleEnum = null;
                        break;
                    }
                    videoStyleEnum = styleList.get(index);
                    if (style == videoStyleEnum.videoStyle.intValue()) {
                        styleAdapter.setSelectedPosition(index);
                        break;
                    }
                    index++;
                }
                activity.videoStyle = videoStyleEnum;
                // canAbbreviate follows whether the task holds its own script.
                activity.canAbbreviate = taskDetail.getIsOwnScript();
                androidx.lifecycle.AppLogger.logError(TextBuilder.of("wdc 是否开启简写 = ")
                        .append(taskDetail.isAbbreviated).toString());
                androidx.lifecycle.AppLogger.logError("wdc 是否开启原文 = " + taskDetail.mustOriginal);
                // Both flags are stored as ints, and only the value 1 checks a box; 0 or any other
                // value leaves it unchecked.
                activity.binding.abbreviatedCheckBox.setChecked(taskDetail.isAbbreviated == 1);
                activity.binding.originalCheckBox.setChecked(taskDetail.mustOriginal == 1);
                // Scrolling uses the adapter's selected position, which is still the old one when
                // no style matched.
                activity.binding.videoStyleRecyclerView.scrollToPosition(activity.videoStyleAdapter.selectedPosition);
                activity.bgmVoiceWidget.applyTaskDetail(taskDetail);
                activity.binding.startVideoTv.setEnabled(true);
                // When CommonUtils.toInt gives 0 for the stored size, the first size entry is
                // chosen and its id is written back into the task detail, so sizeList must not be
                // empty.
                int sizeValue = CommonUtils.toInt(taskDetail.videoSize);
                ChoiceAdapter sizeAdapter = activity.videoSizeAdapter;
                List<VideoSize> sizeList = sizeAdapter.items;
                if (sizeValue != 0) {
                    int videoSize = taskDetail.videoSize;
                    // Only the first size with a matching id is selected. If none matches, the
                    // adapter's earlier selection stays, and videoSize is read from that position.
                    for (int i = 0; i < sizeList.size(); i++) {
                        if (videoSize == sizeList.get(i).id) {
                            sizeAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                    ChoiceAdapter selectedAdapter = activity.videoSizeAdapter;
                    activity.videoSize = (VideoSize) selectedAdapter.items.get(selectedAdapter.selectedPosition);
                } else {
                    taskDetail.videoSize = sizeList.get(0).id;
                    activity.videoSizeAdapter.setSelectedPosition(0);
                    activity.videoSize = sizeList.get(0);
                }
                // The script text is set before updateCaptionCount so that the count is computed
                // from the same string.
                String script = activity.taskDetail.script;
                activity.binding.scriptEditText.setText(script);
                activity.binding.loadingView.cancelAnimation();
                activity.updateCaptionCount(script);
                // Own scripts hide the regenerate layout, the generation controls, the content
                // group and both feedback icons; nothing here shows them again for other scripts.
                if (activity.taskDetail.getIsOwnScript()) {
                    activity.binding.regenerateLayout.setVisibility(View.GONE);
                    activity.binding.generateControlLayout.setVisibility(View.GONE);
                    activity.binding.contentGroup.setVisibility(View.GONE);
                    activity.binding.likeIv.setVisibility(View.GONE);
                    activity.binding.dislikeIv.setVisibility(View.GONE);
                }
                // Unlike type 0, which asks the activity, this choice reads getIsAiScript from the
                // task detail.
                if (activity.taskDetail.getIsAiScript()) {
                    activity.refreshPointsState();
                } else {
                    activity.requestPoints();
                }
                return;
            }
        }
    }
}
