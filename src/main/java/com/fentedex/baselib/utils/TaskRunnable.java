/*
 * Runs one of two background jobs picked by taskType, and casts the argument slots to types that
 * depend on that choice. Type 0 downloads a video URL with the shared OkHttp client into
 * FileUtils.writeVideoStream; on any failure it logs a downloadVideoFail event and reports an
 * empty string to the callback. Every other type refreshes an AiChangeBoardListActivityV2 with a
 * new storyboard list: it updates the selected board, renders it again, and sets the generate
 * button from the modify and frame-change state of the list items.
 */
package com.fentedex.baselib.utils;

import app.init.AppInitializer;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

import text.TextBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public final class TaskRunnable implements Runnable {
    /**
     * 0 selects the download and any other value selects the storyboard refresh.
     */
    public final int taskType;
    public final Object firstArg;
    public final Serializable secondArg;
    public final Object thirdArg;

    public TaskRunnable(Object firstArg, Serializable secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                String url = (String) firstArg;
                String name = (String) secondArg;
                FileUtils.FileCallback callback = (FileUtils.FileCallback) thirdArg;
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .build();
                    // 发起请求
                    try (Response response = DataService.getOkHttpClient().newCall(request).execute()) {
                        // A non-2xx status is thrown so it shares the catch path with network
                        // errors, e.g. a 500 puts the message HTTP 500 into the logged event.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        FileUtils.writeVideoStream(name, response.body().byteStream(), callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Both the URL and the exception message are URL-encoded before being appended
                    // as query-style parameters.
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "downloadVideoFail",
                            TextBuilder.of("&url=").append(CommonUtils.urlEncode(url)).append("&msg=").append(CommonUtils.urlEncode(e.getMessage())).toString());
                    callback.onResult("");
                }
                return;
            }
            default: {
                AiChangeBoardListActivityV2 theActivity = (AiChangeBoardListActivityV2) firstArg;
                AiStoryBoardEntity modify = (AiStoryBoardEntity) secondArg;
                List<AiStoryBoardEntity> boardList = (List<AiStoryBoardEntity>) thirdArg;

                // The selectedPosition assignment inside the condition runs only when modify is
                // non-null and belongs to the activity's current task. It sets the position to the
                // 1-based sort minus one, e.g. sort 3 selects index 2, and the born check then
                // reads that same board. In every other case selectedPosition keeps its previous
                // value.
                if (modify != null && modify.videoTaskId.equals(theActivity.videoTaskId) && !boardList.get(theActivity.storyboardAdapter.selectedPosition = modify.sort - 1)
                        .getIsBorn()) {
                    StoryboardPictureManageV2.saveBornFrame(null, theActivity.videoTaskId);
                }
                // Taken from the new list at the selected position, so that position must lie
                // within boardList.
                theActivity.currentEntity = boardList.get(theActivity.storyboardAdapter.selectedPosition);
                theActivity.storyboardAdapter.replaceItems(boardList);
                theActivity.recyclerView.post(new androidx.activity.ScreenCaseRunnable(28, theActivity));
                theActivity.renderEntity(theActivity.currentEntity);
                // 检查是否有分镜被修改过
                AiStoryBoardEntity theModify = theActivity.storyboardAdapter.getModifyingItem();
                AiStoryBoardEntity theChange = null;
                // Finds the first item whose frame-changed flag is set; only whether one exists is
                // used below.
                for (int i = 0; i < theActivity.storyboardAdapter.items.size(); i++) {
                    AiStoryBoardEntity item = (AiStoryBoardEntity) theActivity.storyboardAdapter.items.get(i);
                    if (item.getIsFrameChanged()) {
                        theChange = item;
                        break;
                    }
                }

                // A modifying item takes precedence: the button is refreshed and that item's
                // modify schedule is queried. Without one, a changed frame resets the button, and
                // with neither the button is refreshed.
                if (theModify == null) {
                    if (theChange == null) {
                        theActivity.refreshGenerateButton();
                    } else {
                        theActivity.resetGenerateButton();
                    }
                } else {
                    theActivity.refreshGenerateButton();
                    StoryboardPictureManageV2.queryModifySchedule(theModify.modifyTaskId, theModify.modifyType2, theActivity);
                }
                return;
            }
        }
    }
}
